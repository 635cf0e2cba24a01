package paradise.gridsettings;

import com.garrorel.crossstitch.ui.dialogs.grid_settings.GridSettingsDialog;

import paradise.dispatch.ActionDispatcher;
import paradise.dispatch.ActionDispatcher2;
import paradise.functions.Function2;
import paradise.jvminternal.Intrinsics;
import paradise.core.ResultKt;
import paradise.core.Unit;
import paradise.coroutines.BuildersKt;
import paradise.coroutines.CoroutineScope;
import paradise.lifecycle.ActivityScopes;
import paradise.binding.ColorPaletteBinding;
import paradise.continuations.Continuation;
import paradise.flow.OnEachFlow;
import paradise.flow.ReadOnlyStateFlow;
import paradise.flow.StateFlowFactory;
import paradise.coroutinesjvm.SuspendLambda;
import paradise.pattern.PatternDocument;
import paradise.patternview.PaletteViewState;

/**
 * Variant 1 runs in the dialog's scope and collects the pattern flow; for each emitted pattern it
 * runs a variant 0 instance, which binds the dialog rows.
 */
public final class GridSettingsCoroutine extends SuspendLambda implements Function2 {
    public Object argument;
    // 0 binds the rows for a loaded pattern, any other value collects the pattern flow
    public final int variant;
    public final GridSettingsDialog dialog;

    public GridSettingsCoroutine(GridSettingsDialog dialog, Continuation continuation, int i) {
        super(2, continuation);
        this.variant = i;
        this.dialog = dialog;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        switch (this.variant) {
            case 0:
                // create keeps the variant, so a copy runs the same branch as the instance that
                // made it.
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
                // The argument is a PatternDocument for variant 0 and a CoroutineScope otherwise;
                // a wrong type throws ClassCastException here.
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
                // Rethrows if the resumed value carries a failure, before any view is touched.
                ResultKt.throwOnFailure(obj);
                // A null pattern leaves the rows unbound; only a loaded pattern wires the
                // controls.
                if (patternDocument != null) {
                    GridSettingsDialog dialog = this.dialog;
                    ColorPaletteBinding binding = dialog.binding;
                    // Throws if the view binding is already gone, for example after the view was
                    // destroyed.
                    Intrinsics.checkNotNull(binding);
                    // Each row gets a width setter, a color setter and a reset action on the
                    // editor; the pairing of switcher, panel and button is fixed per row.
                    dialog.bindRow(binding.switcherThree, binding.colorPanelThree, binding.redoButton, new ActionDispatcher2(1, dialog.getEditor(), PatternEditor.class, "setMainGridWidth", "setMainGridWidth(F)V", 0, 26), new ActionDispatcher2(1, dialog.getEditor(), PatternEditor.class, "setMainGridColor", "setMainGridColor(I)V", 0, 27), new ActionDispatcher(0, dialog.getEditor(), PatternEditor.class, "resetMainGrid", "resetMainGrid()V", 0, 6));
                    dialog.bindRow(binding.switcherTwo, binding.colorPanelTwo, binding.undoButton, new ActionDispatcher2(1, dialog.getEditor(), PatternEditor.class, "setSubLinesWidth", "setSubLinesWidth(F)V", 0, 28), new ActionDispatcher2(1, dialog.getEditor(), PatternEditor.class, "setSubLinesColor", "setSubLinesColor(I)V", 0, 29), new ActionDispatcher(0, dialog.getEditor(), PatternEditor.class, "resetSubLines", "resetSubLines()V", 0, 7));
                    dialog.bindRow(binding.switcherOne, binding.colorPanelOne, binding.backButton, new ActionRouter(1, dialog.getEditor(), PatternEditor.class, "setCrossWidth", "setCrossWidth(F)V", 0, 0), new ActionRouter(1, dialog.getEditor(), PatternEditor.class, "setCrossColor", "setCrossColor(I)V", 0, 1), new ActionDispatcher(0, dialog.getEditor(), PatternEditor.class, "resetCross", "resetCross()V", 0, 8));
                    dialog.bindRow(binding.switcherSeven, binding.colorPanelFive, binding.zoomOutButton, new ActionDispatcher2(1, dialog.getEditor(), PatternEditor.class, "setSelectionLinesWidth", "setSelectionLinesWidth(F)V", 0, 22), new ActionDispatcher2(1, dialog.getEditor(), PatternEditor.class, "setSelectionLinesColor", "setSelectionLinesColor(I)V", 0, 23), new ActionDispatcher(0, dialog.getEditor(), PatternEditor.class, "resetSelectionLines", "resetSelectionLines()V", 0, 4));
                    dialog.bindRow(binding.switcherFour, binding.colorPanelFour, binding.zoomInButton, new ActionDispatcher2(1, dialog.getEditor(), PatternEditor.class, "setParkingLinesWidth", "setParkingLinesWidth(F)V", 0, 24), new ActionDispatcher2(1, dialog.getEditor(), PatternEditor.class, "setParkingLinesColor", "setParkingLinesColor(I)V", 0, 25), new ActionDispatcher(0, dialog.getEditor(), PatternEditor.class, "resetParkingLines", "resetParkingLines()V", 0, 5));
                    // The two sliders feed parking lines step (variant 0) and zigzag (variant 1).
                    binding.switcherFive.setOnValueChangeListener(new SliderValueListener(dialog, 0));
                    binding.switcherSix.setOnValueChangeListener(new SliderValueListener(dialog, 1));
                    // Launched in the view lifecycle scope so it is cancelled with the dialog's
                    // view.
                    BuildersKt.launch$default(ActivityScopes.lifecycleScope(dialog.getViewLifecycleOwner()), null, null, new DialogCoroutine(dialog, null, 1), 3);
                }
                return Unit.INSTANCE;

            default:
                CoroutineScope coroutineScope = (CoroutineScope) this.argument;
                ResultKt.throwOnFailure(obj);
                GridSettingsDialog dialog2 = this.dialog;
                ReadOnlyStateFlow readOnlyStateFlow = ((PaletteViewState) dialog2.paletteViewState.getValue()).state;
                // A fresh variant 0 instance acts as the onEach action for every pattern emitted.
                GridSettingsCoroutine coroutine = new GridSettingsCoroutine(dialog2, null, 0);
                StateFlowFactory.collectIn(new OnEachFlow(readOnlyStateFlow, coroutine), coroutineScope);
                return Unit.INSTANCE;
        }
    }
}
