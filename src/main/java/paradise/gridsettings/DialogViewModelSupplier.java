/*
 * Supplies one object chosen by variant for a view model lookup tied to the dialog's activity: 0
 * gives the activity's view model store, 1 its default creation extras, 2 its default factory, and
 * any other value the dialog itself.
 */
package paradise.gridsettings;

import com.garrorel.crossstitch.ui.dialogs.grid_settings.GridSettingsDialog;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DialogViewModelSupplier extends Lambda implements Function0 {
    public final int variant;
    public final GridSettingsDialog dialog;

    public DialogViewModelSupplier(GridSettingsDialog dialog, int i) {
        super(0);
        this.variant = i;
        this.dialog = dialog;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // requireActivity throws when the dialog has no activity, so variants 0 to 2 must
                // only be invoked while it is attached.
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
