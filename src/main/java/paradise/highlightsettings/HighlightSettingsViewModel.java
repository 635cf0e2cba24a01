/*
 * Holds the highlight settings for the open pattern and exposes them as a StateFlow of
 * HighlightSettingsUiState. Most values live in static fields of Colors; the complete stitch color
 * lives in the current pattern's PatternSettings. Every setter writes its value there first. It
 * then replaces the snapshot in a compareAndSet loop, via copy with a mask that takes only that
 * field from the arguments, and finally posts a SaveSignal on the default EventBus.
 */
package paradise.highlightsettings;

import com.garrorel.crossstitch.format.hvn.PatternSettings;

import java.util.ArrayList;

import paradise.config2.Colors;
import paradise.config2.SelectedStrandsColorConfig;
import kotlin.jvm.internal.Intrinsics;
import paradise.events.SaveSignal;
import org.greenrobot.eventbus.EventBus;
import paradise.pattern.PatternDocument;
import paradise.pattern2.PatternHolder;
import kotlin.collections.CollectionsKt;
import androidx.lifecycle.ViewModel;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class HighlightSettingsViewModel extends ViewModel {
    /**
     * Settings object of the pattern present at construction; later changes to
     * PatternHolder.pattern do not redirect it.
     */
    public final PatternSettings patternSettings;
    public final MutableStateFlow state;
    /**
     * Read-only view of state for observers; state itself is written by the setters here and by
     * PresetClickListener's reset.
     */
    public final StateFlow uiState;

    public HighlightSettingsViewModel() {
        PatternDocument patternDocument = PatternHolder.pattern;
        // Throws NullPointerException if PatternHolder holds no pattern when the view model is
        // created.
        Intrinsics.checkNotNull(patternDocument);
        PatternSettings settings = patternDocument.settings;
        this.patternSettings = settings;
        // The initial snapshot mirrors the stored values, with the complete stitch color taken
        // from the pattern rather than from Colors.
        MutableStateFlow mutableStateFlow = StateFlowKt.MutableStateFlow(new HighlightSettingsUiState(Colors.backgroundDarkColor, Colors.backgroundLightColor, Colors.selectedStitchColor, this.patternSettings.completeStitchColor, Colors.parkingMarkColor, Colors.backstitchSymbolsTransparency, Colors.backstitchFinishTransparency, Colors.symbolsOutlineWidth, Colors.strandsConfig.colors));
        this.state = mutableStateFlow;
        this.uiState = FlowKt.asStateFlow(mutableStateFlow);
    }

    /**
     * Posts a new SaveSignal on the default EventBus; each setter calls it even when the value did
     * not change.
     */
    public static void postUpdate() {
        EventBus.getDefault().post(new SaveSignal());
    }

    public final void setBackgroundDarkColor(int color) {
        int defaultValue = Colors.defaultValue;
        Colors.backgroundDarkColor = color;
        MutableStateFlow mutableStateFlow = this.state;
        // Retries until no other update replaced the snapshot between getValue and compareAndSet,
        // which compares by equals. If the copy equals the old snapshot, StateFlow emits nothing
        // new.
        while (true) {
            Object value = mutableStateFlow.getValue();
            // Mask 510 takes only backgroundDarkColor from the arguments; the other zeros are
            // ignored.
            if (mutableStateFlow.compareAndSet(value, HighlightSettingsUiState.copy((HighlightSettingsUiState) value, color, 0, 0, 0, 0, 0, 0, 0.0f, null, 510))) {
                break;
            }
        }
        postUpdate();
    }

    public final void setBackgroundLightColor(int color) {
        int defaultValue = Colors.defaultValue;
        Colors.backgroundLightColor = color;
        MutableStateFlow mutableStateFlow = this.state;
        while (true) {
            Object value = mutableStateFlow.getValue();
            // Mask 509 clears only bit 2, the light color.
            if (mutableStateFlow.compareAndSet(value, HighlightSettingsUiState.copy((HighlightSettingsUiState) value, 0, color, 0, 0, 0, 0, 0, 0.0f, null, 509))) {
                break;
            }
        }
        postUpdate();
    }

    public final void setBackstitchFinishTransparency(int transparency) {
        Colors.backstitchFinishTransparency = transparency;
        MutableStateFlow mutableStateFlow = this.state;
        while (true) {
            Object value = mutableStateFlow.getValue();
            // Mask 447 clears bit 64; the value passed is read back from Colors and is the same
            // int just stored.
            if (mutableStateFlow.compareAndSet(value, HighlightSettingsUiState.copy((HighlightSettingsUiState) value, 0, 0, 0, 0, 0, 0, Colors.backstitchFinishTransparency, 0.0f, null, 447))) {
                break;
            }
        }
        postUpdate();
    }

    public final void setBackstitchSymbolsTransparency(int transparency) {
        Colors.backstitchSymbolsTransparency = transparency;
        MutableStateFlow mutableStateFlow = this.state;
        while (true) {
            Object value = mutableStateFlow.getValue();
            // Mask 479 clears bit 32, the symbols transparency.
            if (mutableStateFlow.compareAndSet(value, HighlightSettingsUiState.copy((HighlightSettingsUiState) value, 0, 0, 0, 0, 0, Colors.backstitchSymbolsTransparency, 0, 0.0f, null, 479))) {
                break;
            }
        }
        postUpdate();
    }

    public final void setCompleteStitchColor(int color) {
        // Written to the pattern's settings, not to Colors, matching where the constructor reads
        // it.
        this.patternSettings.completeStitchColor = color;
        MutableStateFlow mutableStateFlow = this.state;
        while (true) {
            Object value = mutableStateFlow.getValue();
            // Mask 503 clears bit 8.
            if (mutableStateFlow.compareAndSet(value, HighlightSettingsUiState.copy((HighlightSettingsUiState) value, 0, 0, 0, color, 0, 0, 0, 0.0f, null, 503))) {
                break;
            }
        }
        postUpdate();
    }

    public final void setParkingMarkColor(int color) {
        int defaultValue = Colors.defaultValue;
        Colors.parkingMarkColor = color;
        MutableStateFlow mutableStateFlow = this.state;
        while (true) {
            Object value = mutableStateFlow.getValue();
            // Mask 495 clears bit 16.
            if (mutableStateFlow.compareAndSet(value, HighlightSettingsUiState.copy((HighlightSettingsUiState) value, 0, 0, 0, 0, color, 0, 0, 0.0f, null, 495))) {
                break;
            }
        }
        postUpdate();
    }

    public final void setSelectedStitchColor(int color) {
        int defaultValue = Colors.defaultValue;
        Colors.selectedStitchColor = color;
        MutableStateFlow mutableStateFlow = this.state;
        while (true) {
            Object value = mutableStateFlow.getValue();
            // Mask 507 clears bit 4.
            if (mutableStateFlow.compareAndSet(value, HighlightSettingsUiState.copy((HighlightSettingsUiState) value, 0, 0, color, 0, 0, 0, 0, 0.0f, null, 507))) {
                break;
            }
        }
        postUpdate();
    }

    public final void updateStrandColor(int strandIndex, int color) {
        int defaultValue = Colors.defaultValue;
        SelectedStrandsColorConfig selectedStrandsColorConfig = Colors.strandsConfig;
        // Builds a new list rather than editing the config's own, sized from the current colors.
        // Every element is copied and only the one at strandIndex is replaced. An index outside
        // the list leaves the colors as they were but still replaces the config, updates the state
        // and posts a save.
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(selectedStrandsColorConfig.colors, 10));
        int index = 0;
        for (Object obj : selectedStrandsColorConfig.colors) {
            int nextIndex = index + 1;
            // False only after the int index wraps past Integer.MAX_VALUE, which throws.
            if (index >= 0) {
                int intValue = ((Number) obj).intValue();
                // For example, color 0x80123456 at the chosen index becomes 0xFF123456: alpha is
                // forced to 255, and red, green and blue are kept.
                if (index == strandIndex) {
                    // the picked color is stored fully opaque
                    intValue = kotlin.ranges.RangesKt.coerceIn(255, 0, 255) << 24 | 0xffffff & color;
                }
                arrayList.add(Integer.valueOf(intValue));
                index = nextIndex;
            } else {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
        }
        selectedStrandsColorConfig.getClass();
        // Replaces the static config with a new object holding the rebuilt list.
        Colors.strandsConfig = new SelectedStrandsColorConfig(arrayList);
        MutableStateFlow mutableStateFlow = this.state;
        while (true) {
            Object value = mutableStateFlow.getValue();
            HighlightSettingsUiState highlightSettingsUiState = (HighlightSettingsUiState) value;
            int currentDefaultValue = Colors.defaultValue;
            // Mask 255 clears only bit 256, so the snapshot gets a new list copy of the new strand
            // colors and keeps every other field.
            if (mutableStateFlow.compareAndSet(value, HighlightSettingsUiState.copy(highlightSettingsUiState, 0, 0, 0, 0, 0, 0, 0, 0.0f, CollectionsKt.toList(Colors.strandsConfig.colors), 255))) {
                break;
            }
        }
        postUpdate();
    }

    public final void setSymbolsOutlineWidth(float width) {
        Colors.symbolsOutlineWidth = width;
        MutableStateFlow mutableStateFlow = this.state;
        while (true) {
            Object value = mutableStateFlow.getValue();
            // Mask 383 clears bit 128, the outline width.
            if (mutableStateFlow.compareAndSet(value, HighlightSettingsUiState.copy((HighlightSettingsUiState) value, 0, 0, 0, 0, 0, 0, 0, width, null, 383))) {
                break;
            }
        }
        postUpdate();
    }
}
