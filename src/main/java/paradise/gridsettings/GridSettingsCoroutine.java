/*
 * Runs the dialog's grid settings setup as two kinds of coroutine. Any non-zero variant reads the
 * pattern file state flow and launches a collection of it in the given scope. Each emission runs a
 * variant 0 coroutine, which, for a non-null pattern, binds five line rows to the editor's width,
 * color and reset actions. It then attaches the two parking sliders and finally calls
 * collectUiState.
 */
package paradise.gridsettings;

import com.garrorel.crossstitch.ui.dialogs.grid_settings.GridSettingsDialog;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import paradise.binding.ColorPaletteBinding;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.StateFlow;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import paradise.pattern.PatternDocument;

public final class GridSettingsCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Holds the value given to create: the emitted PatternDocument, possibly null, for variant 0,
     * or the CoroutineScope for the other variant.
     */
    public Object argument;
    // 0 binds the rows for a loaded pattern, any other value collects the pattern flow
    public final int variant;
    public final GridSettingsDialog dialog;

    /**
     * The continuation may be null, as at the flow setup below, where this instance only serves as
     * a template for create.
     */
    public GridSettingsCoroutine(GridSettingsDialog dialog, Continuation continuation, int i) {
        super(2, continuation);
        this.variant = i;
        this.dialog = dialog;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        switch (this.variant) {
            case 0:
                GridSettingsCoroutine coroutine = new GridSettingsCoroutine(this.dialog, continuation, 0);
                coroutine.argument = obj;
                return coroutine;

            default:
                GridSettingsCoroutine coroutine2 = new GridSettingsCoroutine(this.dialog, continuation, 1);
                coroutine2.argument = obj;
                return coroutine2;
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                GridSettingsCoroutine coroutine = (GridSettingsCoroutine) create((PatternDocument) obj, (Continuation) obj2);
                Unit unit = Unit.INSTANCE;
                coroutine.invokeSuspend(unit);
                return unit;

            default:
                GridSettingsCoroutine coroutine2 = (GridSettingsCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
                Unit unit2 = Unit.INSTANCE;
                coroutine2.invokeSuspend(unit2);
                return unit2;
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.variant) {
            case 0:
                PatternDocument patternDocument = (PatternDocument) this.argument;
                // Rethrows if the resume value is a failed Result. The Unit passed from invoke
                // goes through.
                ResultKt.throwOnFailure(obj);
                // A null emission binds nothing and still returns Unit.
                if (patternDocument != null) {
                    GridSettingsDialog dialog = this.dialog;
                    ColorPaletteBinding binding = dialog.binding;
                    // Throws if the dialog's binding is null, so this must run while the binding
                    // is set.
                    Intrinsics.checkNotNull(binding);
                    // Each bindRow call pairs a switcher, a color panel and a button with one line
                    // kind's width setter, color setter and reset. The lambdas cast widths to
                    // Float and colors to Integer, so bindRow must supply those types. This row is
                    // for the main grid.
                    dialog.bindRow(binding.switcherThree, binding.colorPanelThree, binding.redoButton, (Function1<Object, Object>) v -> { dialog.getEditor().setMainGridWidth((Float) v); return Unit.INSTANCE; }, (Function1<Object, Object>) c -> { dialog.getEditor().setMainGridColor((Integer) c); return Unit.INSTANCE; }, (Function0<Object>) () -> { dialog.getEditor().resetMainGrid(); return Unit.INSTANCE; });
                    // This row is for the sub lines.
                    dialog.bindRow(binding.switcherTwo, binding.colorPanelTwo, binding.undoButton, (Function1<Object, Object>) v -> { dialog.getEditor().setSubLinesWidth((Float) v); return Unit.INSTANCE; }, (Function1<Object, Object>) c -> { dialog.getEditor().setSubLinesColor((Integer) c); return Unit.INSTANCE; }, (Function0<Object>) () -> { dialog.getEditor().resetSubLines(); return Unit.INSTANCE; });
                    // This row is for the cross.
                    dialog.bindRow(binding.switcherOne, binding.colorPanelOne, binding.backButton, (Function1<Object, Object>) v -> { dialog.getEditor().setCrossWidth((Float) v); return Unit.INSTANCE; }, (Function1<Object, Object>) c -> { dialog.getEditor().setCrossColor((Integer) c); return Unit.INSTANCE; }, (Function0<Object>) () -> { dialog.getEditor().resetCross(); return Unit.INSTANCE; });
                    // This row is for the selection lines. It uses colorPanelFive with
                    // switcherSeven.
                    dialog.bindRow(binding.switcherSeven, binding.colorPanelFive, binding.zoomOutButton, (Function1<Object, Object>) v -> { dialog.getEditor().setSelectionLinesWidth((Float) v); return Unit.INSTANCE; }, (Function1<Object, Object>) c -> { dialog.getEditor().setSelectionLinesColor((Integer) c); return Unit.INSTANCE; }, (Function0<Object>) () -> { dialog.getEditor().resetSelectionLines(); return Unit.INSTANCE; });
                    // This row is for the parking lines, which also have a step and a zigzag
                    // slider below.
                    dialog.bindRow(binding.switcherFour, binding.colorPanelFour, binding.zoomInButton, (Function1<Object, Object>) v -> { dialog.getEditor().setParkingLinesWidth((Float) v); return Unit.INSTANCE; }, (Function1<Object, Object>) c -> { dialog.getEditor().setParkingLinesColor((Integer) c); return Unit.INSTANCE; }, (Function0<Object>) () -> { dialog.getEditor().resetParkingLines(); return Unit.INSTANCE; });
                    // Variant 0 writes the parking step and variant 1 the parking zigzag. Neither
                    // has a color or a reset.
                    binding.switcherFive.setOnValueChangeListener(new SliderValueListener(dialog, 0));
                    binding.switcherSix.setOnValueChangeListener(new SliderValueListener(dialog, 1));
                    // Called only after every row and slider listener has been attached.
                    dialog.collectUiState();
                }
                return Unit.INSTANCE;

            default:
                CoroutineScope coroutineScope = (CoroutineScope) this.argument;
                ResultKt.throwOnFailure(obj);
                GridSettingsDialog dialog2 = this.dialog;
                // The flow is read once here; later patterns arrive through the collection
                // launched below.
                StateFlow readOnlyStateFlow = dialog2.paletteViewState.getValue().fileStateFlow;
                // This is a template with no continuation; onEach calls invoke, and invoke creates
                // a real variant 0 coroutine for each value.
                GridSettingsCoroutine coroutine = new GridSettingsCoroutine(dialog2, null, 0);
                // launchIn starts collecting in the scope passed to this coroutine, so collection
                // stops when that scope is cancelled.
                FlowKt.launchIn(FlowKt.onEach(readOnlyStateFlow, coroutine), coroutineScope);
                return Unit.INSTANCE;
        }
    }
}
