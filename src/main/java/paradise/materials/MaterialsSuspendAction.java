/*
 * Coroutine bodies for the materials screen, with the body chosen by kind. Kind 1 runs in a given
 * scope, collects the palette state's fileStateFlow, and hands each emitted document to a kind 0
 * action. When a non-null document arrives, kind 0 sets up the list, header and row template, then
 * restarts the MaterialsCollectAction collector in the view lifecycle scope. create makes a fresh
 * copy holding the argument in result for each run. Kind 0 copies point back at the instance that
 * made them, so every run shares one collectJob.
 */
package paradise.materials;

import androidx.recyclerview.widget.LinearLayoutManager;

import paradise.binding.MaterialsListBinding;
import kotlin.jvm.functions.Function2;
import paradise.goals.CellSortAction;
import paradise.itemview.ColumnId;
import kotlin.ResultKt;
import kotlin.Unit;
import paradise.pattern.PatternDocument;
import paradise.patternview.PaletteViewState;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;
import java.util.concurrent.CancellationException;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.StateFlow;
import paradise.table.CellTableView;
import paradise.util.AppUtils;

public final class MaterialsSuspendAction extends SuspendLambda implements Function2<Object, Object, Object> {
  public Object result;
  public final int kind;
  public final MaterialsFragment fragment;
  /**
   * Set only on kind 0 copies made by create. It stays null on the instance passed to onEach,
   * which therefore holds the shared job.
   */
  private MaterialsSuspendAction owner;
  private Job collectJob;

  public MaterialsSuspendAction(MaterialsFragment materialsFragment, Continuation continuation, int kind) {
    super(2, continuation);
    this.kind = kind;
    this.fragment = materialsFragment;
  }

  @Override
  public final Continuation create(Object obj, Continuation continuation) {
    switch (this.kind) {
      case 0:
        // Each emission gets a fresh instance carrying the document in result, and owner links it
        // to this one.
        MaterialsSuspendAction materialsSuspendAction = new MaterialsSuspendAction(this.fragment, continuation, 0);
        materialsSuspendAction.result = obj;
        materialsSuspendAction.owner = this;
        return materialsSuspendAction;
      default:
        MaterialsSuspendAction materialsSuspendAction2 = new MaterialsSuspendAction(this.fragment, continuation, 1);
        materialsSuspendAction2.result = obj;
        return materialsSuspendAction2;
    }
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    switch (this.kind) {
      case 0:
        // invoke runs the body immediately with Unit as the resume value and returns Unit. Neither
        // body contains a suspension point.
        MaterialsSuspendAction materialsSuspendAction = (MaterialsSuspendAction) create((PatternDocument) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        materialsSuspendAction.invokeSuspend(unit);
        return unit;
      default:
        MaterialsSuspendAction materialsSuspendAction2 = (MaterialsSuspendAction) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit2 = Unit.INSTANCE;
        materialsSuspendAction2.invokeSuspend(unit2);
        return unit2;
    }
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    int kind = this.kind;
    Unit unit = Unit.INSTANCE;
    MaterialsFragment materialsFragment = this.fragment;
    switch (kind) {
      case 0:
        PatternDocument patternDocument = (PatternDocument) this.result;
        // Rethrows if the resume value carries a failure; a Unit value passes through.
        ResultKt.throwOnFailure(obj);
        // A null document leaves the list untouched and keeps any running collector.
        if (patternDocument != null) {
                    MaterialsListBinding binding = materialsFragment.getBinding();
          binding.list.setLayoutManager(new LinearLayoutManager(materialsFragment.requireContext()));
          binding.list.setAdapter((MaterialsAdapter) materialsFragment.adapter.getValue());
          CellTableView.setDefaultClickListener(binding.header, new CellSortAction(1, materialsFragment));
          CellTableView cellTableView = binding.row;
          // The row template's height is 70dp converted to pixels, and the Position and Color
          // columns are removed from it.
          cellTableView.setRowHeight(AppUtils.INSTANCE.dpToPx(70.0f));
          CellTableView.removeCell(cellTableView, ColumnId.Position);
          CellTableView.removeCell(cellTableView, ColumnId.Color);
          // Cancelling the previous job before launching keeps at most one collector running. If
          // documents A and then B arrive, A's collector is cancelled when B arrives, and B's
          // collector replaces it in collectJob.
          MaterialsSuspendAction holder = this.owner != null ? this.owner : this;
          if (holder.collectJob != null) {
            holder.collectJob.cancel((CancellationException) null);
          }
          holder.collectJob = BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(materialsFragment.getViewLifecycleOwner()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new MaterialsCollectAction(materialsFragment, null, 1));
        }
        return unit;
      default:
        CoroutineScope coroutineScope = (CoroutineScope) this.result;
        ResultKt.throwOnFailure(obj);
        StateFlow stateFlow = ((PaletteViewState) materialsFragment.paletteViewState.getValue()).fileStateFlow;
        // The continuation is null because this instance serves only as the onEach action; its
        // invoke creates the per-emission copies.
        MaterialsSuspendAction materialsSuspendAction = new MaterialsSuspendAction(materialsFragment, null, 0);
        // launchIn ties the collection to coroutineScope, so the collection ends when that scope
        // is cancelled.
        FlowKt.launchIn(FlowKt.onEach(stateFlow, materialsSuspendAction), coroutineScope);
        return unit;
    }
  }
}
