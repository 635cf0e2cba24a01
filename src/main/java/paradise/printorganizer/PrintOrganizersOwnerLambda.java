/*
 * Supplies view model plumbing for PrintOrganizersDialog by mode. Mode 0 returns the activity's
 * ViewModelStore, 1 its default creation extras and 2 its default factory. Any other mode returns
 * the dialog itself. Modes 0 to 2 call requireActivity, which throws if the dialog is not attached
 * to an activity.
 */
package paradise.printorganizer;

import com.garrorel.crossstitch.ui.dialogs.print_organizers.PrintOrganizersDialog;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PrintOrganizersOwnerLambda extends Lambda implements Function0 {
    public final int mode;
    public final PrintOrganizersDialog dialog;

    public PrintOrganizersOwnerLambda(PrintOrganizersDialog printOrganizersDialog0, int v) {
        super(0);
        this.mode = v;
        this.dialog = printOrganizersDialog0;
    }

    @Override  // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch(this.mode) {
            case 0: {
                return this.dialog.requireActivity().getViewModelStore();
            }
            case 1: {
                return this.dialog.requireActivity().getDefaultViewModelCreationExtras();
            }
            case 2: {
                return this.dialog.requireActivity().getDefaultViewModelProviderFactory();
            }
            default: {
                return this.dialog;
            }
        }
    }
}
