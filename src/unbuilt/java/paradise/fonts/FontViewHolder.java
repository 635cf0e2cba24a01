/*
 * Wraps one inflated font-preview row and keeps its owning adapter and binding. On construction it
 * gives the row's FontView the adapter's onSymbolSelectedListener, so symbol taps in every row
 * report to that one listener.
 */
package paradise.fonts;

import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.garrorel.crossstitch.ui.dialogs.material_edit.FontView;

import paradise.binding.RowBinding;

public final class FontViewHolder extends RecyclerView.ViewHolder {

    public final FontPreviewAdapter adapter;

    public final RowBinding binding;

    public FontViewHolder(FontPreviewAdapter fontPreviewAdapter, RowBinding binding) {
        super((RelativeLayout) binding.root);
        this.adapter = fontPreviewAdapter;
        this.binding = binding;

        FontView fontView = (FontView) this.binding.primaryView;
        fontView.setOnSymbolSelectedListener(this.adapter.onSymbolSelectedListener);
    }
}
