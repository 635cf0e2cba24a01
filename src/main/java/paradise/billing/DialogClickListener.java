/*
 * Dismisses the dialog for any button. kind is stored but onClick never reads it, and which is
 * ignored.
 */
package paradise.billing;

import android.content.DialogInterface;

/** Dialog button that closes the dialog; the kind is kept as given. */
public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;

    public DialogClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
