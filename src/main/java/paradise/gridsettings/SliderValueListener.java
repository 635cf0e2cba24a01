/*
 * Handles value changes from the parking step and zigzag sliders. It rounds the float to the
 * nearest int and writes it into the editor's settings. It then replaces the matching field of the
 * UI state by compare-and-set and requests a save.
 */
package paradise.gridsettings;

import com.garrorel.crossstitch.ui.dialogs.grid_settings.GridSettingsDialog;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.math.MathKt;

public final class SliderValueListener implements Function1 {
    // 0 updates the parking lines step, any other value the parking lines zigzag
    public final int variant;
    public final GridSettingsDialog dialog;

    public SliderValueListener(GridSettingsDialog dialog, int i) {
        this.variant = i;
        this.dialog = dialog;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                // Casting throws for a non-Float value, and a null value fails on unboxing.
                float floatValue = (Float) obj;
                GridSettingsViewModel editor = this.dialog.getEditor();
                // Rounds half up, so 2.5f becomes 3 and 2.4f becomes 2. roundToInt throws
                // IllegalArgumentException for NaN.
                int roundToInt = MathKt.roundToInt(floatValue);
                // Settings takes the value before the loop, so it already holds it while the state
                // update retries.
                editor.settings.parkingLinesStep = roundToInt;
                MutableStateFlow mutableStateFlow = editor.mutableUiState;
                // Retry until the new state wins the compare-and-set
                while (true) {
                    Object value = mutableStateFlow.getValue();
                    GridSettingsUiState gridSettingsUiState = (GridSettingsUiState) value;
                    // Mask 3071 keeps every field but parkingLinesStep, so changes another thread
                    // made to other fields survive. The zero arguments are ignored.
                    GridSettingsUiState copy = GridSettingsUiState.copy$default(gridSettingsUiState, 0, 0.0f, 0, 0.0f, 0, 0.0f, 0, 0.0f, 0, 0.0f, roundToInt, 0, 3071);
                    if (mutableStateFlow.compareAndSet(value, copy)) {
                        // The save is requested once per change, only after the new state has been
                        // stored.
                        GridSettingsViewModel.requestSave();
                        return Unit.INSTANCE;
                    }
                }

            default:
                float floatValue2 = (Float) obj;
                GridSettingsViewModel editor2 = this.dialog.getEditor();
                int roundToInt2 = MathKt.roundToInt(floatValue2);
                editor2.settings.parkingLinesZigZag = roundToInt2;
                MutableStateFlow mutableStateFlow2 = editor2.mutableUiState;
                while (true) {
                    Object value2 = mutableStateFlow2.getValue();
                    GridSettingsUiState gridSettingsUiState2 = (GridSettingsUiState) value2;
                    // Mask 2047 keeps bits 1 through 1024, so only parkingLinesZigZag takes the
                    // rounded value.
                    GridSettingsUiState copy2 = GridSettingsUiState.copy$default(gridSettingsUiState2, 0, 0.0f, 0, 0.0f, 0, 0.0f, 0, 0.0f, 0, 0.0f, 0, roundToInt2, 2047);
                    if (mutableStateFlow2.compareAndSet(value2, copy2)) {
                        GridSettingsViewModel.requestSave();
                        return Unit.INSTANCE;
                    }
                }
        }
    }
}
