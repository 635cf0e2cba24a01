/*
 * Holds one page row's binding and the page it shows, and wires the listeners once at creation. A
 * click on the footer reports the page, a long click on it opens the page menu, and the set-page
 * button opens the same menu through PageClickListener kind 1.
 */
package paradise.pdfconvert;

import android.graphics.Bitmap;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import paradise.binding.PlaceholderBinding;

public final class PageViewHolder extends RecyclerView.ViewHolder {
    public final PlaceholderBinding binding;
    public final PageAdapter adapter;
    /**
     * Rewritten on every bind and read by the listeners only when they fire.
     */
    public int pageIndex;
    public Bitmap preview;

    public PageViewHolder(PageAdapter adapter, PlaceholderBinding binding) {
        super((RelativeLayout) binding.root);
        this.adapter = adapter;
        this.binding = binding;

        ConstraintLayout constraintLayout = (ConstraintLayout) binding.footer;
        constraintLayout.setOnClickListener(new PageClickListener(adapter, this, 0));
        // Long click on the footer opens the page menu (files.ItemLongClickListener kind 2).
        constraintLayout.setOnLongClickListener(view -> {
            ((com.garrorel.crossstitch.ui.pdf_converter.PDFImportFragment) adapter.host).showPageMenu(view, this.pageIndex);
            // Returning true consumes the long press, so the plain click listener does not also
            // fire.
            return true;
        });

        ((ImageButton) binding.content).setOnClickListener(new PageClickListener(adapter, this, 1));
    }
}
