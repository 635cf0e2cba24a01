/*
 * A zero-argument supplier whose kind picks what it returns: kind 0 returns the hosting activity's
 * ViewModelStore, 1 its default creation extras, 2 its default view-model factory, and any other
 * value returns the dialog itself.
 */
package paradise.fabric;

import com.garrorel.crossstitch.ui.dialogs.fabric_settings.FabricSettingsDialog;

import paradise.functions.Supplier2;
import paradise.internal.Lambda;

public final class FabricSettingsOwnerProvider extends Lambda implements Supplier2 {
    public final int kind;
    public final FabricSettingsDialog dialog;

    public FabricSettingsOwnerProvider(final FabricSettingsDialog fabricSettingsDialog, int i) {
        // An arity of zero matches the parameterless invoke below.
        super(0);
        this.kind = i;
        this.dialog = fabricSettingsDialog;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return dialog.requireActivity().getViewModelStore();
            case 1:
                return dialog.requireActivity().getDefaultViewModelCreationExtras();
            case 2:
                return dialog.requireActivity().getDefaultViewModelProviderFactory();
            default:
                return dialog;
        }
    }
}
