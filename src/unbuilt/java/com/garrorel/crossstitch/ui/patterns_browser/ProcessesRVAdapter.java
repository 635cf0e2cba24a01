/*
 * Supplies the rows of a grid of saved pattern files. loadPatterns reads PatternFileInfo records
 * from the database, filtered by searchQuery when it is set. onBindViewHolder fills each row with
 * a title, size info, progress, a preview image and a warning for some storage folders. Preview
 * bitmaps come from a shared cache keyed by path and modification time; on a miss a background
 * task loads them and reports to the row's previewListener. Row taps go through ViewHolder to the
 * OnItemActionListener given at construction.
 */
package com.garrorel.crossstitch.ui.patterns_browser;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.garrorel.crossstitch.R;
import com.garrorel.crossstitch.db.AppDatabase;
import com.garrorel.crossstitch.db.PatternFileInfo;
import com.garrorel.crossstitch.ui.common.views.PatternIconView;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import paradise.cache.PreviewCache;
import paradise.common.Dialogs;
import paradise.common.TaskListener;
import paradise.executors.AppExecutors;
import paradise.preview.PreviewResult;
import paradise.tasks.PreviewLoadTask;
import paradise.utils.AppUtils;

public final class ProcessesRVAdapter extends RecyclerView.Adapter {
    /**
     * Up to two decimals with no trailing zeros: 37.5 gives "37.5", 33.3333 gives "33.33" and 50.0
     * gives "50".
     */
    public static final DecimalFormat percentFormat = new DecimalFormat("0.##");

    public final LayoutInflater inflater;
    public final Context context;
    public final OnItemActionListener listener;
    public final GridLayoutManager layoutManager;
    /**
     * Read only by loadPatterns, so a new value has no effect until loadPatterns runs; null or
     * empty means no filter.
     */
    public String searchQuery;

    public List<PatternFileInfo> items = new ArrayList<>();

    public ProcessesRVAdapter(Context context, GridLayoutManager layoutManager, OnItemActionListener listener) {
        new Handler(Looper.getMainLooper());
        this.context = context;
        this.listener = listener;
        this.layoutManager = layoutManager;
        this.inflater = LayoutInflater.from(context);

        // Items are loaded synchronously, so the list is filled before the constructor returns.
        loadPatterns();
    }

    @NonNull
    public static String formatProgress(PatternFileInfo fileInfo) {
        int completedStitches = fileInfo.completedFullStitches + fileInfo.completedHalfStitches + fileInfo.completedPetiteStitches + fileInfo.completedQuarterStitches + fileInfo.completedBackStitches;
        int totalStitches = fileInfo.totalFullStitches + fileInfo.totalHalfStitches + fileInfo.totalPetiteStitches + fileInfo.totalQuarterStitches + fileInfo.totalBackStitches;
        float progressPercent = 100;
        if (totalStitches != 0) {
            progressPercent = 100f * ((float) completedStitches / totalStitches);
        }
        return percentFormat.format(progressPercent) + "%";
    }

