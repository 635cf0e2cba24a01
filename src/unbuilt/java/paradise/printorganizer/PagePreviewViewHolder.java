package paradise.printorganizer;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.q;

import paradise.binding.RowBinding;
import paradise.fabric.FabricClickHandler;

/**
 * Holds one page preview row; page is set on each bind so the click handler acts on the page
 * currently shown.
 */
public final class PagePreviewViewHolder extends q {
    public PagePreviewUiState page;
    public final RowBinding binding;

    public PagePreviewViewHolder(PagePreviewAdapter pagePreviewAdapter0, RowBinding rvItemPagePreviewBinding0) {
        super(((ConstraintLayout)rvItemPagePreviewBinding0.root));
        this.binding = rvItemPagePreviewBinding0;
        ((ConstraintLayout)rvItemPagePreviewBinding0.root).setOnClickListener(new FabricClickHandler(this, pagePreviewAdapter0, 11));
    }
}
