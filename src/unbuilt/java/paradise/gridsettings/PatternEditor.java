package paradise.gridsettings;

import com.garrorel.crossstitch.format.hvn.PatternSettings;

import paradise.jvminternal.Intrinsics;
import paradise.eventbus.EventBus;
import paradise.config2.Colors;
import paradise.pattern.PatternDocument;
import paradise.lifecycle.ViewModel;
import paradise.flow.MutableStateFlow;
import paradise.flow.ReadOnlyStateFlow;
import paradise.flow.StateFlowFactory;
import paradise.events.SaveSignal;
import paradise.pattern2.PatternHolder;

/**
 * Holds the pattern's settings and the observable grid settings state for the dialog.
 */
public final class PatternEditor extends ViewModel {
    public final PatternSettings settings;
    public final MutableStateFlow mutableUiState;
    public final ReadOnlyStateFlow uiState;

    public PatternEditor() {
        // Requires a loaded pattern; constructing the editor before one is held throws.
        PatternDocument patternDocument = PatternHolder.pattern;
        Intrinsics.checkNotNull(patternDocument);
        PatternSettings patternSettings = patternDocument.settings;
        Intrinsics.checkNotNullParameter(patternSettings, "settings");
        this.settings = patternSettings;
        // The first eight values come from Colors; only the parking lines values are read from the
        // pattern settings.
        this.mutableUiState = StateFlowFactory.stateFlowOf(new GridSettingsUiState(Colors.mainGridColor, Colors.mainGridLineWidth, Colors.subLinesColor, Colors.subLinesWidth, Colors.crossColor, Colors.crossWidth, Colors.selectionLinesColor, Colors.selectionLinesWidth, this.settings.parkingLinesColor, this.settings.parkingLinesWidth, this.settings.parkingLinesStep, this.settings.parkingLinesZigZag));
        this.uiState = new ReadOnlyStateFlow(this.mutableUiState);
    }

    // Posts a save request on the event bus
    public static void requestSave() {
        // A new SaveSignal is posted on every call, so each slider change asks for its own save.
        EventBus.getDefault().post(new SaveSignal());
    }
}
