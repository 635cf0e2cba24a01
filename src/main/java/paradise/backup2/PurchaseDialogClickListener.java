/*
 * Click handler for the purchases dialog's two buttons. Whichever mode it carries, a click calls
 * the dialog's openRuStore.
 */
package paradise.backup2;

import android.view.View;

public final class PurchaseDialogClickListener implements View.OnClickListener {
    public final int mode;
    public final PurchasesDialog dialog;

    public PurchaseDialogClickListener(PurchasesDialog dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Both branches make the same call, so mode does not change what a click does.
        switch (this.mode) {
            case 0: {
                dialog.openRuStore();
                return;
            }
            default: {
                dialog.openRuStore();
                return;
            }
        }
    }
}
