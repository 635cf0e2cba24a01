/*
 * One class serves two coroutine bodies, picked by kind. Kind 1 runs in the fragment's view
 * lifecycle scope and collects PaletteViewState.fileStateFlow, creating a kind 0 copy for each
 * emitted PatternDocument. Kind 0 wires the list for a non-null document: layout manager, adapter,
 * a drag helper that commits finished moves to the view model, the header menu, the print button,
 * and a job running OrganizerUiStateCollector. Each emission replaces the previous drag helper and
 * job, which are kept on the template instance through owner, so repeated emissions don't stack
 * them.
 */
package paradise.organizer2;

import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.navigation.NavAction;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavGraph;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garrorel.crossstitch.R;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;
import java.util.concurrent.CancellationException;
import kotlinx.coroutines.flow.FlowKt;
import paradise.binding.OrganizerListBinding;
import paradise.itemview.ColumnId;
import paradise.pattern.PatternDocument;
import paradise.patternview.PaletteViewState;

public final class OrganizerLoadCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Kind 0 holds the emitted PatternDocument, which may be null; kind 1 holds the CoroutineScope
     * it was started in.
     */
    public Object value;
    public final int kind;
    public final OrganizerFragment organizerFragment;
    /**
     * Set only on copies made by create with kind 0. It points at the instance given to onEach, so
     * state stored through it outlives each per-emission copy.
     */
    private OrganizerLoadCoroutine owner;
    private ItemTouchHelper touchHelper;
    private Job collectJob;

    /**
     * Makes a fresh instance through create and runs its body at once with Unit. Neither body
     * contains a suspending call, so the work is done before Unit is returned.
     */
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                PatternDocument patternDocument = (PatternDocument) obj;
                Continuation continuation = (Continuation) obj2;
                OrganizerLoadCoroutine organizerLoadCoroutine = (OrganizerLoadCoroutine) create(patternDocument, continuation);
                Unit unit = Unit.INSTANCE;
                organizerLoadCoroutine.invokeSuspend(unit);
                return unit;
            default:
                CoroutineScope coroutineScope = (CoroutineScope) obj;
                Continuation continuation2 = (Continuation) obj2;
                OrganizerLoadCoroutine organizerLoadCoroutine2 = (OrganizerLoadCoroutine) create(coroutineScope, continuation2);
                Unit unit2 = Unit.INSTANCE;
                organizerLoadCoroutine2.invokeSuspend(unit2);
                return unit2;
        }
    }

    public OrganizerLoadCoroutine(OrganizerFragment organizerFragment, Continuation continuation, int i) {
        super(2, continuation);
        this.kind = i;
        this.organizerFragment = organizerFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        switch (this.kind) {
            case 0:
                OrganizerLoadCoroutine organizerLoadCoroutine = new OrganizerLoadCoroutine(this.organizerFragment, continuation, 0);
                organizerLoadCoroutine.value = obj;
                // The copy reports back to this instance, the one FlowKt.onEach holds and invokes
                // for every emission.
                organizerLoadCoroutine.owner = this;
                return organizerLoadCoroutine;
            default:
                OrganizerLoadCoroutine organizerLoadCoroutine2 = new OrganizerLoadCoroutine(this.organizerFragment, continuation, 1);
                organizerLoadCoroutine2.value = obj;
                return organizerLoadCoroutine2;
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Unit unit = Unit.INSTANCE;
        int i = this.kind;
        final OrganizerFragment organizerFragment = this.organizerFragment;
        switch (i) {
            case 0:
                final PatternDocument patternDocument = (PatternDocument) this.value;
                // Rethrows the exception if obj is a failure result.
                ResultKt.throwOnFailure(obj);
                // A null document leaves the list as it was; nothing is torn down.
                if (patternDocument != null) {
                    OrganizerListBinding organizerListBinding = organizerFragment.getBinding();
                    organizerListBinding.list.setLayoutManager(new LinearLayoutManager(organizerFragment.requireContext()));
                    RecyclerView recyclerView = organizerListBinding.list;
                    OrganizerAdapter adapter = (OrganizerAdapter) organizerFragment.adapter.getValue();
                    recyclerView.setAdapter(adapter);
                    // Drag-to-reorder reports the finished move to the view model's
                    // moveItem with the two positions.
                    OrganizerLoadCoroutine holder = this.owner != null ? this.owner : this;
                    // Detaching the previous helper stops two helpers from reacting to the same
                    // drag after a second emission.
                    if (holder.touchHelper != null) {
                        holder.touchHelper.attachToRecyclerView(null);
                    }
                    // Vertical drags only; the swipe directions are 0, so onSwiped does nothing.
                    ItemTouchHelper touchHelper = new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0) {
                        // from is the row where the current drag began and to is the last row it
                        // passed over; -1 means no drag is in progress.
                        int from = -1, to = -1;

                        @Override
                        public boolean onMove(RecyclerView rv, RecyclerView.ViewHolder holder, RecyclerView.ViewHolder target) {
                            // Only the first onMove of a drag records its start; later calls just
                            // advance the target.
                            if (from == -1) {
                                from = holder.getAdapterPosition();
                            }
                            to = target.getAdapterPosition();
                            // Moves the row on screen only; the items array and material indices
                            // stay untouched until clearView. Returning true lets the drag
                            // continue.
                            adapter.notifyItemMoved(holder.getAdapterPosition(), to);
                            return true;
                        }

                        @Override
                        public void onSwiped(RecyclerView.ViewHolder holder, int direction) {
                        }

                        @Override
                        public void clearView(RecyclerView rv, RecyclerView.ViewHolder holder) {
                            super.clearView(rv, holder);
                            // Commits once per drag. Example: dragging row 2 down to row 5
                            // triggers onMove for 2→3, 3→4 and 4→5, leaving from 2 and to 5, so
                            // moveItem(2, 5) runs once. A touch with no move leaves both at -1 and
                            // changes nothing.
                            if (from != -1 && to != -1) {
                                organizerFragment.getOrganizerViewModel().moveItem(from, to);
                                ((PaletteViewState) organizerFragment.catalogViewModel.getValue()).dirty = true;
                            }
                            // Reset so the next drag starts fresh.
                            from = -1;
                            to = -1;
                        }
                    });
                    touchHelper.attachToRecyclerView(recyclerView);
                    holder.touchHelper = touchHelper;
                    // Kind 0 selects the organizer sort menu anchored on this binding's header.
                    organizerListBinding.header.setCellClickListener(ColumnId.Menu, new OrganizerMenuClickListener(organizerFragment, organizerListBinding, 0));
                    organizerListBinding.actionButton.setOnClickListener(view -> showPrintLabels(organizerFragment));
                    if (holder.collectJob != null) {
                        // Cancels the collector from the previous emission before starting a new
                        // one, so only one OrganizerUiStateCollector job runs at a time.
                        holder.collectJob.cancel((CancellationException) null);
                    }
                    // Launched in the view lifecycle scope, so it also stops when the view is
                    // destroyed.
                    holder.collectJob = BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(organizerFragment.getViewLifecycleOwner()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new OrganizerUiStateCollector(organizerFragment, 0));
                }
                return unit;
            default:
                CoroutineScope coroutineScope = (CoroutineScope) this.value;
                ResultKt.throwOnFailure(obj);
                // The flow runs in the scope this body was started in, and launchIn returns at
                // once. The kind 0 instance passed to onEach becomes the owner of every
                // per-emission copy.
                FlowKt.launchIn(FlowKt.onEach(((PaletteViewState) organizerFragment.catalogViewModel.getValue()).fileStateFlow, new OrganizerLoadCoroutine(organizerFragment, null, 0)), coroutineScope);
                return unit;
        }
    }

    /** The print button: the print labels dialog, when the graph has it. */
    static void showPrintLabels(OrganizerFragment fragment) {
        NavController navController = NavHostFragment.findNavController(fragment);
        NavDestination destination = navController.getCurrentDestination();
        if (destination != null) {
            NavAction action = destination.getAction(R.id.action_paletteDialog_to_printLabelsDialog);
            if (action != null) {
                // A destination that is itself a graph is searched directly; otherwise its parent
                // graph is searched.
                NavGraph navGraph = destination instanceof NavGraph ? (NavGraph) destination : destination.getParent();
                // Navigates only when the action's destination id is non-zero and found in that
                // graph; otherwise the click does nothing.
                if (action.getDestinationId() != 0 && navGraph != null && navGraph.findNode(action.getDestinationId()) != null) {
                    navController.navigate(R.id.action_paletteDialog_to_printLabelsDialog, (android.os.Bundle) null);
                }
            }
        }
    }
}
