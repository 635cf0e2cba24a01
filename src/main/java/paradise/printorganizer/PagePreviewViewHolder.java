/*
 * Row holder that keeps the binding and the last bound page, and sends clicks on the row root to
 * the adapter's clickHandler with that page.
 */
package paradise.printorganizer;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import paradise.binding.RowBinding;

public final class PagePreviewViewHolder extends RecyclerView.ViewHolder {
    public PagePreviewUiState page;
    public final RowBinding binding;

    public PagePreviewViewHolder(PagePreviewAdapter pagePreviewAdapter0, RowBinding rvItemPagePreviewBinding0) {
        super(((ConstraintLayout)rvItemPagePreviewBinding0.root));
        this.binding = rvItemPagePreviewBinding0;
        ((ConstraintLayout)rvItemPagePreviewBinding0.root).setOnClickListener(v -> {
            // A click that arrives before the first bind has no page and is dropped.
            if (this.page != null) {
                pagePreviewAdapter0.clickHandler.invoke(this.page);
            }
        });
    }
}
