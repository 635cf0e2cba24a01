/*
 * View holder for one row of the replace list. Each of the row's four colour cells gets a listener
 * carrying its option number, and a tap is passed, with the row's item, to the adapter's
 * presenter.
 */
package paradise.colorsreplace;

import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.garrorel.crossstitch.ui.common.table.ReplaceListRowView;

import paradise.binding.RowBinding;
import paradise.itemview.ColumnId;
import paradise.sync2.SyncFoldersAdapter;
import paradise.table.CellTableView;

public final class ReplaceRowHolder extends RecyclerView.ViewHolder {
   public final SyncFoldersAdapter adapter;
   public final RowBinding binding;
   public ColorListUiItem item;

   public ReplaceRowHolder(SyncFoldersAdapter adapter, RowBinding binding) {
      super((FrameLayout)binding.root);
      this.adapter = adapter;
      this.binding = binding;
      // item is null until assigned, and onColorSelected ignores taps while it is.
      this.item = null;
      CellTableView row = (ReplaceListRowView)binding.progress;
      // Color is option 0, the original, and Color1 to Color3 are replacements 1 to 3.
      row.setCellClickListener(ColumnId.Color, new ReplaceColorListener(this, 0));
      row.setCellClickListener(ColumnId.Color1, new ReplaceColorListener(this, 1));
      row.setCellClickListener(ColumnId.Color2, new ReplaceColorListener(this, 2));
      row.setCellClickListener(ColumnId.Color3, new ReplaceColorListener(this, 3));
   }

   public final void onColorSelected(int buttonNo) {
      ColorListUiItem item = this.item;
      if (item != null) {
         this.adapter.presenter.invoke(item, buttonNo);
      }
   }
}
