package paradise.usage2;

import com.garrorel.crossstitch.ui.dialogs.usage_settings.UsageSettingsDialog;

import paradise.dg.l;

/**
 * Supplies, by mode, the store, creation extras and factory of the owner returned by P(), or the
 * dialog itself. This lets ViewModels be shared with that owner.
 */
public final class DialogViewModelLookup extends l implements paradise.cg.a {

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
                return this.dialog.P().getViewModelStore();
            case 1:
                return this.dialog.P().getDefaultViewModelCreationExtras();
            case 2:
                return this.dialog.P().getDefaultViewModelProviderFactory();
            // Any mode above 2 returns the dialog.
            default:
                return this.dialog;
        }
    }
}
