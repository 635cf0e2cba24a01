package paradise.pdfconvert;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.garrorel.crossstitch.R;
import com.garrorel.crossstitch.db.PatternInfo;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import paradise.billing2.CoroutineTask;
import paradise.dg.Intrinsics;
import paradise.startup.Task2;
import paradise.importui.ImportProgressCallback;
import paradise.importui.PatternViewHolder;
import paradise.util.StorageHelper;
import paradise.l3.AdapterHost;
import paradise.pf.EmptyList;
import paradise.pg.BuildersKt;
import paradise.q1.FragmentContext;
import paradise.ui.Formats;
import paradise.executors.ImageStore;
import paradise.r9.ViewBinder;
import paradise.rg.TaskFailure;
import paradise.rg.TaskRunner;
import paradise.binding.PlaceholderBinding;
import paradise.binding.RadioGroupBinding;
import paradise.ads4.ClientSettings;
import paradise.ads4.LayoutInflater2;

/**
 * One adapter serves two lists. viewType 0 shows PDF pages for the import view model. viewType 1
 * shows saved patterns.
 */
public final class PageAdapter extends RecyclerView.Adapter {
    public final Object owner;
    public final Object host;
    public List items;

    public final int viewType;

    public PageAdapter(FragmentContext owner, ImportProgressCallback host) {
        super();
        this.viewType = 1;
        this.owner = owner;
        this.host = host;
        this.items = EmptyList.INSTANCE;
    }

    public PageAdapter(PdfImportViewModel viewModel, AdapterHost host) {
        super();
        this.viewType = 0;
        Intrinsics.checkNotNullParameter(viewModel, "viewModel");
        this.owner = viewModel;
        this.host = host;
        this.items = EmptyList.INSTANCE;
    }

