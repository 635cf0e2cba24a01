/*
 * Holds one sync folder row. The adapter sets item on bind, and a click hands the root view and
 * the item to the adapter's presenter; clicks are ignored while no item is bound.
 */
package paradise.sync2;

import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import paradise.binding.RowBinding;

public final class SyncFolderViewHolder extends RecyclerView.ViewHolder {
   public SyncFolderUiState item;
   public final RowBinding binding;

   public SyncFolderViewHolder(SyncFoldersAdapter adapter, RowBinding binding) {
      super((FrameLayout)binding.root);
      this.binding = binding;
      this.itemView.setOnClickListener(v -> {
         if (item != null) {
            adapter.presenter.invoke((FrameLayout) binding.root, item);
         }
      });
   }
}
