/*
 * A coroutine body that plays two roles depending on kind. Kind 1 collects the palette state's
 * file StateFlow in the given scope and, for each emission, runs a kind 0 instance with the
 * emitted PatternDocument. Kind 0, once a document is present, sets up the goals RecyclerView,
 * attaches the adapter after a short delay, installs the header sort handler and launches a
 * GoalsListRefresher in the view lifecycle scope. create builds a fresh instance with the same
 * dialog and kind that holds its argument in value, and invoke runs that instance's body
 * immediately.
 */
package paradise.goals;

import android.os.Handler;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garrorel.crossstitch.ui.common.table.GoalsListHeaderView;
import com.garrorel.crossstitch.ui.dialogs.goals_list.GoalsListDialog;

import paradise.binding.RadioGroupBinding;
import android.view.View;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import paradise.pattern.PatternDocument;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.StateFlow;
import paradise.table.CellTableView;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class GoalsListCollector extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * Holds the argument given to create: the emitted document for kind 0, or the coroutine scope
     * for kind 1.
     */
    public Object value;
    public final int kind;
    public final GoalsListDialog dialog;


    public GoalsListCollector(GoalsListDialog goalsListDialog, Continuation continuation, int i) {
        super(2, continuation);
        this.kind = i;
        this.dialog = goalsListDialog;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        switch (this.kind) {
            case 0: {
                GoalsListCollector goalsListCollector = new GoalsListCollector(this.dialog, continuation, 0);
                goalsListCollector.value = obj;
                return goalsListCollector;
            }
            default: {
                GoalsListCollector continuation7 = new GoalsListCollector(this.dialog, continuation, 1);
                continuation7.value = obj;
                return continuation7;
            }
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                GoalsListCollector continuation7 = (GoalsListCollector) create((PatternDocument) obj, (Continuation) obj2);
                Unit unit2 = Unit.INSTANCE;
                // Neither body suspends, so calling invokeSuspend directly completes the work
                // before invoke returns.
                continuation7.invokeSuspend(unit2);
                return unit2;
            }
            default: {
                GoalsListCollector continuation72 = (GoalsListCollector) create((CoroutineScope) obj, (Continuation) obj2);
                Unit unit22 = Unit.INSTANCE;
                continuation72.invokeSuspend(unit22);
                return unit22;
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.kind) {
            case 0: {
                PatternDocument patternDocument = (PatternDocument) this.value;
                // Rethrows if the resume value is a failed Result; Unit passes through.
                ResultKt.throwOnFailure(obj);
                // Null emissions are skipped, so nothing is set up until a document is loaded.
                if (patternDocument != null) {
                    GoalsListDialog goalsListDialog = this.dialog;
                    RadioGroupBinding binding = goalsListDialog.binding;
                    // The dialog's view binding must still exist when a document arrives.
                    Intrinsics.checkNotNull(binding);
                    RecyclerView recyclerView = (RecyclerView) binding.radioTwo;
                    recyclerView.setLayoutManager(new LinearLayoutManager(goalsListDialog.requireContext()));
                    recyclerView.setHasFixedSize(true);
                    // Handler() with no arguments uses the current thread's Looper; attaching the
                    // adapter and hiding radioOne are deferred by 50 ms.
                    new Handler().postDelayed(() -> {
                        recyclerView.setAdapter(goalsListDialog.adapter);
                        binding.radioOne.setVisibility(View.GONE);
                    }, 50L);
                    // Header clicks go to CellSortAction kind 0, which re-sorts this dialog's
                    // adapter.
                    CellTableView.setDefaultClickListener((GoalsListHeaderView) binding.checkBox, new CellSortAction(0, goalsListDialog));
                    // This runs once for every non-null document emission, each time launching a
                    // refresher tied to the view lifecycle.
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(goalsListDialog.getViewLifecycleOwner()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new GoalsListRefresher(goalsListDialog, null, 1));
                }
                return Unit.INSTANCE;
            }
            default: {
                CoroutineScope scope = (CoroutineScope) this.value;
                ResultKt.throwOnFailure(obj);
                GoalsListDialog goalsListDialog = this.dialog;
                StateFlow flow = goalsListDialog.paletteState.getValue().fileStateFlow;
                GoalsListCollector collector = new GoalsListCollector(goalsListDialog, null, 0);
                // Collection continues until the given scope is cancelled.
                FlowKt.launchIn(FlowKt.onEach(flow, collector), scope);
                return Unit.INSTANCE;
            }
        }
    }
}
