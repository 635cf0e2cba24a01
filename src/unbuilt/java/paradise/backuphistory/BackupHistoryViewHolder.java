package paradise.backuphistory;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import paradise.backup.BackupItem;
import paradise.backup2.BackupListAdapter;
import paradise.binding.RowBinding;
import paradise.fabric.FabricClickHandler;
import paradise.files.ItemLongClickListener;

/**
 * Row holder for the backup list. Click and long-click are handed to the presenter, and item is
 * set when the row is bound.
 */
public final class BackupHistoryViewHolder extends RecyclerView.ViewHolder {
   public final BackupListAdapter presenter;
   public final RowBinding binding;
   public BackupItem item;

   public BackupHistoryViewHolder(BackupListAdapter presenter, RowBinding binding) {
      super((FrameLayout)binding.root);
      this.presenter = presenter;
      this.binding = binding;
      View view = this.itemView;
      // The third argument picks which handler runs inside the shared listener class; changing it
      // changes the action.
      view.setOnClickListener(new FabricClickHandler(this, presenter, 14));
      view.setOnLongClickListener(new ItemLongClickListener(this, presenter, 5));
   }
}