    public void loadPatterns() {
        // The search query is matched as a substring
        if (TextUtils.isEmpty(searchQuery))
            items = AppDatabase.instance.patternFileInfoDao().getAll();
        else
            items = AppDatabase.instance.patternFileInfoDao().search("%" + searchQuery + "%");
        // Full refresh: every visible row rebinds, because no per-item change is computed.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        final ViewHolder holder = (ViewHolder) viewHolder;
        PatternFileInfo fileInfo = items.get(position);
        // Stored on the holder so that click handlers and the preview callback act on the item
        // this row now shows.
        holder.fileInfo = fileInfo;

        String s = fileInfo.title;

        // A missing title is derived from the file path and written back to the database, so later
        // binds find it already set.
        if (TextUtils.isEmpty(s)) {
            fileInfo.title = AppUtils.getFileTitle(fileInfo.filePath);
            AppDatabase.instance.patternFileInfoDao().update(fileInfo);
        }

        // Clears any bitmap left from the item this recycled holder showed before the new preview
        // arrives.
        holder.patternView.setPreview(null);
        holder.patternView.setPatternSize(fileInfo.width, fileInfo.height);
        holder.tvTitle.setText(fileInfo.title);

        // Divides layoutManager.o by its G, with G clamped to at least 1 to avoid division by
        // zero; a result under 120 dp counts as small and hides tvInfo.
        final int screenWidthAdjusted = layoutManager.o / Math.max(1, layoutManager.G);
        final boolean smallSize = screenWidthAdjusted < AppUtils.dpToPx(120);

        if (!smallSize) {
            holder.tvInfo.setVisibility(View.VISIBLE);
            // Formatted with width, height and the sum of the five stitch totals, the same sum
            // that formatProgress uses.
            holder.tvInfo.setText(String.format(context.getString(R.string.pattern_info_text), fileInfo.width, fileInfo.height, (fileInfo.totalFullStitches + fileInfo.totalHalfStitches + fileInfo.totalPetiteStitches + fileInfo.totalQuarterStitches + fileInfo.totalBackStitches)));
        } else {
            holder.tvInfo.setVisibility(View.GONE);
        }

        // Zero progress hides the label; any other value is shown with percentFormat plus a fixed
        // suffix.
        if (fileInfo.getProgress() != 0) {
            holder.tvProgress.setVisibility(View.VISIBLE);
            holder.tvProgress.setText(percentFormat.format(fileInfo.getProgress()) + "% \uD83D\uDCC8");
        } else {
            holder.tvProgress.setVisibility(View.GONE);
        }

        File file = new File(fileInfo.filePath);
        if (file.exists()) {
            // The key includes lastModified, so a file edited on disk gets a new key and a fresh
            // preview instead of the cached one.
            Bitmap preview = PreviewCache.getInstance().getBitmapCache().get(file.getAbsolutePath() + "_" + file.lastModified());
            if (preview != null) {
                holder.patternView.setPreview(preview);
            } else {
                // previewListener belongs to the holder; if the holder is rebound before the task
                // finishes, its path check drops the stale result.
                AppExecutors.background.execute(new PreviewLoadTask(file, true, holder.previewListener));
            }
        } else {
            PatternIconView patternView = holder.patternView;
            // A missing file gets an error text instead of a preview; postInvalidate requests a
            // redraw of the icon view.
            patternView.errorText = context.getString(R.string.file_not_found_error);
            patternView.postInvalidate();
        }


        // Show a warning for files in app data, temp or Bluetooth folders
        if (fileInfo.filePath.toLowerCase().contains("/android/data/")
                || fileInfo.filePath.toLowerCase().contains("temp/")
                || fileInfo.filePath.toLowerCase().contains("bluetooth/")) {
            // The checks run on the lowercased path and match anywhere in it; for example,
            // "/storage/MyTemp/x" contains "temp/" and also shows the warning.
            holder.btnDestinationWarning.setVisibility(View.VISIBLE);
        } else {
            holder.btnDestinationWarning.setVisibility(View.GONE);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the root's XML layout params are not resolved against
        // the RecyclerView.
        @SuppressLint("InflateParams") View itemView = inflater.inflate(R.layout.rv_item_process, null);
        return new ViewHolder(itemView, context, listener);
    }

    /**
     * Holds one row's views and its current fileInfo; its handlers are reached through the
     * listener classes that the generated binding attaches.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView
        PatternIconView patternView;

        @BindView
        TextView tvInfo;

        @BindView
        TextView tvProgress;

        @BindView
        TextView tvTitle;

        @BindView
        View btnDestinationWarning;

        public PatternFileInfo fileInfo;

        public final OnItemActionListener listener;
        public final Context context;

        /**
         * Receives the result of the background preview load; onFile does nothing.
         */
        public final TaskListener previewListener = new TaskListener() {
            @Override
            public void onResult(Object result) {
                PreviewResult r = (PreviewResult) result;
                // Compares against the bound item's path, so a result for a file this holder no
                // longer shows is ignored; a null bitmap shows the no-preview state.
                if (fileInfo.filePath.equals(r.file.getAbsolutePath())) {
                    if (r.bitmap != null) {
                        patternView.setPreview(r.bitmap);
                    } else {
                        patternView.showNoPreview();
                    }
                }
            }

            @Override
            public void onFile(File file) {
            }
        };

        @OnLongClick()
        public boolean onLongClick(View view) {
            listener.onItemLongClick(fileInfo);
            // Returning true consumes the long press, so no ordinary click follows it.
            return true;
        }

        @OnClick()
        public void onClick(View view) {
            listener.onItemClick(fileInfo);
        }

        @OnClick()
        public void btnMenuClick(View view) {
            listener.onMenuClick(view, fileInfo);
        }

        @OnClick()
        public void btnDestinationWarningClick(View view) {
            String message = context.getString(R.string.destination_info, fileInfo.filePath);
            // The message includes the row's full path; the dialog's action object receives the
            // adapter and this row's fileInfo.
            Dialogs.showDialog(context, R.string.destination_warning, message, new paradise.za.a(1, ProcessesRVAdapter.this, fileInfo));
        }

        public ViewHolder(View view, Context context, OnItemActionListener listener) {
            super(view);
            ButterKnife.a(view, this);
            this.listener = listener;
            this.context = context;
        }
    }

    /**
     * Passed to the adapter constructor and shared by every holder; it receives row taps, long
     * presses and menu-button taps with the item's PatternFileInfo.
     */
    public interface OnItemActionListener {
        void onItemClick(PatternFileInfo pattern);

        void onMenuClick(View view, PatternFileInfo fileInfo);

        void onItemLongClick(PatternFileInfo pattern);
    }
}
