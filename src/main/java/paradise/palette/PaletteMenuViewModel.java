/*
 * View model bound to the pattern held in PatternHolder, whose initial menu state comes from
 * stored preferences and the pattern's ready flag; listeners write to _uiState and readers observe
 * the read-only uiState.
 */
package paradise.palette;

import androidx.lifecycle.ViewModel;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import paradise.config2.AppPreferences;
import paradise.pattern.PatternDocument;
import paradise.pattern2.PatternHolder;

public final class PaletteMenuViewModel extends ViewModel {
    public final PatternDocument pattern;
    public final MutableStateFlow _uiState;
    public final StateFlow uiState;

    public PaletteMenuViewModel() {
        PatternDocument patternDocument = PatternHolder.pattern;
        // Throws if no pattern is loaded, so it must only be created after PatternHolder.pattern
        // is set.
        Intrinsics.checkNotNull(patternDocument);
        this.pattern = patternDocument;
        AppPreferences appPreferences = AppPreferences.INSTANCE;
        appPreferences.getClass();
        boolean z = AppPreferences.getBoolean("pref_close_palette_after_selection", false);
        boolean hideFinishedMaterials2 = appPreferences.getHideFinishedMaterials();
        boolean zIsMultiColorSelectionEnabled2 = appPreferences.getMultiColorSelectionEnabled();
        PatternDocument patternDocument2 = this.pattern;
        // The pattern's ready flag becomes showConvertToParadiseColors; it is read once here, and
        // copy never changes it.
        MutableStateFlow mutableStateFlowA = StateFlowKt.MutableStateFlow(new PaletteMenuUiState(z, hideFinishedMaterials2, patternDocument2.ready, zIsMultiColorSelectionEnabled2));
        this._uiState = mutableStateFlowA;
        this.uiState = FlowKt.asStateFlow(mutableStateFlowA);
    }
}
