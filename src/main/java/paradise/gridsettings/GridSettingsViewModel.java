/*
 * Backs a grid settings screen. The constructor reads the held pattern's settings and seeds a
 * state flow with the current line colours and widths. Each setter first writes its value to the
 * store: Colors for the main grid, sub lines, cross and selection lines, and the pattern settings
 * for parking lines. update then copies the state with that field changed and posts a save. The
 * keep mask tells the copy which arguments to ignore, so the zeros passed for the other fields
 * never reach the state.
 */
package paradise.gridsettings;

import com.garrorel.crossstitch.MyApp;
import com.garrorel.crossstitch.R;
import com.garrorel.crossstitch.format.hvn.PatternSettings;

import kotlin.jvm.internal.Intrinsics;
import org.greenrobot.eventbus.EventBus;
import paradise.config2.Colors;
import paradise.pattern.PatternDocument;
import androidx.lifecycle.ViewModel;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import paradise.events.SaveSignal;
import paradise.pattern2.PatternHolder;

/**
 * Holds the pattern's settings and the observable grid settings state for the dialog.
 */
public final class GridSettingsViewModel extends ViewModel {
    public final PatternSettings settings;
    /**
     * The writable state; uiState is its read-only view for observers.
     */
    public final MutableStateFlow mutableUiState;
    public final StateFlow uiState;

    public GridSettingsViewModel() {
        // Requires a loaded pattern; constructing the editor before one is held throws.
        PatternDocument patternDocument = PatternHolder.pattern;
        Intrinsics.checkNotNull(patternDocument);
        PatternSettings patternSettings = patternDocument.settings;
        Intrinsics.checkNotNullParameter(patternSettings, "settings");
        this.settings = patternSettings;
        // The first eight values come from Colors; only the parking lines values are read from the
        // pattern settings.
        this.mutableUiState = StateFlowKt.MutableStateFlow(new GridSettingsUiState(Colors.mainGridColor, Colors.mainGridLineWidth, Colors.subLinesColor, Colors.subLinesWidth, Colors.crossColor, Colors.crossWidth, Colors.selectionLinesColor, Colors.selectionLinesWidth, this.settings.parkingLinesColor, this.settings.parkingLinesWidth, this.settings.parkingLinesStep, this.settings.parkingLinesZigZag));
        this.uiState = FlowKt.asStateFlow(this.mutableUiState);
    }

    // Posts a save request on the event bus
    public static void requestSave() {
        // A new SaveSignal is posted on every call, so each slider change asks for its own save.
        EventBus.getDefault().post(new SaveSignal());
    }

    /**
     * Loops on compareAndSet so that a change made between the read and the write makes it retry
     * on the fresh state instead of overwriting it. The save is posted once, only after the write
     * succeeds.
     */
    private void update(int mainGridColor, float mainGridLineWidth, int subLinesColor, float subLinesWidth, int crossColor, float crossWidth, int selectionLinesColor, float selectionLinesWidth, int parkingLinesColor, float parkingLinesWidth, int keepMask) {
        while (true) {
            Object value = this.mutableUiState.getValue();
            // In copy$default each set mask bit keeps that field's current value. OR-ing in 1024
            // and 2048 always keeps the step and zig-zag fields, which update cannot change. With
            // ~2 only bit 1 is clear, so only mainGridLineWidth takes its argument.
            GridSettingsUiState copy = GridSettingsUiState.copy$default((GridSettingsUiState) value, mainGridColor, mainGridLineWidth, subLinesColor, subLinesWidth, crossColor, crossWidth, selectionLinesColor, selectionLinesWidth, parkingLinesColor, parkingLinesWidth, 0, 0, keepMask | 1024 | 2048);
            if (this.mutableUiState.compareAndSet(value, copy)) {
                requestSave();
                return;
            }
        }
    }

    public final void setMainGridWidth(float width) {
        // Colors is written before the state, so code reading Colors directly sees the new value
        // even without observing the flow.
        Colors.mainGridLineWidth = width;
        update(0, width, 0, 0f, 0, 0f, 0, 0f, 0, 0f, ~2);
    }

    public final void setMainGridColor(int color) {
        Colors.mainGridColor = color;
        update(color, 0f, 0, 0f, 0, 0f, 0, 0f, 0, 0f, ~1);
    }

