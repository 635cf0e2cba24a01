package paradise.materials;

import androidx.recyclerview.widget.LinearLayoutManager;

import paradise.binding.MaterialsListBinding;
import paradise.cg.p;
import paradise.goals.CellSortAction;
import paradise.itemview.ColumnId;
import paradise.of.w;
import paradise.pattern.PatternDocument;
import paradise.patternview.PaletteViewState;
import paradise.pg.a0;
import paradise.pg.c0;
import paradise.q1.u0;
import paradise.coroutines.c;
import paradise.sg.f0;
import paradise.sg.j0;
import paradise.sg.n;
import paradise.table.CellTableView;
import paradise.util.AppUtils;

/**
 * Two coroutine bodies share this class. Kind 1 collects the palette file state flow and runs a
 * kind 0 body for each emitted document; kind 0 sets up the list.
 */
public final class MaterialsSuspendAction extends paradise.uf.i implements p {
  public Object result;
  public final int kind;
  public final MaterialsFragment fragment;

  public MaterialsSuspendAction(MaterialsFragment materialsFragment, c continuation, int kind) {
    super(2, continuation);
    this.kind = kind;
    this.fragment = materialsFragment;
  }

  @Override
  public final c create(Object obj, c continuation) {
    switch (this.kind) {
      case 0:
        // create keeps the kind and stores the argument in result, which is where invokeSuspend
        // reads it.
        MaterialsSuspendAction materialsSuspendAction = new MaterialsSuspendAction(this.fragment, continuation, 0);
        materialsSuspendAction.result = obj;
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
        // Each invocation uses a fresh instance, so overlapping emissions never share result.
        MaterialsSuspendAction materialsSuspendAction = (MaterialsSuspendAction) create((PatternDocument) obj, (c) obj2);
        w unit = w.a;
        materialsSuspendAction.invokeSuspend(unit);
        return unit;
      default:
        MaterialsSuspendAction materialsSuspendAction2 = (MaterialsSuspendAction) create((a0) obj, (c) obj2);
        w unit2 = w.a;
        materialsSuspendAction2.invokeSuspend(unit2);
        return unit2;
    }
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    int kind = this.kind;
    w unit = w.a;
    MaterialsFragment materialsFragment = this.fragment;
    switch (kind) {
      case 0:
        PatternDocument patternDocument = (PatternDocument) this.result;
        paradise.of.a.f(obj);
        // A null document leaves the views unchanged.
        if (patternDocument != null) {
          paradise.kg.i[] properties = MaterialsFragment.delegatedProperties;
          MaterialsListBinding binding = materialsFragment.getBinding();
          // This setup runs again for every non-null document emitted, not only the first,
          // replacing the layout manager and adapter each time.
          binding.list.setLayoutManager(new LinearLayoutManager());
          binding.list.setAdapter((MaterialsAdapter) materialsFragment.adapter.getValue());
          CellTableView.setDefaultClickListener(binding.header, new CellSortAction(1, materialsFragment));
          CellTableView cellTableView = binding.row;
          byte[] keyHash = AppUtils.cachedKeyHash;
          // The 70dp row height is converted to pixels for the screen density.
          cellTableView.setRowHeight(AppUtils.dpToPx(70.0f));
          // The Position and Color columns are dropped from this table's row layout.
          CellTableView.removeCell(cellTableView, ColumnId.Position);
          CellTableView.removeCell(cellTableView, ColumnId.Color);
          c0.s(u0.e(materialsFragment.p()), null, null, new MaterialsCollectAction(materialsFragment, null, 1), 3);
        }
        return unit;
      default:
        a0 coroutineScope = (a0) this.result;
        paradise.of.a.f(obj);
        f0 stateFlow = ((PaletteViewState) materialsFragment.paletteViewState.getValue()).fileStateFlow;
        MaterialsSuspendAction materialsSuspendAction = new MaterialsSuspendAction(materialsFragment, null, 0);
        j0.l(new n(stateFlow, materialsSuspendAction), coroutineScope);
        return unit;
    }
  }
}
