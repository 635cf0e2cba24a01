/*
 * Feeds the PDF page grid of the import screen. items holds the PdfPageUiState list.
 * onCreateViewHolder inflates one row and wraps its views in a PlaceholderBinding, and
 * onBindViewHolder paints a row from one page state. A row reads the view model kept in owner to
 * queue a missing preview, and PageViewHolder's listeners reach the fragment kept in host. Both
 * are fixed at construction, and the grid shows no rows until items is replaced.
 */
package paradise.pdfconvert;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.garrorel.crossstitch.R;
import com.garrorel.crossstitch.ui.pdf_converter.PDFImportFragment;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import paradise.util.StorageHelper;
import paradise.binding.PlaceholderBinding;

/**
 * One adapter serves two lists. viewType 0 shows PDF pages for the import view model (built here,
 * its host the import screen). viewType 1 shows saved patterns (PageAdapter.2.java).
 */
public final class PageAdapter extends RecyclerView.Adapter {
    /**
     * Holds the PdfImportViewModel and is cast back to that type on every bind.
     */
    public final Object owner;
    /**
     * Cast to PDFImportFragment by the click and long-click handlers; unlike viewModel, the
     * constructor does not null-check it.
     */
    public final Object host;
    /**
     * Each element is cast to PdfPageUiState when bound, and the list size is the row count.
     */
    public List items;

    public final int viewType;

    public PageAdapter(PdfImportViewModel viewModel, PDFImportFragment host) {
        super();
        this.viewType = 0;
        Intrinsics.checkNotNullParameter(viewModel, "viewModel");
        this.owner = viewModel;
        this.host = host;
        this.items = CollectionsKt.emptyList();
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        PageViewHolder holder = (PageViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        Object[] logArgs = new Object[2];
        logArgs[0] = "Get preview";

        PdfPageUiState pageState = (PdfPageUiState) this.items.get(position);

        Intrinsics.checkNotNullParameter(pageState, "state");

        PageAdapter adapter = holder.adapter;
        int index = pageState.pageIndex;
        // The holder keeps the page number and preview so its listeners report the page the row
        // shows now, even after the row is recycled.
        holder.pageIndex = index;
        holder.preview = pageState.preview;

        PlaceholderBinding binding = holder.binding;

        TextView title = binding.title;
        ImageView setPageButton = (ImageButton) binding.content;
        RelativeLayout background = (RelativeLayout) binding.progress;

        // Rows are labelled from 1, so pageIndex 0 shows "1".
        title.setText(String.valueOf(index + 1));
        ImageView imageView = (ImageView) binding.container;

        PdfImportViewModel importVM = (PdfImportViewModel) adapter.owner;

        importVM.getClass();
        logArgs[1] = index;
        StorageHelper.logDebug("PDFImportViewModel", logArgs);

        // The built state carries each page's preview (PdfRenderTask puts it there).
        Bitmap bitmap = pageState.preview;
        if (bitmap == null) {
            // Queue the preview load once per page (the loader keeps one task a key).
            PdfImportTasksKt.queuePagePreview(index, importVM);
        }

        // A null bitmap clears any image a recycled row still shows until the preview arrives.
        imageView.setImageBitmap(bitmap);
        // Color and icon are reset first because rows are reused; without this, a plain page would
        // keep the chart or palette look of the page bound before it.
        background.setBackgroundColor(0);
        setPageButton.setImageResource(R.drawable.ic_baseline_question_mark_24);
        if (pageState.isChartPage) {
            Context context1 = background.getContext();
            background.setBackgroundColor(context1.getColor(R.color.chart_page));
            setPageButton.setImageResource(R.drawable.ic_baseline_check_24);
        }

        // Checked after the chart flag, so a page that lies in both ranges ends up with the
        // palette color.
        if (pageState.isPalettePage) {
            Context context2 = background.getContext();
            background.setBackgroundColor(context2.getColor(R.color.palette_page));
            setPageButton.setImageResource(R.drawable.ic_baseline_check_24);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int n) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");

        // attachToRoot is false because RecyclerView adds the row itself.
        View view2 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.rv_item_pdf_page,
                viewGroup, false);

        RelativeLayout relativeLayout2 = (RelativeLayout) view2;

        // resId2 always holds the id looked up last, so when a lookup returns null the message
        // names that view; a missing ivImage, for example, produces a message that ends with the
        // ivImage resource name.
        int resId2 = R.id.btnSetPage;
        ImageButton btnSetPage = (ImageButton) view2.findViewById(resId2);

        if (!(btnSetPage == null)) {
            resId2 = R.id.ivImage;

            ImageView ivImage = (ImageView) view2.findViewById(resId2);

            if (!(ivImage == null)) {
                resId2 = R.id.rvItem;
                ConstraintLayout rvItem = (ConstraintLayout) view2.findViewById(resId2);

                if (!(rvItem == null)) {
                    resId2 = R.id.tvInfo;
                    TextView tvInfo = (TextView) view2.findViewById(resId2);

                    if (!(tvInfo == null)) {

                        // The root row fills two binding slots; bind later colors the
                        // RelativeLayout it reads back from the binding.
                        return new PageViewHolder(this, new PlaceholderBinding(
                                relativeLayout2, relativeLayout2, btnSetPage, ivImage, rvItem, tvInfo));
                    }
                }
            }
        }

        String string = "Missing required view with ID: ".concat(view2.getResources().getResourceName(resId2));

        throw new NullPointerException(string);
    }
}
