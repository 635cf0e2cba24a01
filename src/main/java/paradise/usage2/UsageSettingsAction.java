/*
 * Applies one edit from the usage settings dialog to its view model, chosen by mode. Modes 0 to 3
 * take a list position for count, extra stitches, extra back stitches and strands per skein. Mode
 * 4 takes a usage unit position. Mode 5 takes typed skein length text, and the default mode takes
 * minimal cut length text. Each case may first update a view-model field. It then writes the state
 * flow through a compare-and-set loop, which rebuilds from the latest state if another writer got
 * in first.
 */
package paradise.usage2;

import com.garrorel.crossstitch.ui.dialogs.usage_settings.UsageSettingsDialog;

import java.math.BigDecimal;
import java.math.RoundingMode;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class UsageSettingsAction implements Function1 {

    public final int mode;
    public final UsageSettingsDialog dialog;

    public UsageSettingsAction(UsageSettingsDialog usageSettingsDialog, int mode) {
        this.mode = mode;
        this.dialog = usageSettingsDialog;
    }

    @Override
    public final Object invoke(Object obj) {
        UsageSettingUiState copy2;
        switch (this.mode) {
            case 0:
                int intValue = ((Integer) obj).intValue();
                UsageSettingsViewModel viewModel = this.dialog.getViewModel();
                // values holds tenths, so a position holding 140 gives a selectedValue of 14.0. A
                // position outside values throws.
                viewModel.selectedValue = viewModel.values[intValue] / 10.0f;
                MutableStateFlow stateFlow = viewModel.state;
                while (true) {
                    Object value = stateFlow.getValue();
                    // Mask 245751 replaces only selectedCount and resultSize; resultSizeText reads
                    // the selectedValue set just above.
                    UsageSettingUiState copy = UsageSettingUiState.copy((UsageSettingUiState) value, false, false, intValue, 0, 0, 0, 0, null, false, viewModel.resultSizeText(), null, null, false, 245751);
                    if (stateFlow.compareAndSet(value, copy)) {
                        return Unit.INSTANCE;
                    }
                }
            case 1:
                int intValue2 = ((Integer) obj).intValue();
                MutableStateFlow stateFlow2 = this.dialog.getViewModel().state;
                while (true) {
                    Object value2 = stateFlow2.getValue();
                    // Mask 262111 clears only bit 32, replacing selectedExtraStitches.
                    UsageSettingUiState copy3 = UsageSettingUiState.copy((UsageSettingUiState) value2, false, false, 0, intValue2, 0, 0, 0, null, false, null, null, null, false, 262111);
                    if (stateFlow2.compareAndSet(value2, copy3)) {
                        return Unit.INSTANCE;
                    }
                }
            case 2:
                int intValue3 = ((Integer) obj).intValue();
                MutableStateFlow stateFlow3 = this.dialog.getViewModel().state;
                while (true) {
                    Object value3 = stateFlow3.getValue();
                    // Mask 262015 clears only bit 128, replacing selectedExtraBackStitches.
                    UsageSettingUiState copy4 = UsageSettingUiState.copy((UsageSettingUiState) value3, false, false, 0, 0, intValue3, 0, 0, null, false, null, null, null, false, 262015);
                    if (stateFlow3.compareAndSet(value3, copy4)) {
                        return Unit.INSTANCE;
                    }
                }
            case 3:
                int intValue4 = ((Integer) obj).intValue();
                MutableStateFlow stateFlow4 = this.dialog.getViewModel().state;
                while (true) {
                    Object value4 = stateFlow4.getValue();
                    // Mask 260095 clears only bit 2048, replacing selectedStrandsPerSkein.
                    UsageSettingUiState copy5 = UsageSettingUiState.copy((UsageSettingUiState) value4, false, false, 0, 0, 0, 0, intValue4, null, false, null, null, null, false, 260095);
                    if (stateFlow4.compareAndSet(value4, copy5)) {
                        return Unit.INSTANCE;
                    }
                }
            case 4:
                int intValue5 = ((Integer) obj).intValue();
                UsageSettingsViewModel viewModel2 = this.dialog.getViewModel();
                // Must come before the loop: resultSizeText, skeinLengthText, the unit and the cut
                // length all read selectedEntry.
                viewModel2.selectedEntry = viewModel2.entries[intValue5];
                MutableStateFlow stateFlow5 = viewModel2.state;
                while (true) {
                    Object value5 = stateFlow5.getValue();
                    UsageSettingUiState usageSettingUiState = (UsageSettingUiState) value5;
                    String strResultSizeText = viewModel2.resultSizeText();
                    String strSkeinLengthText = viewModel2.skeinLengthText();
                    String str = viewModel2.selectedEntry.unit;
                    // Multiplier times extraSkeinCount, rounded HALF_UP to two places. A
                    // multiplier of 0.5 with 3 gives 1.5, printed as "1.50".
                    String bigDecimal = BigDecimal.valueOf(viewModel2.selectedEntry.multiplier * viewModel2.extraSkeinCount).setScale(2, RoundingMode.HALF_UP).toString();
                    Intrinsics.checkNotNullExpressionValue(bigDecimal, "toString(...)");
                    // Mask 142847 clears bits 512, 4096, 16384, 32768 and 65536: the unit
                    // position, skein length text, result size, units and minimal cut length.
                    UsageSettingUiState copy6 = UsageSettingUiState.copy(usageSettingUiState, false, false, 0, 0, 0, intValue5, 0, strSkeinLengthText, false, strResultSizeText, str, bigDecimal, false, 142847);
                    if (stateFlow5.compareAndSet(value5, copy6)) {
                        return Unit.INSTANCE;
                    }
                }
            case 5:
                String str2 = (String) obj;
                // The typed text must be non-null; a null value throws before any state changes.
                Intrinsics.checkNotNullParameter(str2, "it");
                UsageSettingsViewModel viewModel3 = this.dialog.getViewModel();
                MutableStateFlow stateFlow6 = viewModel3.state;
                try {
                    // A positive value is divided by the unit multiplier and rounded into
                    // skeinCount. For example, "10" with multiplier 0.5 gives 20. Zero or below
                    // leaves skeinCount unchanged.
                    double parsedValue = Double.parseDouble(str2);
                    if (parsedValue > 0.0d) {
                        viewModel3.skeinCount = kotlin.math.MathKt.roundToInt(Double.parseDouble(str2) / viewModel3.selectedEntry.multiplier);
                    }
                    Object value6;
                    do {
                        value6 = stateFlow6.getValue();
                        // Mask 249855 replaces only skeinLengthValueText and
                        // skeinLengthInvalidInput: the text is stored as typed, and the flag is
                        // true when the value is not positive.
                        copy2 = UsageSettingUiState.copy((UsageSettingUiState) value6, false, false, 0, 0, 0, 0, 0, str2, parsedValue <= 0.0d, null, null, null, false, 249855);
                    } while (!stateFlow6.compareAndSet(value6, copy2));
                } catch (NumberFormatException e1) {
                    // Unparsable text leaves skeinCount as it was, stores the text and sets the
                    // invalid flag.
                    while (true) {
                        Object value7 = stateFlow6.getValue();
                        UsageSettingUiState copy7 = UsageSettingUiState.copy((UsageSettingUiState) value7, false, false, 0, 0, 0, 0, 0, str2, true, null, null, null, false, 249855);
                        if (stateFlow6.compareAndSet(value7, copy7)) {
                            break;
                        }
                    }
                }
                return Unit.INSTANCE;
            default:
                String str3 = (String) obj;
                Intrinsics.checkNotNullParameter(str3, "it");
                UsageSettingsViewModel viewModel4 = this.dialog.getViewModel();
                MutableStateFlow stateFlow7 = viewModel4.state;
                try {
                    // Same conversion as mode 5, but into extraSkeinCount.
                    if (Double.parseDouble(str3) > 0.0d) {
                        viewModel4.extraSkeinCount = kotlin.math.MathKt.roundToInt(Double.parseDouble(str3) / viewModel4.selectedEntry.multiplier);
                    }
                    while (true) {
                        Object value8 = stateFlow7.getValue();
                        // Mask 196607 clears only bit 65536. The typed text becomes
                        // minimalCutLengthText even when the value is not positive and the count
                        // is left unchanged.
                        UsageSettingUiState copy8 = UsageSettingUiState.copy((UsageSettingUiState) value8, false, false, 0, 0, 0, 0, 0, null, false, null, null, str3, false, 196607);
                        if (stateFlow7.compareAndSet(value8, copy8)) {
                            break;
                        }
                    }
                } catch (NumberFormatException e2) {
                    // Unparsable text resets extraSkeinCount to 0 and shows "0", with no invalid
                    // flag.
                    viewModel4.extraSkeinCount = 0;
                    while (true) {
                        Object value9 = stateFlow7.getValue();
                        UsageSettingUiState copy9 = UsageSettingUiState.copy((UsageSettingUiState) value9, false, false, 0, 0, 0, 0, 0, null, false, null, null, "0", false, 196607);
                        if (stateFlow7.compareAndSet(value9, copy9)) {
                            break;
                        }
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
