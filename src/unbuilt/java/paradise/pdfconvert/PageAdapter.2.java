/*
 * Binds a list of saved patterns to RecyclerView rows. Each row shows a numbered title, a
 * formatted progress line and a preview image. onCreateViewHolder inflates the row layout, looks
 * up its three child views and wraps them in a RadioGroupBinding held by a PatternViewHolder,
 * which keeps a reference to this adapter. onBindViewHolder fills the two texts at once, then
 * launches a coroutine on the owner FragmentContext to load the preview. items is a public,
 * replaceable list that starts empty, and getItemCount reads its size.
 */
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
 * One adapter serves two lists. viewType 0 shows PDF pages for the import view model (built in
 * src/main/java). viewType 1 shows saved patterns: waits here.
 */
public final class PageAdapter extends RecyclerView.Adapter {
    /**
     * Used as the coroutine scope for preview loads, and bind casts it to FragmentContext, so it
     * must stay one.
     */
    public final Object owner;
    public final Object host;
    /**
     * A raw list whose elements are cast to PatternInfo on bind, so any other element type throws
     * ClassCastException there.
     */
    public List items;

    public final int viewType;

    public PageAdapter(FragmentContext owner, ImportProgressCallback host) {
        super();
        this.viewType = 1;
        this.owner = owner;
        this.host = host;
        this.items = EmptyList.INSTANCE;
    }

    @Override
    public final int getItemCount() {
        switch (this.viewType) {
            default:
                return this.items.size();
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        switch (this.viewType) {
            default: {
                PatternViewHolder patternHolder = (PatternViewHolder) viewHolder;
                Intrinsics.checkNotNullParameter(patternHolder, "holder");
                Object[] formatArgs = new Object[1];

                // position indexes items directly, so replacing items without notifying the
                // adapter can leave a stale position outside the list.
                PatternInfo pattern = (PatternInfo) this.items.get(position);
                Intrinsics.checkNotNullParameter(pattern, "item");

                // The holder keeps the item it currently shows, and the coroutine below receives
                // both the pattern and the holder.
                patternHolder.pattern = pattern;

                RadioGroupBinding layout = patternHolder.binding;
                // The holder was built with this adapter in onCreateViewHolder, so this is the
                // same instance and its owner is the scope used below.
                PageAdapter adapter = patternHolder.adapter;

                TextView textView = (TextView) layout.radioTwo;
                // Numbering is 1-based from the holder position.
                textView.setText(patternHolder.getPosition() + 1 + ". " + pattern.title);

                TextView progressView = (TextView) layout.checkBox;
                Context context = progressView.getContext();
                // progressFormat turns the progress value into text, which fills the placeholder
                // of R.string.progress.
                formatArgs[0] = Formats.progressFormat.format(pattern.progress);
                progressView.setText(context.getString(R.string.progress, formatArgs));

                ImageView preview = (ImageView) layout.radioOne;
                // The old preview is cleared so a recycled row shows no stale image while the
                // coroutine loads the new one.
                preview.setImageBitmap(null);

                // Each bind launches its own load in the owner's coroutine scope and hands the
                // task both the pattern and the holder it was bound to.
                BuildersKt.launch((FragmentContext) adapter.owner,
                        null, null, new CoroutineTask(pattern, patternHolder, null, 19), 3);

                return;
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int n) {
        switch (this.viewType) {
            default: {
                Intrinsics.checkNotNullParameter(viewGroup, "parent");

                // attachToRoot is false because RecyclerView attaches the row itself, and
                // attaching it here as well would add it to the parent twice.
                View view = LayoutInflater2.inflate(viewGroup, R.layout.rv_item_favorite_pattern_list,
                        viewGroup, false);

                ConstraintLayout rvItemFavoritesPattern = ((ConstraintLayout) view);

                // resId always holds the ID being looked up, so if a lookup fails, the error names
                // the first missing view.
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

                // Reached only when a lookup returned null. For example, a layout without
                // textProgress throws with that ID's resource name in the message.
                String string1 = "Missing required view with ID: ".concat(view.getResources().getResourceName(resId));
                throw new NullPointerException(string1);
            }
        }
    }
}
