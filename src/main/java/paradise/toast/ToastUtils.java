/*
 * Builds a toast but does not show it, so the caller must call show() on the result.
 */
package paradise.toast;

import android.content.Context;
import android.widget.Toast;

/** Makes a toast with a duration (Toast.LENGTH_*); the position code is not used. */
public final class ToastUtils {
    public static Toast makeToast(Context context, String text, int duration, int position) {
        return Toast.makeText(context, text, duration);
    }
}
