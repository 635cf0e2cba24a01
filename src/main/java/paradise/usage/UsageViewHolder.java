/*
 * Row holder that keeps the row binding and its owning adapter, whose display flag and hint
 * onBindViewHolder reads; the binding's root frame becomes the item view.
 */
package paradise.usage;

import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import paradise.binding.RowBinding;

public final class UsageViewHolder extends RecyclerView.ViewHolder {
    public final UsageListAdapter adapter;
    public final RowBinding binding;

    public UsageViewHolder(UsageListAdapter usageListAdapter, RowBinding binding) {
        super((FrameLayout) binding.root);
        this.adapter = usageListAdapter;
        this.binding = binding;
    }
}
