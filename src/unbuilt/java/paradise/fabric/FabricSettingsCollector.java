/*
 * Connects the fabric settings dialog to the pattern flow of the palette view model. The non-zero
 * kind receives a coroutine scope and launches a kind-0 instance as the onEach action on that
 * flow. Each emitted document then runs the kind-0 body. That body installs the click listeners,
 * fills the count spinner from the current UI state and launches a settings updater in the view
 * lifecycle scope. create makes a new instance holding the argument, and invoke creates one and
 * runs its body at once.
 */
package paradise.fabric;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import androidx.appcompat.widget.AppCompatImageButton;

import com.jaredrummler.android.colorpicker.ColorPanelView;
import com.garrorel.crossstitch.R;
import com.garrorel.crossstitch.ui.dialogs.fabric_settings.FabricSettingsDialog;

import java.util.ArrayList;
import java.util.List;

import paradise.base.ResultKt;
import paradise.base.Unit;
import paradise.binding.FabricPopupBinding;
import paradise.collections.ListUtils;
import paradise.continuation.Continuation;
import paradise.coroutines.BuildersKt;
import paradise.coroutines.CoroutineScope;
import paradise.fabriccount.FabricCount;
import paradise.flow.OnEachFlow;
import paradise.flow.ReadOnlyStateFlow;
import paradise.flow.StateFlowFactory;
import paradise.functions.Function2;
import paradise.internal.Intrinsics;
import paradise.lambdas.ContinuationImpl;
import paradise.lifecycle.ActivityScopes;
import paradise.pattern.PatternDocument;
import paradise.patternview.PaletteViewState;

/**
 * Coroutine body used two ways: kind 0 wires the dialog views for each emitted pattern, any other
 * kind starts collecting the pattern flow.
 */
public final class FabricSettingsCollector extends ContinuationImpl implements Function2 {
    /**
     * Holds the value given to create: the pattern document for kind 0 and the coroutine scope for
     * any other kind. invokeSuspend reads it back.
     */
    public Object argument;
    public final int kind;
    public final FabricSettingsDialog dialog;

    public FabricSettingsCollector(FabricSettingsDialog dialog, Continuation completion, int kind) {
        // The 2 is passed as the lambda's arity, matching the two-argument invoke.
        super(2, completion);
        this.kind = kind; this.dialog = dialog;
    }

    @Override
    public final Continuation create(Object argument, Continuation completion) {
        // A new instance is built for every call, so each one keeps its own argument. Any non-zero
        // kind becomes 1.
        switch (kind) {
            case 0: {
                FabricSettingsCollector collector = new FabricSettingsCollector(dialog, completion, 0);
                collector.argument = argument;
                return collector;
            }
            default: {
                FabricSettingsCollector collector = new FabricSettingsCollector(dialog, completion, 1);
                collector.argument = argument;
                return collector;
            }
        }
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        switch (kind) {
            case 0: {
                // invoke runs the body at once with Unit as the result. Whatever invokeSuspend
                // returns is discarded, and invoke always returns Unit.
                FabricSettingsCollector collector = (FabricSettingsCollector) create((PatternDocument) value, (Continuation) completion);
                Unit result = Unit.INSTANCE;
                collector.invokeSuspend(result);
                return result;
            }
            default: {
                FabricSettingsCollector collector = (FabricSettingsCollector) create((CoroutineScope) value, (Continuation) completion);
                Unit result = Unit.INSTANCE;
                collector.invokeSuspend(result);
                return result;
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (kind) {
            case 0: {
                PatternDocument it = (PatternDocument) argument;
                // A failed result is rethrown here, before any view is touched.
                ResultKt.throwOnFailure(result);
                // A null pattern is skipped; views are wired only when a document is present.
                if (it != null) {
                    FabricSettingsDialog fabricDialog = dialog;
                    FabricPopupBinding binding = fabricDialog.binding;
                    // A null binding throws here instead of being dereferenced by the listener
                    // setup below.
                    Intrinsics.checkNotNull(binding);
                    ((ColorPanelView) binding.colorPanel).setOnClickListener(new FabricClickHandler(binding, fabricDialog, 1));
                    ((AppCompatImageButton) binding.resetColorButton).setOnClickListener(new FabricSettingsClickHandler(fabricDialog, 0));
                    ((AppCompatImageButton) binding.resetCountButton).setOnClickListener(new FabricSettingsClickHandler(fabricDialog, 1));
                    Spinner spinner = (Spinner) binding.countSpinner;
                    Context context = fabricDialog.requireContext();
                    // The labels come from the current settings state snapshot, not from the
                    // emitted document.
                    FabricCount[] flossPalette = ((FabricSettingsUiState) fabricDialog.getViewModel().settingsFlow.state.getValue()).fabricCountList;
                    // Sized to the list, one spinner label per fabric count, in the same order, so
                    // spinner positions line up with the list indices.
                    ArrayList filterApplicableColors = new ArrayList(flossPalette.length);
                    for (FabricCount it2 : flossPalette) {
                        filterApplicableColors.add(it2.name);
                    }
                    List<String> flossLabels = ListUtils.toList(filterApplicableColors);
                    spinner.setAdapter(new ArrayAdapter(context, R.layout.spinner_item, flossLabels));
                    // Kind 0 of the spinner listener maps the selected position back into this
                    // same count list.
                    spinner.setOnItemSelectedListener(new FabricSpinnerListener(fabricDialog, 0));
                    ((AppCompatImageButton) binding.menuButton).setOnClickListener(new FabricSettingsClickHandler(fabricDialog, 2));
                    // Runs in the view lifecycle scope, so it stops when the dialog's view is
                    // destroyed.
                    BuildersKt.launch(ActivityScopes.getLifecycleScope(fabricDialog.getViewLifecycleOwner()), null, null, new FabricSettingsUpdater(fabricDialog, null, 1), 3);
                }
                // Unit is returned whether or not a document was present.
                return Unit.INSTANCE;
            }
            default: {
                CoroutineScope coroutineScope = (CoroutineScope) argument;
                ResultKt.throwOnFailure(result);
                FabricSettingsDialog fabricDialog = dialog;
                // Only the flow is taken from the palette state here; the documents themselves
                // arrive later as emissions.
                ReadOnlyStateFlow readOnlyStateFlow = ((PaletteViewState) fabricDialog.paletteViewModel.getValue()).patternFlow;
                // Has a null completion and kind 0, so it serves as the per-document body. Each
                // call to its invoke creates a fresh instance.
                FabricSettingsCollector suspendLambda = new FabricSettingsCollector(fabricDialog, null, 0);
                // Collection is tied to the given scope and ends when that scope is cancelled.
                StateFlowFactory.launchIn(new OnEachFlow(readOnlyStateFlow, suspendLambda), coroutineScope);
                return Unit.INSTANCE;
            }
        }
    }
}
