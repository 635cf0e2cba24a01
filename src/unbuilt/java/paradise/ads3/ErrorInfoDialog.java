/*
 * Runnable that builds and shows an alert dialog with the given message, titled "Error" or "Info"
 * depending on isError. With dismissOnly set, the dialog has a single neutral Dismiss button;
 * otherwise it offers Learn More, handled by LearnMoreListener, plus a negative Dismiss. run shows
 * UI, so it has to execute on Android's UI thread.
 */
package paradise.ads3;

import android.app.AlertDialog;
import android.content.Context;

import paradise.adsruntime.AdsContext;
import paradise.dialogs.LearnMoreListener;

public final class ErrorInfoDialog implements Runnable {
    public final Context context;
    public final String message;
    public final boolean isError;
    public final boolean dismissOnly;

    public ErrorInfoDialog(DialogLauncher launcher, Context context, String str, boolean isError, boolean dismissOnly) {
        this.context = context;
        this.message = str;
        this.isError = isError;
        this.dismissOnly = dismissOnly;
    }

    @Override // java.lang.Runnable
    public final void run() {
        AdUtils adUtils = AdsContext.instance.adUtils;
        AlertDialog.Builder builder = AdUtils.createDialogBuilder(this.context);
        builder.setMessage(this.message);
        if (this.isError) {
            builder.setTitle("Error");
        } else {
            builder.setTitle("Info");
        }
        if (this.dismissOnly) {
            // A null listener makes the button simply close the dialog.
            builder.setNeutralButton("Dismiss", null);
        } else {
            builder.setPositiveButton("Learn More", new LearnMoreListener(this, this.context));
            builder.setNegativeButton("Dismiss", null);
        }
        builder.create().show();
    }
}
