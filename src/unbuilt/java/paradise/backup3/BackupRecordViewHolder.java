/*
 * View holder for one backup row. The RowBinding root, which must be a FrameLayout, becomes the
 * item view. That view gets a FabricClickHandler and an ItemLongClickListener, each built with
 * this holder and the BackupListAdapter. record starts null and is assigned from outside.
 */
package paradise.backup3;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import paradise.backup2.BackupListAdapter;
import paradise.binding.RowBinding;
import paradise.fabric.FabricClickHandler;
import paradise.files.ItemLongClickListener;

public final class BackupRecordViewHolder extends RecyclerView.ViewHolder {

    public final BackupListAdapter callbacks;
    public final RowBinding binding;
    public BackupRecordUiState record;

    public BackupRecordViewHolder(BackupListAdapter callbacks, RowBinding binding) {
        super((FrameLayout) binding.rootView);
        View itemView = this.itemView;
        this.callbacks = callbacks;
        this.binding = binding;
        itemView.setOnClickListener(new FabricClickHandler(this, callbacks, 16));
        itemView.setOnLongClickListener(new ItemLongClickListener(this, callbacks, 6));
    }
}
