/*
 * Zero-argument supplier that picks by index: 0, 1 and 2 return the hosting activity's
 * ViewModelStore, default creation extras and default factory, and any other index returns the
 * dialog itself. requireActivity throws when the dialog is not attached to an activity.
 */
package paradise.sessions;

import com.garrorel.crossstitch.ui.dialogs.sessions_list.SessionsDialog;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DialogOwnerSupplier extends Lambda implements Function0 {
    public final int index;
    public final SessionsDialog dialog;

    public DialogOwnerSupplier(SessionsDialog sessionsDialog, int index) {
        super(0);
        this.index = index;
        this.dialog = sessionsDialog;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        SessionsDialog sessionsDialog = this.dialog;
        switch (this.index) {
            case 0:
                return sessionsDialog.requireActivity().getViewModelStore();
            case 1:
                return sessionsDialog.requireActivity().getDefaultViewModelCreationExtras();
            case 2:
                return sessionsDialog.requireActivity().getDefaultViewModelProviderFactory();
            default:
                return sessionsDialog;
        }
    }
}
