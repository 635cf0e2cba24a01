/*
 * Row holder that wires a material row's clicks to the adapter's callbacks once, at creation. When
 * a click arrives, it reads the mutable state field that the adapter sets on each bind. The Edit
 * and Notes cells get MaterialActionHandler instances with actions 0 and 1, and the frame layout
 * gets tap and long-press listeners.
 */
package paradise.materials;

import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.garrorel.crossstitch.ui.common.table.MaterialsListRowView;

import paradise.binding.RowBinding;
import paradise.itemview.ColumnId;

public final class MaterialViewHolder extends RecyclerView.ViewHolder {
  /**
   * Null until the first bind. Every listener checks it, so clicks before binding do nothing.
   */
  public MaterialUiState state;
  public final MaterialsAdapter adapter;
  public final MaterialsListRowView rowView;

  public MaterialViewHolder(MaterialsAdapter adapter, RowBinding binding) {
    super((FrameLayout) binding.root);
    this.adapter = adapter;
    MaterialsListRowView materialsListRowView = (MaterialsListRowView) binding.progress;
    this.rowView = materialsListRowView;
    MaterialActionHandler editHandler = new MaterialActionHandler(this, adapter, 0);
    materialsListRowView.setCellClickListener(ColumnId.Edit, editHandler);
    MaterialActionHandler notesHandler = new MaterialActionHandler(this, adapter, 1);
    materialsListRowView.setCellClickListener(ColumnId.Notes, notesHandler);
    FrameLayout root = (FrameLayout) binding.image;
    root.setOnClickListener(v -> {
      if (state != null) {
        adapter.onMaterialClick.invoke(state.material);
      }
    });
    root.setOnLongClickListener(v -> {
      if (state != null) {
        adapter.onMaterialLongClick.invoke(state.material);
      }
      // Returning true consumes the long press, so no tap is delivered after it.
      return true;
    });
  }
}
