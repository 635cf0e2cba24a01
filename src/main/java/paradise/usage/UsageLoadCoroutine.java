/*
 * Coroutine body with two cases chosen by caseIndex. Case 1 runs in the view lifecycle scope
 * started by UsageFragment.initViews: it takes the pattern state flow from the settings view model
 * and launches a collector that runs case 0 on each emitted value. Case 0 ignores null patterns;
 * for a loaded pattern it attaches both button listeners, the list layout manager and adapter, and
 * the header sort handler, then launches UsageRefreshCoroutine. Each case creates fresh instances
 * of its own kind through create, so receiver holds the flow value or the scope for that run.
 */
package paradise.usage;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import paradise.goals.CellSortAction;
import paradise.binding.UsageListBinding;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import paradise.pattern.PatternDocument;
import paradise.patternview.PaletteViewState;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.StateFlow;
import paradise.table.CellTableView;

public final class UsageLoadCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int caseIndex;
    public final UsageFragment fragment;
    /**
     * The pattern for case 0 or the coroutine scope for case 1, set by create before invokeSuspend
     * reads it.
     */
    public Object receiver;

    public UsageLoadCoroutine(UsageFragment usageFragment, Continuation continuation, int caseIndex) {
        super(2, continuation);
        this.caseIndex = caseIndex;
        this.fragment = usageFragment;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        switch (this.caseIndex) {
            case 0:
                // A new instance is made per invocation, so each emission gets its own receiver.
                UsageLoadCoroutine usageLoadCoroutine = new UsageLoadCoroutine(this.fragment, continuation, 0);
                usageLoadCoroutine.receiver = value;
                return usageLoadCoroutine;
            default:
                UsageLoadCoroutine usageLoadCoroutine2 = new UsageLoadCoroutine(this.fragment, continuation, 1);
                usageLoadCoroutine2.receiver = value;
                return usageLoadCoroutine2;
        }
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        switch (this.caseIndex) {
            case 0:
                // Case 0 is invoked by onEach with a pattern; case 1 is invoked by launch with a
                // scope.
                return ((UsageLoadCoroutine) create((PatternDocument) value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((UsageLoadCoroutine) create((CoroutineScope) value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        int i = this.caseIndex;
        Unit unit = Unit.INSTANCE;
        final UsageFragment usageFragment = this.fragment;
        switch (i) {
            case 0:
                PatternDocument patternDocument = (PatternDocument) this.receiver;
                // Rethrows if the coroutine resumed with a failure.
                ResultKt.throwOnFailure(result);
                // Views are set up once a pattern is loaded
                if (patternDocument != null) {
                    UsageListBinding binding2 = usageFragment.getBinding();
                    binding2.firstButton.setOnClickListener(new UsageActionClickListener(usageFragment, 0));
                    binding2.secondButton.setOnClickListener(new UsageActionClickListener(usageFragment, 1));
                    RecyclerView recyclerView = binding2.list;
                    recyclerView.setLayoutManager(new LinearLayoutManager(usageFragment.requireContext()));
                    recyclerView.setAdapter((UsageListAdapter) usageFragment.adapter.getValue());
                    CellTableView cellTableView = binding2.header;
                    CellSortAction clickListener = new CellSortAction(2, usageFragment);
                    CellTableView.setDefaultClickListener(cellTableView, clickListener);
                    // Each non-null emission repeats this setup and launches another
                    // UsageRefreshCoroutine in the view lifecycle scope.
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(usageFragment.getViewLifecycleOwner()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new UsageRefreshCoroutine(usageFragment, null, 1));
                }
                return unit;
            default:
                CoroutineScope coroutineScope = (CoroutineScope) this.receiver;
                ResultKt.throwOnFailure(result);
                StateFlow patternFlow = ((PaletteViewState) usageFragment.settingsViewModel.getValue()).fileStateFlow;
                UsageLoadCoroutine usageLoadCoroutine = new UsageLoadCoroutine(usageFragment, null, 0);
                // launchIn starts collecting in the given scope, so collection stops when the view
                // lifecycle scope is cancelled.
                FlowKt.launchIn(FlowKt.onEach(patternFlow, usageLoadCoroutine), coroutineScope);
                return unit;
        }
    }
}
