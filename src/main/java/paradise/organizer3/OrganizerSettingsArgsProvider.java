/*
 * Supplies the organizer settings dialog with objects on request, one per index: its parceled
 * arguments, a view model factory seeded from the dialog's settings and config, and spinner
 * adapters for three enums. Each adapter gets a label function from OrganizerSettingsLambda whose
 * index picks the matching string switch.
 */
package paradise.organizer3;

import android.os.Parcelable;

import com.garrorel.crossstitch.ui.dialogs.print_organizers.settings.OrganizerSettingsDialog;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import paradise.organizer.ColorMode;
import paradise.organizer.ColorSource;
import paradise.organizer.IconSet;
import paradise.organizer.OrganizerGrid;
import paradise.organizer.OrganizerSettings;

public final class OrganizerSettingsArgsProvider implements Function0 {

    public final int index;
    public final OrganizerSettingsDialog dialog;

    public OrganizerSettingsArgsProvider(OrganizerSettingsDialog dialog, int index) {
        this.index = index;
        this.dialog = dialog;
    }

    @Override
    public final Object invoke() {
        // Argument reads go through requireArguments, which throws when the dialog has no
        // arguments bundle; a missing parcelable key then fails the not-null check instead of
        // returning null.
        switch (index) {
            case 0: {
                Parcelable parcelable = dialog.requireArguments().getParcelable("arg_settings");
                Intrinsics.checkNotNull(parcelable);
                return (OrganizerSettings) parcelable;
            }
            case 1: {
                Parcelable parcelable = dialog.requireArguments().getParcelable("arg_config");
                Intrinsics.checkNotNull(parcelable);
                return (OrganizerGrid) parcelable;
            }
            case 2: {
                Parcelable parcelable = dialog.requireArguments().getParcelable("arg_default_config");
                Intrinsics.checkNotNull(parcelable);
                return (OrganizerGrid) parcelable;
            }
            case 3:
                // A missing flag reads as false, the Bundle default, so the dialog is then treated
                // as not a needle.
                return Boolean.valueOf(this.dialog.requireArguments().getBoolean("arg_is_needle"));
            case 4: {
                OrganizerSettingsDialog dialog = this.dialog;
                return new OrganizerSettingsViewModelFactory(dialog.settings.getValue(), dialog.config.getValue());
            }
            case 5: {
                OrganizerSettingsDialog dialog = this.dialog;
                return new EnumSpinnerAdapter(dialog.requireContext(), (Enum[]) IconSet.values(), new OrganizerSettingsLambda(dialog, 6));
            }
            case 6: {
                OrganizerSettingsDialog dialog = this.dialog;
                return new EnumSpinnerAdapter(dialog.requireContext(), (Enum[]) ColorMode.values(), new OrganizerSettingsLambda(dialog, 7));
            }
            // Every index outside 0 to 6 lands here and yields the ColorSource adapter, labelled
            // by lambda index 5.
            default: {
                OrganizerSettingsDialog dialog = this.dialog;
                return new EnumSpinnerAdapter(dialog.requireContext(), (Enum[]) ColorSource.values(), new OrganizerSettingsLambda(dialog, 5));
            }
        }
    }
}
