/*
 * Each invoke supplies one piece of view-model setup, chosen by kind, from the object returned by
 * the dialog's P method: its ViewModelStore, its default creation extras or its default factory.
 * Any other kind returns the dialog itself. P is called again on every invoke and is not cached.
 */
package paradise.purchase;

import com.garrorel.crossstitch.ui.dialogs.image_purchase_info.PurchaseImageConverterDialog;

import paradise.cg.a;
import paradise.dg.l;

public final class DialogViewModelSupplier extends l implements a {
    public final int kind;
    public final PurchaseImageConverterDialog dialog;

    public DialogViewModelSupplier(PurchaseImageConverterDialog dialog, int kind) {
        super(0);
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override // paradise.cg.a
    public final Object invoke() {
        // kind picks which part of the host activity's view-model setup is supplied
        switch (this.kind) {
            case 0:
                return this.dialog.P().getViewModelStore();
            case 1:
                return this.dialog.P().getDefaultViewModelCreationExtras();
            case 2:
                return this.dialog.P().getDefaultViewModelProviderFactory();
            default:
                return this.dialog;
        }
    }
}