    @Override
    public final int getItemCount() {
        switch (this.viewType) {
            case 0:
                return this.items.size();
            default:
                return this.items.size();
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        switch (this.viewType) {
            case 0: {
                PageViewHolder holder = (PageViewHolder) viewHolder;
                Intrinsics.checkNotNullParameter(holder, "holder");
                Object[] logArgs = new Object[2];
                logArgs[0] = "Get preview";

                PdfPageUiState pageState = (PdfPageUiState) this.items.get(position);

                Intrinsics.checkNotNullParameter(pageState, "state");

                PageAdapter adapter = holder.adapter;
                int index = pageState.pageIndex;
                holder.pageIndex = index;
                holder.preview = pageState.preview;

                PlaceholderBinding binding = holder.binding;

                TextView title = binding.title;
                ImageView setPageButton = (ImageButton) binding.content;
                RelativeLayout background = (RelativeLayout) binding.progress;

                title.setText(String.valueOf(index + 1));
                ImageView imageView = (ImageView) binding.container;

                PdfImportViewModel importVM = (PdfImportViewModel) adapter.owner;

                importVM.getClass();
                logArgs[1] = index;
                StorageHelper.log("PDFImportViewModel", logArgs);

                // The cache key joins the document prefix and the 0-based page index, so each
                // document's previews are cached separately.
                String key = importVM.cacheKeyPrefix + "_" + index;

                Bitmap bitmap = ImageStore.getInstance().getBitmapCache().get(key);
                if (bitmap == null) {
                    ClientSettings pageLoader = importVM.pageLoader;

                    String taskKey = String.valueOf(index);

                    PdfPageLoadTask task = new PdfPageLoadTask(index, importVM, null);

                    pageLoader.getClass();
                    Intrinsics.checkNotNullParameter(taskKey, "key");

                    // Queue the preview load once per page; forget the key if the queue refuses it.
                    ConcurrentHashMap.KeySetView activeKeys = (ConcurrentHashMap.KeySetView) pageLoader.activeKeys;
                    // The key set keeps each page to at most one queued load. If the channel
                    // rejects the task, the key is removed so a later bind can try again.
                    if (activeKeys.add(taskKey) && ((TaskRunner) pageLoader.taskChannel).trySend(new Task2(taskKey, task)) instanceof TaskFailure) {
                        activeKeys.remove(taskKey);
                    }
                    // The image stays blank until the load finishes and the page is rebound.
                    bitmap = null;
                }

                imageView.setImageBitmap(bitmap);
                // The color and icon are reset first, because recycled holders keep what the last
                // page set.
                background.setBackgroundColor(0);
                setPageButton.setImageResource(R.drawable.ic_baseline_question_mark_24);
                if (pageState.isChartPage) {
                    Context context1 = background.getContext();
                    background.setBackgroundColor(context1.getColor(R.color.chart_page));
                    setPageButton.setImageResource(R.drawable.ic_baseline_check_24);
                }

                // If a page is both a chart page and a palette page, the palette color wins, since
                // it is applied last.
                if (pageState.isPalettePage) {
                    Context context2 = background.getContext();
                    background.setBackgroundColor(context2.getColor(R.color.palette_page));
                    setPageButton.setImageResource(R.drawable.ic_baseline_check_24);
                }

                return;
            }

            default: {
                PatternViewHolder patternHolder = (PatternViewHolder) viewHolder;
                Intrinsics.checkNotNullParameter(patternHolder, "holder");
                Object[] formatArgs = new Object[1];

                PatternInfo pattern = (PatternInfo) this.items.get(position);
                Intrinsics.checkNotNullParameter(pattern, "item");

                patternHolder.pattern = pattern;

                RadioGroupBinding layout = patternHolder.binding;
                PageAdapter adapter = patternHolder.adapter;

                TextView textView = (TextView) layout.radioTwo;
                // Numbering is 1-based from the holder position.
                textView.setText(patternHolder.getPosition() + 1 + ". " + pattern.title);

                TextView progressView = (TextView) layout.checkBox;
                Context context = progressView.getContext();
                formatArgs[0] = Formats.progressFormat.format(pattern.progress);
                progressView.setText(context.getString(R.string.progress, formatArgs));

                ImageView preview = (ImageView) layout.radioOne;
                // The old preview is cleared so a recycled row shows no stale image while the
                // coroutine loads the new one.
                preview.setImageBitmap(null);

                BuildersKt.launch((FragmentContext) adapter.owner,
                        null, null, new CoroutineTask(pattern, patternHolder, null, 19), 3);

                return;
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int n) {
        switch (this.viewType) {
            case 0: {
                Intrinsics.checkNotNullParameter(viewGroup, "parent");

                View view2 = LayoutInflater2.inflate(viewGroup, R.layout.rv_item_pdf_page,
                        viewGroup, false);

                RelativeLayout relativeLayout2 = (RelativeLayout) view2;

                int resId2 = R.id.btnSetPage;
                ImageButton btnSetPage = (ImageButton) ViewBinder.findChildViewById(view2, resId2);

                // Each required child is looked up in turn. resId2 keeps the ID of the first
                // missing one for the error message.
                if (!(btnSetPage == null)) {
                    resId2 = R.id.ivImage;

                    ImageView ivImage = (ImageView) ViewBinder.findChildViewById(view2, resId2);

                    if (!(ivImage == null)) {
                        resId2 = R.id.rvItem;
                        ConstraintLayout rvItem = (ConstraintLayout) ViewBinder.findChildViewById(view2, resId2);

                        if (!(rvItem == null)) {
                            resId2 = R.id.tvInfo;
                            TextView tvInfo = (TextView) ViewBinder.findChildViewById(view2, resId2);

                            if (!(tvInfo == null)) {

                                return new PageViewHolder(this, new PlaceholderBinding(
                                        relativeLayout2, relativeLayout2, btnSetPage, ivImage, rvItem, tvInfo));
                            }
                        }
                    }
                }

                // Inflation fails fast if the layout lacks any of the four views.
                String string = "Missing required view with ID: ".concat(view2.getResources().getResourceName(resId2));

                throw new NullPointerException(string);
            }

            default: {
                Intrinsics.checkNotNullParameter(viewGroup, "parent");

                View view = LayoutInflater2.inflate(viewGroup, R.layout.rv_item_favorite_pattern_list,
                        viewGroup, false);

                ConstraintLayout rvItemFavoritesPattern = ((ConstraintLayout) view);

                int resId = R.id.patternPreview;

                ImageView patternPreview = (ImageView) ViewBinder.findChildViewById(view, resId);

                if (!(patternPreview == null)) {
                    resId = R.id.textInfo;

                    TextView textInfo = (TextView) ViewBinder.findChildViewById(view, resId);

                    if (!(textInfo == null)) {
                        resId = R.id.textProgress;

                        TextView textProgress = (TextView) ViewBinder.findChildViewById(view, resId);

                        if (!(textProgress == null)) {

                            RadioGroupBinding favoritesPatternBinding = new RadioGroupBinding(rvItemFavoritesPattern,
                                    patternPreview, textInfo, textProgress);

                            return new PatternViewHolder(this, favoritesPatternBinding);
                        }
                    }
                }

                String string1 = "Missing required view with ID: ".concat(view.getResources().getResourceName(resId));
                throw new NullPointerException(string1);
            }
        }
    }
}
