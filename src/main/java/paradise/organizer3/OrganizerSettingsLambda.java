/*
 * Turns dialog events into view model updates and enum values into display strings, one behaviour
 * per index. Update branches read the current state, build a replacement carrying the new value,
 * and loop on compareAndSet until no other write slipped in between, then return Unit. Label
 * branches switch on an enum ordinal and return a string resource. Indices are assigned where the
 * listeners and adapters are created, so a change here must match those call sites.
 */
package paradise.organizer3;

import com.garrorel.crossstitch.R;
import com.garrorel.crossstitch.ui.dialogs.print_organizers.settings.OrganizerSettingsDialog;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import paradise.organizer.ColorMode;
import paradise.organizer.ColorSource;
import paradise.organizer.IconSet;
import paradise.organizer.OrganizerGrid;
import paradise.organizer.OrganizerSettings;
import kotlinx.coroutines.flow.MutableStateFlow;

// Callbacks of the organizer settings dialog, selected by index.
public final class OrganizerSettingsLambda implements Function1 {

    public final int index;
    public final OrganizerSettingsDialog dialog;

    public OrganizerSettingsLambda(OrganizerSettingsDialog dialog, int index) {
        this.index = index;
        this.dialog = dialog;
    }

    @Override
    public final Object invoke(Object obj) {
        // The wiring fixes what each index receives: 0, 9, 10, 11 and 12 take checkbox states, 1,
        // 13 and the default take spinner positions, 2 and 3 slider values, 4 and 8 parsed field
        // numbers, and 5, 6 and 7 produce labels.
        switch (index) {
            case 0: {
                boolean checked = (Boolean) obj;
                OrganizerSettingsViewModel viewModel = dialog.getViewModel();
                MutableStateFlow stateFlow = viewModel.uiStateFlow;
                while (true) {
                    Object value = stateFlow.getValue();
                    // The final OrganizerSettingsUiState.copy mask of 2 keeps the state's current
                    // config and takes the freshly copied settings, so only the settings half
                    // changes.
                    OrganizerSettingsUiState copy = OrganizerSettingsUiState.copy((OrganizerSettingsUiState) value, OrganizerSettings.copy(((OrganizerSettingsUiState) viewModel.uiState.getValue()).settings, null, null, false, false, checked, false, null, null, null, null, false, null, null, 16367), null, 2);
                    // compareAndSet fails if another update replaced the state after getValue; the
                    // loop then reads again and rebuilds, so the update is retried against the
                    // newer state rather than overwriting it.
                    if (stateFlow.compareAndSet(value, copy)) {
                        return Unit.INSTANCE;
                    }
                }
            }
            case 1: {
                int index = (Integer) obj;
                OrganizerSettingsDialog dialog = this.dialog;
                OrganizerSettingsViewModel viewModel = dialog.getViewModel();
                // The spinner position indexes the adapter's values array in the same order its
                // labels were built, e.g. position 2 selects the third ColorMode constant; a
                // position past the array's end throws.
                ColorMode data = (ColorMode) ((EnumSpinnerAdapter) dialog.colorModeAdapter.getValue()).values[index];
                Intrinsics.checkNotNullParameter(data, "data");
                MutableStateFlow stateFlow = viewModel.uiStateFlow;
                Object value;
                // Same read, rebuild and compareAndSet retry as the loops above, written as a
                // do-while; Unit is returned only after the swap succeeds.
                do {
                    value = stateFlow.getValue();
                } while (!stateFlow.compareAndSet(value, OrganizerSettingsUiState.copy((OrganizerSettingsUiState) value, OrganizerSettings.copy(((OrganizerSettingsUiState) viewModel.uiState.getValue()).settings, null, null, false, false, false, false, null, null, data, null, false, null, null, 16127), null, 2)));
                return Unit.INSTANCE;
            }
            case 2: {
                float to = (Float) obj;
                OrganizerSettingsViewModel viewModel = dialog.getViewModel();
                // The columns slider's float is truncated toward zero, so 4.7 becomes 4 before it
                // goes into the grid copy as its first argument.
                int i = (int) to;
                MutableStateFlow stateFlow = viewModel.uiStateFlow;
                while (true) {
                    Object value = stateFlow.getValue();
                    // Mask 1 here keeps the current settings and swaps in the copied grid, the
                    // reverse of the settings branches.
                    OrganizerSettingsUiState copy = OrganizerSettingsUiState.copy((OrganizerSettingsUiState) value, null, OrganizerGrid.copy$default(((OrganizerSettingsUiState) viewModel.uiState.getValue()).config, i, 0, 0.0f, 0.0f, 30), 1);
                    if (stateFlow.compareAndSet(value, copy)) {
                        return Unit.INSTANCE;
                    }
                }
            }
            case 3: {
                float to = (Float) obj;
                OrganizerSettingsViewModel viewModel = dialog.getViewModel();
                // Rows slider values are truncated the same way, e.g. 3.9 becomes 3, and passed as
                // the grid copy's second argument.
                int i = (int) to;
                MutableStateFlow stateFlow = viewModel.uiStateFlow;
                while (true) {
                    Object value = stateFlow.getValue();
                    OrganizerSettingsUiState copy = OrganizerSettingsUiState.copy((OrganizerSettingsUiState) value, null, OrganizerGrid.copy$default(((OrganizerSettingsUiState) viewModel.uiState.getValue()).config, 0, i, 0.0f, 0.0f, 29), 1);
                    if (stateFlow.compareAndSet(value, copy)) {
                        return Unit.INSTANCE;
                    }
                }
            }
            case 4: {
                // The width field's number is stored as a float without truncation, e.g. 12.5
                // stays 12.5, as the grid copy's third argument.
                float beadsOnWidth = (Float) obj;
                OrganizerSettingsViewModel viewModel = dialog.getViewModel();
                MutableStateFlow stateFlow = viewModel.uiStateFlow;
                while (true) {
                    Object value = stateFlow.getValue();
                    OrganizerSettingsUiState copy = OrganizerSettingsUiState.copy((OrganizerSettingsUiState) value, null, OrganizerGrid.copy$default(((OrganizerSettingsUiState) viewModel.uiState.getValue()).config, 0, 0, beadsOnWidth, 0.0f, 27), 1);
                    if (stateFlow.compareAndSet(value, copy)) {
                        return Unit.INSTANCE;
                    }
                }
            }
            case 5: {
                ColorSource source = (ColorSource) obj;
                Intrinsics.checkNotNullParameter(source, "it");
                // Labels depend on constant order: reordering ColorSource shifts which string each
                // ordinal shows.
                switch (source.ordinal()) {
                    case 0:
                        return this.dialog.getString(R.string.nothing);
                    case 1:
                        return this.dialog.getString(R.string.material_color);
                    case 2:
                        return this.dialog.getString(R.string.highlight_blends);
                    // Any ordinal beyond those handled throws NoWhenBranchMatchedException, so a
                    // constant added to the enum needs its own label here.
                    default:
                        throw new NoWhenBranchMatchedException();
                }
            }
            case 6: {
                IconSet iconSet = (IconSet) obj;
                Intrinsics.checkNotNullParameter(iconSet, "it");
                // This mapping is separate from the ColorMode one below even where strings
                // coincide, e.g. ordinal 2 here and ordinal 1 there both give color_codes.
                switch (iconSet.ordinal()) {
                    case 0:
                        return this.dialog.getString(R.string.material_symbol);
                    case 1:
                        return this.dialog.getString(R.string.organizer_index);
                    case 2:
                        return this.dialog.getString(R.string.color_codes);
                    default:
                        throw new NoWhenBranchMatchedException();
                }
            }
            case 7: {
                ColorMode mode = (ColorMode) obj;
                Intrinsics.checkNotNullParameter(mode, "it");
                // ColorMode ordinals 0 to 4 map to five strings; ordinal 0 shares the nothing
                // label with ColorSource ordinal 0.
                switch (mode.ordinal()) {
                    case 0:
                        return this.dialog.getString(R.string.nothing);
                    case 1:
                        return this.dialog.getString(R.string.color_codes);
                    case 2:
                        return this.dialog.getString(R.string.organizer_index);
                    case 3:
                        return this.dialog.getString(R.string.position);
                    case 4:
                        return this.dialog.getString(R.string.material_symbol);
                    default:
                        throw new NoWhenBranchMatchedException();
                }
            }
            case 8: {
                // The height field's number goes unrounded into the grid copy's fourth argument,
                // mirroring branch 4 for width.
                float beadsOnHeight = (Float) obj;
                OrganizerSettingsViewModel viewModel = dialog.getViewModel();
                MutableStateFlow stateFlow = viewModel.uiStateFlow;
                while (true) {
                    Object value = stateFlow.getValue();
                    OrganizerSettingsUiState copy = OrganizerSettingsUiState.copy((OrganizerSettingsUiState) value, null, OrganizerGrid.copy$default(((OrganizerSettingsUiState) viewModel.uiState.getValue()).config, 0, 0, 0.0f, beadsOnHeight, 23), 1);
                    if (stateFlow.compareAndSet(value, copy)) {
                        return Unit.INSTANCE;
                    }
                }
            }
            case 9: {
                // Fed by the first option checkbox; like branch 0 it replaces only the settings
                // half of the state, passing the flag as the third argument of
                // OrganizerSettings.copy.
                boolean checked = (Boolean) obj;
                OrganizerSettingsViewModel viewModel = dialog.getViewModel();
                MutableStateFlow stateFlow = viewModel.uiStateFlow;
                while (true) {
                    Object value = stateFlow.getValue();
                    OrganizerSettingsUiState copy = OrganizerSettingsUiState.copy((OrganizerSettingsUiState) value, OrganizerSettings.copy(((OrganizerSettingsUiState) viewModel.uiState.getValue()).settings, null, null, checked, false, false, false, null, null, null, null, false, null, null, 16379), null, 2);
                    if (stateFlow.compareAndSet(value, copy)) {
                        return Unit.INSTANCE;
                    }
                }
            }
            case 10: {
                // Second option checkbox; its flag goes in as the fourth argument of the settings
                // copy.
                boolean checked = (Boolean) obj;
                OrganizerSettingsViewModel viewModel = dialog.getViewModel();
                MutableStateFlow stateFlow = viewModel.uiStateFlow;
                while (true) {
                    Object value = stateFlow.getValue();
                    OrganizerSettingsUiState copy = OrganizerSettingsUiState.copy((OrganizerSettingsUiState) value, OrganizerSettings.copy(((OrganizerSettingsUiState) viewModel.uiState.getValue()).settings, null, null, false, checked, false, false, null, null, null, null, false, null, null, 16375), null, 2);
                    if (stateFlow.compareAndSet(value, copy)) {
                        return Unit.INSTANCE;
                    }
                }
            }
            case 11: {
                // Fourth option checkbox; its flag is passed as the sixth argument of the settings
                // copy.
                boolean checked = (Boolean) obj;
                OrganizerSettingsViewModel viewModel = dialog.getViewModel();
                MutableStateFlow stateFlow = viewModel.uiStateFlow;
                while (true) {
                    Object value = stateFlow.getValue();
                    OrganizerSettingsUiState copy = OrganizerSettingsUiState.copy((OrganizerSettingsUiState) value, OrganizerSettings.copy(((OrganizerSettingsUiState) viewModel.uiState.getValue()).settings, null, null, false, false, false, checked, null, null, null, null, false, null, null, 16351), null, 2);
                    if (stateFlow.compareAndSet(value, copy)) {
                        return Unit.INSTANCE;
                    }
                }
            }
            case 12: {
                // Custom organizer checkbox; its flag is passed as the eleventh argument, and the
                // state is swapped with the same do-while retry as branch 1.
                boolean checked = (Boolean) obj;
                OrganizerSettingsViewModel viewModel = dialog.getViewModel();
                MutableStateFlow stateFlow = viewModel.uiStateFlow;
                Object value;
                do {
                    value = stateFlow.getValue();
                } while (!stateFlow.compareAndSet(value, OrganizerSettingsUiState.copy((OrganizerSettingsUiState) value, OrganizerSettings.copy(((OrganizerSettingsUiState) viewModel.uiState.getValue()).settings, null, null, false, false, false, false, null, null, null, null, checked, null, null, 14335), null, 2)));
                return Unit.INSTANCE;
            }
            case 13: {
                int index = (Integer) obj;
                OrganizerSettingsDialog dialog = this.dialog;
                OrganizerSettingsViewModel viewModel = dialog.getViewModel();
                // The icon set spinner's position is resolved through its own adapter, so the
                // index must come from that spinner; the constant is passed as the seventh
                // settings argument.
                IconSet data = (IconSet) ((EnumSpinnerAdapter) dialog.iconSetAdapter.getValue()).values[index];
                Intrinsics.checkNotNullParameter(data, "data");
                MutableStateFlow stateFlow = viewModel.uiStateFlow;
                Object value;
                do {
                    value = stateFlow.getValue();
                } while (!stateFlow.compareAndSet(value, OrganizerSettingsUiState.copy((OrganizerSettingsUiState) value, OrganizerSettings.copy(((OrganizerSettingsUiState) viewModel.uiState.getValue()).settings, null, null, false, false, false, false, data, null, null, null, false, null, null, 16319), null, 2)));
                return Unit.INSTANCE;
            }
            default: {
                // Reached by index 14, the background spinner; its position selects a ColorSource
                // that goes in as the eighth settings argument. Any other unlisted index also
                // lands here and treats its argument as an Integer position.
                int index = (Integer) obj;
                OrganizerSettingsDialog dialog = this.dialog;
                OrganizerSettingsViewModel viewModel = dialog.getViewModel();
                ColorSource data = (ColorSource) ((EnumSpinnerAdapter) dialog.colorSourceAdapter.getValue()).values[index];
                Intrinsics.checkNotNullParameter(data, "background");
                MutableStateFlow stateFlow = viewModel.uiStateFlow;
                Object value;
                do {
                    value = stateFlow.getValue();
                } while (!stateFlow.compareAndSet(value, OrganizerSettingsUiState.copy((OrganizerSettingsUiState) value, OrganizerSettings.copy(((OrganizerSettingsUiState) viewModel.uiState.getValue()).settings, null, null, false, false, false, false, null, data, null, null, false, null, null, 16255), null, 2)));
                return Unit.INSTANCE;
            }
        }
    }
}
