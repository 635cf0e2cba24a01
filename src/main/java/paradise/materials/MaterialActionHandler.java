/*
 * Click handler shared by a material row's Edit and Notes cells, with the behaviour chosen by
 * action. Action 0 forwards the bound material to the adapter's edit callback; any other value
 * forwards it to the show-notes callback. The material is read from the holder's state at click
 * time, so one handler serves whatever item the holder was last bound to.
 */
package paradise.materials;

import paradise.itemview.ColumnId;
import kotlin.text.StringsKt;
import paradise.table.CellClickListener;

public final class MaterialActionHandler implements CellClickListener {
  public final int action;
  public final MaterialViewHolder holder;
  public final MaterialsAdapter adapter;

  public MaterialActionHandler(MaterialViewHolder materialViewHolder, MaterialsAdapter materialsAdapter, int action) {
    this.action = action;
    this.holder = materialViewHolder;
    this.adapter = materialsAdapter;
  }

  @Override // paradise.table.CellClickListener
  public final boolean onCellClick(ColumnId columnId) {
    switch (this.action) {
      case 0:
        MaterialViewHolder materialViewHolder = this.holder;
        MaterialUiState state = materialViewHolder.state;
        if (state != null) {
          this.adapter.onEditClick.invoke(state.material);
        }
        // Edit always reports the click as handled, even when no item is bound yet.
        return true;
      default:
        MaterialViewHolder materialViewHolder2 = this.holder;
        MaterialUiState state2 = materialViewHolder2.state;
        boolean handled = false;
        // The notes callback fires only when the formatted notes contain a non-whitespace
        // character. Otherwise the method returns false and leaves the click unhandled.
        if (state2 != null && !StringsKt.isBlank(state2.material.notes.formatNotes())) {
          MaterialUiState state3 = materialViewHolder2.state;
          if (state3 != null) {
            this.adapter.onShowNotesClick.invoke(state3.material);
          }
          handled = true;
        }
        return handled;
    }
  }
}
