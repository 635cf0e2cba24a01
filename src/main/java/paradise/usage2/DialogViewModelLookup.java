package paradise.usage2;

import com.garrorel.crossstitch.ui.dialogs.usage_settings.UsageSettingsDialog;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Supplies, by mode, the store (0), creation extras (1) and factory (2) of the activity, or the
 * dialog itself. This lets ViewModels be shared with that owner.
 */
public final class DialogViewModelLookup extends Lambda implements Function0 {

    public final int mode;
    public final UsageSettingsDialog dialog;

    public DialogViewModelLookup(UsageSettingsDialog usageSettingsDialog, int mode) {
        super(0);
        this.mode = mode;
        this.dialog = usageSettingsDialog;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                return this.dialog.requireActivity().getViewModelStore();
            case 1:
                return this.dialog.requireActivity().getDefaultViewModelCreationExtras();
            case 2:
                return this.dialog.requireActivity().getDefaultViewModelProviderFactory();
            // Any mode above 2 returns the dialog.
            default:
                return this.dialog;
        }
    }
}
