/*
 * Runs two coroutine bodies for the highlight settings dialog, chosen by kind. Kind 1 is launched
 * with a CoroutineScope; it takes the palette view model's fileStateFlow and launches, in that
 * scope, a collection that runs a kind-0 collector for each emitted PatternDocument. Kind 0 does
 * nothing for a null document. For a non-null one it attaches listeners to the color panels,
 * preset buttons, seek bars, outline picker and reset button, then calls collectUiState on the
 * dialog. Neither body suspends, so each run finishes in one invokeSuspend call.
 */
package paradise.highlightsettings;

import android.widget.SeekBar;

import com.garrorel.crossstitch.ui.dialogs.stitch_highlight_settings.HighlightSettingsDialog;

import paradise.binding.HighlightSettingsBinding;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ResultKt;
import kotlin.Unit;
import paradise.pattern.PatternDocument;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.StateFlow;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import paradise.widgets.SeekBarListenerAdapter;

public final class HighlightSettingsCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Holds the first argument given to create: a CoroutineScope for kind 1, or a PatternDocument,
     * possibly null, for kind 0.
     */
    public Object scope;
    public final HighlightSettingsDialog dialog;
    /**
     * 0 wires the controls for one document; any other value starts the flow collection.
     */
    public final int kind;

    public HighlightSettingsCollector(HighlightSettingsDialog highlightSettingsDialog, Continuation continuation, int kind) {
        super(2, continuation);
        this.kind = kind;
        this.dialog = highlightSettingsDialog;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each call returns a new instance of the same kind with scope set, so the template
        // instance, built with a null continuation, keeps no per-run state.
        switch (this.kind) {
            case 0:
                HighlightSettingsCollector highlightSettingsCollector = new HighlightSettingsCollector(this.dialog, continuation, 0);
                highlightSettingsCollector.scope = obj;
                return highlightSettingsCollector;
            default:
                HighlightSettingsCollector highlightSettingsCollector2 = new HighlightSettingsCollector(this.dialog, continuation, 1);
                highlightSettingsCollector2.scope = obj;
                return highlightSettingsCollector2;
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument is cast to match the kind, so a non-null value of the other type
        // throws ClassCastException; the result is always Unit.
        switch (this.kind) {
            case 0:
                HighlightSettingsCollector highlightSettingsCollector = (HighlightSettingsCollector) create((PatternDocument) obj, (Continuation) obj2);
                Unit unit = Unit.INSTANCE;
                highlightSettingsCollector.invokeSuspend(unit);
                return unit;
            default:
                HighlightSettingsCollector highlightSettingsCollector2 = (HighlightSettingsCollector) create((CoroutineScope) obj, (Continuation) obj2);
                Unit unit2 = Unit.INSTANCE;
                highlightSettingsCollector2.invokeSuspend(unit2);
                return unit2;
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.kind) {
            case 0:
                PatternDocument pattern = (PatternDocument) this.scope;
                // Rethrows if the resumed value carries a failure; invoke always passes Unit,
                // which goes through.
                ResultKt.throwOnFailure(obj);
                // A null document skips all wiring and the collectUiState call; the next non-null
                // emission does both.
                if (pattern != null) {
                    HighlightSettingsDialog highlightSettingsDialog = this.dialog;
                    HighlightSettingsBinding highlightSettingsBinding = highlightSettingsDialog.binding;
                    // Throws NullPointerException if the dialog currently holds no binding.
                    Intrinsics.checkNotNull(highlightSettingsBinding);
                    HighlightSettingsBinding highlightSettingsBinding2 = highlightSettingsBinding;
                    // Every non-null emission rebuilds the listeners, and setOnClickListener
                    // replaces any earlier one, so repeated documents do not stack handlers.
                    // Button ids here must match the cases in ColorButtonClickListener, e.g.
                    // completeStitchPanel uses 6.
                    highlightSettingsBinding2.backgroundDarkPanel.setOnClickListener(new ColorButtonClickListener(highlightSettingsBinding, highlightSettingsDialog, 0));
                    highlightSettingsBinding2.backgroundLightPanel.setOnClickListener(new ColorButtonClickListener(highlightSettingsBinding, highlightSettingsDialog, 2));
                    highlightSettingsBinding2.selectedStitchPanel.setOnClickListener(new ColorButtonClickListener(highlightSettingsBinding, highlightSettingsDialog, 5));
                    highlightSettingsBinding2.completeStitchPanel.setOnClickListener(new ColorButtonClickListener(highlightSettingsBinding, highlightSettingsDialog, 6));
                    highlightSettingsBinding2.parkingMarkPanel.setOnClickListener(new ColorButtonClickListener(highlightSettingsBinding, highlightSettingsDialog, 7));
                    // Preset ids map to PresetClickListener cases: 1 dark, 2 light, 4 selected, 5
                    // complete, 3 symbols transparency, 6 finish transparency, 7 parking, 8
                    // outline width and 0 reset.
                    highlightSettingsBinding2.presetBackgroundDark.setOnClickListener(new PresetClickListener(highlightSettingsDialog, 1));
                    highlightSettingsBinding2.presetBackgroundLight.setOnClickListener(new PresetClickListener(highlightSettingsDialog, 2));
                    highlightSettingsBinding2.presetSelectedStitch.setOnClickListener(new PresetClickListener(highlightSettingsDialog, 4));
                    highlightSettingsBinding2.presetCompleteStitch.setOnClickListener(new PresetClickListener(highlightSettingsDialog, 5));
                    SeekBar seekBar = highlightSettingsBinding2.backstitchSymbolsSeekBar;
                    SliderChangeListener sliderChangeListener = new SliderChangeListener(highlightSettingsDialog, 0);
                    // SliderChangeListener ids 0 and 1 cast their argument to Integer, so the
                    // adapter must pass the progress boxed as an Integer.
                    seekBar.setOnSeekBarChangeListener(new SeekBarListenerAdapter(sliderChangeListener, 1));
                    highlightSettingsBinding2.presetSymbolsTransparency.setOnClickListener(new PresetClickListener(highlightSettingsDialog, 3));
                    SeekBar seekBar2 = highlightSettingsBinding2.backstitchFinishSeekBar;
                    SliderChangeListener sliderChangeListener2 = new SliderChangeListener(highlightSettingsDialog, 1);
                    seekBar2.setOnSeekBarChangeListener(new SeekBarListenerAdapter(sliderChangeListener2, 1));
                    highlightSettingsBinding2.presetFinishTransparency.setOnClickListener(new PresetClickListener(highlightSettingsDialog, 6));
                    highlightSettingsBinding2.presetParkingMark.setOnClickListener(new PresetClickListener(highlightSettingsDialog, 7));
                    // The picker calls SliderChangeListener directly; its id 2 branch casts the
                    // value to Float and sets the outline width.
                    highlightSettingsBinding2.outlineWidthPicker.setOnValueChangeListener(new SliderChangeListener(highlightSettingsDialog, 2));
                    highlightSettingsBinding2.presetOutlineWidth.setOnClickListener(new PresetClickListener(highlightSettingsDialog, 8));
                    // Strand panels 1 to 6 use ids 8, 9, 10, 1, 3 and 4, and each one reaches
                    // updateStrandColor with the panel's own number.
                    highlightSettingsBinding2.strandPanel1.setOnClickListener(new ColorButtonClickListener(highlightSettingsBinding, highlightSettingsDialog, 8));
                    highlightSettingsBinding2.strandPanel2.setOnClickListener(new ColorButtonClickListener(highlightSettingsBinding, highlightSettingsDialog, 9));
                    highlightSettingsBinding2.strandPanel3.setOnClickListener(new ColorButtonClickListener(highlightSettingsBinding, highlightSettingsDialog, 10));
                    highlightSettingsBinding2.strandPanel4.setOnClickListener(new ColorButtonClickListener(highlightSettingsBinding, highlightSettingsDialog, 1));
                    highlightSettingsBinding2.strandPanel5.setOnClickListener(new ColorButtonClickListener(highlightSettingsBinding, highlightSettingsDialog, 3));
                    highlightSettingsBinding2.strandPanel6.setOnClickListener(new ColorButtonClickListener(highlightSettingsBinding, highlightSettingsDialog, 4));
                    // Reset uses PresetClickListener case 0, which restores only the strand
                    // colors.
                    highlightSettingsBinding2.resetButton.setOnClickListener(new PresetClickListener(highlightSettingsDialog, 0));
                    // Called after all listeners are attached, once per non-null document.
                    highlightSettingsDialog.collectUiState();
                }
                return Unit.INSTANCE;
            default:
                CoroutineScope coroutineScope = (CoroutineScope) this.scope;
                ResultKt.throwOnFailure(obj);
                HighlightSettingsDialog highlightSettingsDialog2 = this.dialog;
                // A StateFlow delivers its current value to a new collector first, so wiring
                // happens at once if a document is already present.
                StateFlow readOnlyStateFlow = highlightSettingsDialog2.paletteViewModel.getValue().fileStateFlow;
                // Template collector with no continuation. onEach calls its invoke, which creates
                // a new kind-0 instance for each value.
                HighlightSettingsCollector highlightSettingsCollector3 = new HighlightSettingsCollector(highlightSettingsDialog2, null, 0);
                // The returned Job is not kept; the collection ends only when coroutineScope is
                // cancelled.
                FlowKt.launchIn(FlowKt.onEach(readOnlyStateFlow, highlightSettingsCollector3), coroutineScope);
                return Unit.INSTANCE;
        }
    }
}
