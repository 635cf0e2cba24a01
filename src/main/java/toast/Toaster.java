package toast;

import android.content.Context;
import android.widget.Toast;

/** Builds the app's toasts. */
public final class Toaster {
    /**
     * No instances can be made; the only member is static.
     */
    private Toaster() {
    }

    /** A toast of the given text and duration; kind is the message kind (info, warning...). */
    public static Toast make(Context context, CharSequence text, int duration, int kind) {
        // Returns the Toast from Toast.makeText without showing it; the caller calls show().
        return Toast.makeText(context, text, duration);
    }
}