    public final void resetMainGrid() {
        Colors.mainGridColor = MyApp.getContext().getColor(R.color.defaultGridColor);
        // Reset widths are fixed here: 2.5 for the main grid and sub lines, 4.0 for the cross and
        // 5.0 for selection lines.
        Colors.mainGridLineWidth = 2.5f;
        // ~3 clears bits 0 and 1, so both the colour and the width take the new values.
        update(Colors.mainGridColor, Colors.mainGridLineWidth, 0, 0f, 0, 0f, 0, 0f, 0, 0f, ~3);
    }

    public final void setSubLinesWidth(float width) {
        Colors.subLinesWidth = width;
        update(0, 0f, 0, width, 0, 0f, 0, 0f, 0, 0f, ~8);
    }

    public final void setSubLinesColor(int color) {
        Colors.subLinesColor = color;
        update(0, 0f, color, 0f, 0, 0f, 0, 0f, 0, 0f, ~4);
    }

    public final void resetSubLines() {
        Colors.subLinesColor = MyApp.getContext().getColor(R.color.defaultGridColor);
        Colors.subLinesWidth = 2.5f;
        // ~12 clears bits 2 and 3 (4 + 8): sub-line colour and width.
        update(0, 0f, Colors.subLinesColor, Colors.subLinesWidth, 0, 0f, 0, 0f, 0, 0f, ~12);
    }

    public final void setCrossWidth(float width) {
        Colors.crossWidth = width;
        update(0, 0f, 0, 0f, 0, width, 0, 0f, 0, 0f, ~32);
    }

    public final void setCrossColor(int color) {
        Colors.crossColor = color;
        update(0, 0f, 0, 0f, color, 0f, 0, 0f, 0, 0f, ~16);
    }

    public final void resetCross() {
        Colors.crossColor = MyApp.getContext().getColor(R.color.defaultCrossColor);
        Colors.crossWidth = 4.0f;
        // ~48 clears bits 4 and 5 (16 + 32): cross colour and width.
        update(0, 0f, 0, 0f, Colors.crossColor, Colors.crossWidth, 0, 0f, 0, 0f, ~48);
    }

    public final void setSelectionLinesWidth(float width) {
        Colors.selectionLinesWidth = width;
        update(0, 0f, 0, 0f, 0, 0f, 0, width, 0, 0f, ~128);
    }

    public final void setSelectionLinesColor(int color) {
        Colors.selectionLinesColor = color;
        update(0, 0f, 0, 0f, 0, 0f, color, 0f, 0, 0f, ~64);
    }

    public final void resetSelectionLines() {
        Colors.selectionLinesColor = MyApp.getContext().getColor(R.color.editSelection);
        Colors.selectionLinesWidth = 5.0f;
        // ~192 clears bits 6 and 7 (64 + 128): selection colour and width.
        update(0, 0f, 0, 0f, 0, 0f, Colors.selectionLinesColor, Colors.selectionLinesWidth, 0, 0f, ~192);
    }

    public final void setParkingLinesWidth(float width) {
        // settings is the same object the pattern document holds, so parking-line changes land in
        // the pattern itself rather than in Colors.
        this.settings.parkingLinesWidth = width;
        update(0, 0f, 0, 0f, 0, 0f, 0, 0f, 0, width, ~512);
    }

    public final void setParkingLinesColor(int color) {
        this.settings.parkingLinesColor = color;
        update(0, 0f, 0, 0f, 0, 0f, 0, 0f, color, 0f, ~256);
    }

    /** Back to the values of new pattern settings. */
    public final void resetParkingLines() {
        // A fresh PatternSettings supplies the defaults, so this reset follows whatever that
        // constructor assigns.
        PatternSettings defaults = new PatternSettings();
        this.settings.parkingLinesColor = defaults.parkingLinesColor;
        this.settings.parkingLinesWidth = defaults.parkingLinesWidth;
        // ~768 clears bits 8 and 9 (256 + 512): parking colour and width.
        update(0, 0f, 0, 0f, 0, 0f, 0, 0f, this.settings.parkingLinesColor, this.settings.parkingLinesWidth, ~768);
    }
}
