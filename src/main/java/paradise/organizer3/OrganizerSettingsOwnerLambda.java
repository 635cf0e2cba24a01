/*
 * Provides the pieces a view model lookup needs, taken from the hosting activity for indices 0 to
 * 2, so the view model store and factory belong to the activity rather than the dialog; other
 * indices return the dialog itself.
 */
package paradise.organizer3;

import com.garrorel.crossstitch.ui.dialogs.print_organizers.settings.OrganizerSettingsDialog;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class OrganizerSettingsOwnerLambda extends Lambda implements Function0 {
    public final int index;
    public final OrganizerSettingsDialog dialog;

    public OrganizerSettingsOwnerLambda(OrganizerSettingsDialog dialog, int index) {
        super(0);

        this.index = index;
        this.dialog = dialog;
    }

    @Override
    public final Object invoke() {
        switch (index) {
            case 0:
                // requireActivity throws when the dialog is not attached, so these must run only
                // while it is.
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
