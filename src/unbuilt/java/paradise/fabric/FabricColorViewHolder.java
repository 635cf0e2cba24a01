/*
 * Row holder for one fabric floss; it sends clicks on its frame to FabricClickHandler kind 0,
 * which passes the floss last bound here to the adapter's listener.
 */
package paradise.fabric;

import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import paradise.binding.RowBinding;
import paradise.color2.Floss;

public final class FabricColorViewHolder extends RecyclerView.ViewHolder {
    /**
     * Null until the adapter binds a floss to this row.
     */
    public Floss floss;
    public final RowBinding binding;

    public FabricColorViewHolder(final FabricColorAdapter adapter, final RowBinding binding) {
        super((FrameLayout) binding.root);
        this.binding = binding;
        ((FrameLayout) binding.frame).setOnClickListener(new FabricClickHandler(this, adapter, 0));
    }
}
