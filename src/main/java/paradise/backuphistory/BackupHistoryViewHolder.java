package paradise.backuphistory;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import paradise.backup.BackupItem;
import paradise.binding.RowBinding;

/**
 * Row holder for the backup list. Click (primary) and long-click (secondary) hand the row's backup to
 * the presenter; item is set when the row is bound, and a row without one ignores both.
 */
public final class BackupHistoryViewHolder extends RecyclerView.ViewHolder {
   public final BackupHistoryAdapter presenter;
   public final RowBinding binding;
   public BackupItem item;

   public BackupHistoryViewHolder(BackupHistoryAdapter presenter, RowBinding binding) {
      super((FrameLayout)binding.root);
      this.presenter = presenter;
      this.binding = binding;
      View view = this.itemView;
      view.setOnClickListener(v -> {
         if (item != null) {
            presenter.primary.invoke(item);
         }
      });
      view.setOnLongClickListener(v -> {
         if (item != null) {
            presenter.secondary.invoke(item);
         }
         return true;
      });
   }
}
