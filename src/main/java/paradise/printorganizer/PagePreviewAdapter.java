/*
 * Feeds a RecyclerView with one preview row per PagePreviewUiState in pages, which starts empty.
 * onCreateViewHolder inflates a row and binds its image and progress views, failing fast if either
 * is absent. onBindViewHolder stores the page on the holder and shows its spinner state and
 * bitmap. Row clicks reach clickHandler through the holder.
 */
package paradise.printorganizer;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import android.view.LayoutInflater;
import androidx.recyclerview.widget.RecyclerView;

import com.garrorel.crossstitch.R;

import java.util.List;

import paradise.binding.RowBinding;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.collections.CollectionsKt;
import androidx.viewbinding.ViewBindings;

public final class PagePreviewAdapter extends RecyclerView.Adapter {
    /**
     * Receives the tapped page's state from the view holder's click listener.
     */
    public final Function1 clickHandler;
    /**
     * Current rows in display order. Assigning a new list does not refresh the RecyclerView by
     * itself; a notify call on the adapter has to follow.
     */
    public List pages;

    public PagePreviewAdapter(Function1 actionRouter0) {
        this.clickHandler = actionRouter0;
        this.pages = CollectionsKt.emptyList();
    }

    @Override  // androidx.recyclerview.widget.RecyclerView$Adapter
    public final int getItemCount() {
        return this.pages.size();
    }

    @Override  // androidx.recyclerview.widget.RecyclerView$Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder q0, int v) {
        PagePreviewViewHolder pagePreviewViewHolder0 = (PagePreviewViewHolder)q0;
        Intrinsics.checkNotNullParameter(pagePreviewViewHolder0, "holder");
        PagePreviewUiState pagePreviewUiState0 = (PagePreviewUiState)this.pages.get(v);
        Intrinsics.checkNotNullParameter(pagePreviewUiState0, "page");
        // Saving the page here lets a later click on this recycled row report the state bound most
        // recently.
        pagePreviewViewHolder0.page = pagePreviewUiState0;
        RowBinding rvItemPagePreviewBinding0 = pagePreviewViewHolder0.binding;
        ProgressBar progressBar0 = (ProgressBar)rvItemPagePreviewBinding0.progress;
        // Visibility is changed only when it differs from the current value, which avoids layout
        // requests on every rebind.
        if(pagePreviewUiState0.loading) {
            if(progressBar0.getVisibility() != View.VISIBLE) {
                progressBar0.setVisibility(View.VISIBLE);
            }
        }
        else if(progressBar0.getVisibility() != View.GONE) {
            progressBar0.setVisibility(View.GONE);
        }
        ((ImageView)rvItemPagePreviewBinding0.image).setImageBitmap(pagePreviewUiState0.preview);
    }

    @Override  // androidx.recyclerview.widget.RecyclerView$Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup0, int v) {
        Intrinsics.checkNotNullParameter(viewGroup0, "parent");
        // attachToRoot is false because RecyclerView attaches rows itself.
        View view0 = LayoutInflater.from(viewGroup0.getContext()).inflate(R.layout.rv_item_page_preview, viewGroup0, false);
        // v1 tracks the id being looked up, so the exception below names the first missing view:
        // imagePage if the image is absent, otherwise progressLoading.
        int v1 = R.id.imagePage;
        ImageView imageView0 = (ImageView)ViewBindings.findChildViewById(view0, R.id.imagePage);
        if(imageView0 != null) {
            v1 = R.id.progressLoading;
            ProgressBar progressBar0 = (ProgressBar)ViewBindings.findChildViewById(view0, R.id.progressLoading);
            if(progressBar0 != null) {
                // The layout root must be a ConstraintLayout, or this cast throws.
                ConstraintLayout constraintLayout0 = (ConstraintLayout)view0;
                RowBinding rvItemPagePreviewBinding0 = new RowBinding(constraintLayout0, imageView0, progressBar0);
                return new PagePreviewViewHolder(this, rvItemPagePreviewBinding0);
            }
        }
        throw new NullPointerException("Missing required view with ID: " + view0.getResources().getResourceName(v1));
    }
}
