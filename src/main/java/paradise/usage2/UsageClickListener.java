/*
 * Handles clicks in the usage settings dialog, chosen by mode. Mode 0 puts the selected count back
 * to the document's default fabric count. Any other mode sets the skein count to 795 and refreshes
 * the skein length text. Both then publish a changed UsageSettingUiState through a compare-and-set
 * loop on the view model's state flow.
 */
package paradise.usage2;

import android.view.View;

import com.garrorel.crossstitch.ui.dialogs.usage_settings.UsageSettingsDialog;


import kotlinx.coroutines.flow.MutableStateFlow;

public final class UsageClickListener implements View.OnClickListener {

    public final int mode;
    public final UsageSettingsDialog dialog;

    public UsageClickListener(UsageSettingsDialog usageSettingsDialog, int mode) {
        this.mode = mode;
        this.dialog = usageSettingsDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                UsageSettingsViewModel viewModel = this.dialog.getViewModel();
                // values holds tenths. A default of 14 becomes 140 after rounding
                // selectedValue*10. If 140 is absent, indexOf returns -1 and Math.max turns that
                // into position 0.
                viewModel.selectedValue = (float) viewModel.document.defaults.fabricCount;
                MutableStateFlow stateFlow = viewModel.state;
                while (true) {
                    Object value = stateFlow.getValue();
                    // Mask 245751 clears only bits 8 and 16384, so just selectedCount and
                    // resultSize change. resultSizeText runs after selectedValue is set, so it
                    // already reflects the default.
                    UsageSettingUiState copy2 = UsageSettingUiState.copy((UsageSettingUiState) value, false, false, Math.max(0, kotlin.collections.ArraysKt.indexOf(viewModel.values, kotlin.math.MathKt.roundToInt(viewModel.selectedValue * 10))), 0, 0, 0, 0, null, false, viewModel.resultSizeText(), null, null, false, 245751);
                    // compareAndSet fails only if another writer replaced the state after
                    // getValue; the loop then rebuilds from the newer state, so neither change is
                    // lost.
                    if (stateFlow.compareAndSet(value, copy2)) {
                        return;
                    }
                }
            default:
                UsageSettingsViewModel viewModel2 = this.dialog.getViewModel();
                viewModel2.skeinCount = 795;
                MutableStateFlow stateFlow2 = viewModel2.state;
                while (true) {
                    Object value2 = stateFlow2.getValue();
                    // Mask 258047 clears only bit 4096, replacing just skeinLengthValueText, which
                    // is computed after skeinCount is set.
                    UsageSettingUiState copy3 = UsageSettingUiState.copy((UsageSettingUiState) value2, false, false, 0, 0, 0, 0, 0, viewModel2.skeinLengthText(), false, null, null, null, false, 258047);
                    if (stateFlow2.compareAndSet(value2, copy3)) {
                        return;
                    }
                }
        }
    }
}
