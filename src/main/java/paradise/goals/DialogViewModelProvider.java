/*
 * A no-argument function that returns, depending on kind, the host activity's ViewModelStore (0),
 * its default creation extras (1), its default view model factory (2), or the dialog itself (any
 * other value). Kinds 0 to 2 call requireActivity, which throws IllegalStateException if the
 * dialog is not attached.
 */
package paradise.goals;

import com.garrorel.crossstitch.ui.dialogs.goals_list.GoalsListDialog;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DialogViewModelProvider extends Lambda implements Function0 {

    public final int kind;
    public final GoalsListDialog dialog;


    public DialogViewModelProvider(GoalsListDialog goalsListDialog, int i) {
        super(0);
        this.kind = i;
        this.dialog = goalsListDialog;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return this.dialog.requireActivity().getViewModelStore();
            case 1:
                return this.dialog.requireActivity().getDefaultViewModelCreationExtras();
            case 2:
                return this.dialog.requireActivity().getDefaultViewModelProviderFactory();
            default:
                return this.dialog;
        }
    }
}
