package paradise.palette;

import paradise.config2.AppPreferences;
import paradise.flow.MutableStateFlow;
import paradise.flow.ReadOnlyStateFlow;
import paradise.flow.StateFlowFactory;
import paradise.internal.Intrinsics;
import paradise.lifecycle.ViewModel;
import paradise.pattern.PatternDocument;
import paradise.pattern2.PatternHolder;

/**
 * Holds the palette menu toggles as a state flow, seeded from stored preferences and the current
 * pattern.
 */
public final class PaletteMenuViewModel extends ViewModel {
    public final PatternDocument settings;
    public final MutableStateFlow _uiState;
    public final ReadOnlyStateFlow uiState;

    public PaletteMenuViewModel() {
        PatternDocument patternDocument = PatternHolder.currentPattern;
        // Fails fast when no pattern is loaded; the menu is only valid while PatternHolder holds
        // one.
        Intrinsics.d(patternDocument);
        this.settings = patternDocument;
        AppPreferences appPreferences = AppPreferences.INSTANCE;
        appPreferences.getClass();
        boolean z = AppPreferences.getBoolean("pref_close_palette_after_selection", false);
        boolean hideFinishedMaterials2 = appPreferences.getHideFinishedMaterials2();
        boolean zIsMultiColorSelectionEnabled2 = appPreferences.isMultiColorSelectionEnabled2();
        PatternDocument patternDocument2 = this.settings;
        // showConvertToParadiseColors is taken from the pattern's ready flag once here, and copy
        // never changes it.
        MutableStateFlow mutableStateFlowA = StateFlowFactory.a(new PaletteMenuUiState(z, hideFinishedMaterials2, patternDocument2.ready, zIsMultiColorSelectionEnabled2));
        this._uiState = mutableStateFlowA;
        // Outside code sees only the read-only wrapper, so every update has to go through
        // _uiState.
        this.uiState = new ReadOnlyStateFlow(mutableStateFlowA);
    }
}
