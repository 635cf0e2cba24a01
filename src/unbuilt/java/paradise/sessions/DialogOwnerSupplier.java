package paradise.sessions;

import com.garrorel.crossstitch.ui.dialogs.sessions_list.SessionsDialog;

import paradise.cg.Function0;
import paradise.dg.Lambda;

/**
 * Index 0 to 2 return ViewModel store, extras and factory of the dialog's parent; others return
 * the dialog.
 */
public final class DialogOwnerSupplier extends Lambda implements Function0 {
    public final int index;
    public final SessionsDialog dialog;

    public DialogOwnerSupplier(SessionsDialog sessionsDialog, int index) {
        super(0);
        this.index = index;
        this.dialog = sessionsDialog;
    }

    @Override // paradise.cg.Function0
    public final Object invoke() {
        SessionsDialog sessionsDialog = this.dialog;
        switch (this.index) {
            case 0:
                return sessionsDialog.P().getViewModelStore();
            case 1:
                return sessionsDialog.P().getDefaultViewModelCreationExtras();
            case 2:
                return sessionsDialog.P().getDefaultViewModelProviderFactory();
            default:
                return sessionsDialog;
        }
    }
}
