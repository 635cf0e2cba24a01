package paradise.sync2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import paradise.binding.RowBinding;
import paradise.fabric.FabricClickHandler;

/**
 * Row holder for a sync folder. item is assigned on bind and read by the click handler.
 */
public final class SyncFolderViewHolder extends RecyclerView.ViewHolder {
   public SyncFolderUiState item;
   public final RowBinding binding;

   public SyncFolderViewHolder(SyncFoldersAdapter adapter, RowBinding binding) {
      super((FrameLayout)binding.root);
      this.binding = binding;
      View view = this.itemView;
      // The code 15 picks the handler branch inside the shared click listener class.
      view.setOnClickListener(new FabricClickHandler(this, adapter, 15));
   }
}
