/*
 * Backs a grid of saved pattern records read from the database, optionally filtered by
 * searchQuery, and binds each record to a card showing title, size, stitch count, progress and a
 * preview taken from PreviewCache or loaded through FilesRVAdapter. reloadItems replaces the whole
 * list, so it must be called after searchQuery changes before the filter takes effect. Each
 * ViewHolder keeps the record it was last bound to in info, and its click handlers act on that
 * record: opening the pattern, showing a per-item menu, confirming a storage-location warning, or
 * falling back to backup history when the file is gone.
 */
package com.garrorel.crossstitch.ui.adapters;

import logging.Logger;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.view.menu.f_2;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.bluelinelabs.logansquare.LoganSquare;
import com.garrorel.crossstitch.MainActivity;
import com.garrorel.crossstitch.MyApp;
import com.garrorel.crossstitch.R;
import com.garrorel.crossstitch.db.AppDatabase;
import com.garrorel.crossstitch.db.PatternFileInfo;
import com.garrorel.crossstitch.ui.dialogs.BackupHistoryDialog;
import com.garrorel.crossstitch.ui.fragments.ProcessesFragment;
import com.garrorel.crossstitch.ui.views.PatternIconView;

import listeners.DestinationWarningAction;
import com.garrorel.crossstitch.ui.adapters.PreviewLoadListener;
import listeners.ProcessMenuItemListener;

import handlers.ItemClickHandler;

import backup.BackupFile;
import backup.BackupManager;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import utils.DialogUtils;

import images.PreviewCache;

public final class ProcessesRVAdapter extends RecyclerView.Adapter {
    /**
     * Shows at most two decimals and drops trailing zeros, so 33.333 becomes "33.33" and 50.0
     * becomes "50".
     */
    public static final DecimalFormat percentFormat = new DecimalFormat("0.##");
    public final ProcessesAdapterListener listener;
    public final Context context;
    public final GridLayoutManager layoutManager;
    public final LayoutInflater inflater;
    /**
     * Replaced as a whole by reloadItems rather than edited in place; onBindViewHolder and
     * getItemCount read it directly.
     */
    public List<PatternFileInfo> items = new ArrayList<>();

    public ProcessesRVAdapter(Context context, RecyclerView recyclerView, GridLayoutManager layoutManager, ItemClickHandler listener) {
        new Handler(Looper.getMainLooper());
        this.context = context;
        this.listener = listener;
        this.layoutManager = layoutManager;
        this.inflater = LayoutInflater.from(context);

        // getItemViewType is not overridden, so every card is view type 0 and up to 30 spare cards
        // can be pooled for reuse.
        recyclerView.getRecycledViewPool().setMaxRecycledViews(0, 30);

        // Loads the list from the database during construction, so the adapter has items before
        // the first layout pass.
        reloadItems();
    }


    /**
     * Adds up the done counts across all five stitch kinds and divides by the total. The cast
     * keeps the division fractional: 30 done of 120 gives 25.0, shown as "25%". A pattern with no
     * stitches counts as 100%.
     */
    public static String formatPercent(PatternFileInfo item) {
        int crossStitched = item.fullStitchesDone + item.halfStitchesDone + item.backStitchesDone + item.quarterStitchesDone + item.frenchKnotsDone;
        int stitches = item.fullStitches + item.halfStitches + item.backStitches + item.quarterStitches + item.frenchKnots;
        float progress = stitches != 0 ? 100f * ((float) crossStitched / stitches) : 100f;
        return percentFormat.format(progress) + "%";
    }

    /**
     * Writes a zip named "<title>_<progress>.progress" into the app cache, for example
     * "Rose_12.5.progress", and overwrites any file of that name. The zip holds the pattern file
     * and the progress file, each under its base name, plus an "info" entry with the record
     * serialized by LoganSquare. ZipOutputStream rejects duplicate entry names, so two files with
     * the same base name make putNextEntry throw.
     */
    public static File createProgressArchive(PatternFileInfo info) throws IOException {
        DecimalFormat decimalFormat = new DecimalFormat("0.##");

        List<String> files = Arrays.asList(info.filePath, info.progressFilePath);

        String out = MyApp.appContext.getCacheDir().getAbsolutePath() + "/" + info.title + "_" + decimalFormat.format(info.getProgress()) + ".progress";
        int BUFFER = 2048;
        BufferedInputStream origin;

        FileOutputStream dest = new FileOutputStream(out);
        ZipOutputStream zipOut = new ZipOutputStream(dest);
        byte data[] = new byte[BUFFER];
        for (String file : files) {
            File fileToZip = new File(file);
            ZipEntry entry = new ZipEntry(fileToZip.getName());
            zipOut.putNextEntry(entry);
            FileInputStream fi = new FileInputStream(file);
            origin = new BufferedInputStream(fi, BUFFER);
            int count;
            // Copies in 2048-byte chunks until read returns -1 at end of file; count may be
            // smaller than the buffer on the last chunk.
            while ((count = origin.read(data, 0, BUFFER)) != -1) {
                zipOut.write(data, 0, count);
            }
            origin.close();
            zipOut.closeEntry();
        }
        ZipEntry entry = new ZipEntry("info");
        zipOut.putNextEntry(entry);
        byte[] bytes = LoganSquare.serialize(info).getBytes();
        zipOut.write(bytes, 0, bytes.length);
        zipOut.closeEntry();

        zipOut.close();
        File file = new File(out);
        return file;
    }

    /**
     * Null or empty means reloadItems loads every record; it is read only when reloadItems runs.
     */
    public String searchQuery;

    /**
     * Has no methods; ViewHolder.onClick casts it to ItemClickHandler to reach the fragment, so
     * any other implementation fails there.
     */
    public interface ProcessesAdapterListener {

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        Logger.log(Log.INFO, "ProcessesRVAdapter", "onCreateViewHolder viewType", viewType);

        // With a null parent the layout_ attributes of the XML root are not applied, so the card's
        // size comes from the RecyclerView's defaults.
        android.view.View rvItem = inflater.inflate(R.layout.rv_item_process2, null);
        return new ViewHolder(rvItem, context, listener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
        ViewHolder h = (ViewHolder) holder;
        Logger.log(Log.INFO, "ProcessesRVAdapter", "onBindViewHolder", pos);

        PatternFileInfo item = items.get(pos);
        h.info = item;

        // A record with no title gets one derived from its file path, which is written back to the
        // database at once so later binds skip this step.
        if (TextUtils.isEmpty(item.title)) {
            item.title = DialogUtils.getFileTitle(item.filePath);
            AppDatabase.instance.patternFileInfoDao().update(item);
        }

        // Holders are reused, so the previous item's bitmap is cleared first; without this a stale
        // preview would show until the new one arrives.
        h.patternView.setPreview(null);
        h.patternView.setPatternSize(item.width, item.height);
        h.tvTitle.setText(item.title);

        // Divides the layout width by layoutManager.q, with Math.max guarding against division by
        // zero; at 600 px wide and q of 3 each card is 200 px, which is then compared with 120 dp
        // converted to pixels.
        int cardWidth = layoutManager.getWidth() / Math.max(1, layoutManager.q);
        boolean isSmall = cardWidth < DialogUtils.dpToPx(120);

        // Only wide cards get the detail text, for example "40 x 60" on one line and the stitches
        // label followed by the summed stitch count on the next.
        if (!isSmall) {
            h.tvInfo.setVisibility(View.VISIBLE);


            String part1 = String.format("%d x %d", item.width, item.height);
            String part2 = context.getString(R.string.stitches) + " " + (item.fullStitches + item.halfStitches + item.backStitches + item.quarterStitches + item.frenchKnots);
            String details = part1 + "\n" + part2;

            h.tvInfo.setText(details);

        } else {
            h.tvInfo.setVisibility(View.GONE);
        }

        // Zero progress hides the label. Small cards show only the number, such as "12.5%", while
        // wide cards wrap it in the R.string.progress text.
        if (item.getProgress() != 0) {
            h.tvProgress.setVisibility(View.VISIBLE);
            if (!isSmall) {
                h.tvProgress.setText(context.getString(R.string.progress, percentFormat.format(item.getProgress()) + "%"));
            } else {
                h.tvProgress.setText(percentFormat.format(item.getProgress()) + "%");
            }
        } else {
            h.tvProgress.setVisibility(View.GONE);
        }

        File file = new File(item.filePath);
        // A cached bitmap under FilesRVAdapter's preview key is shown at once; on a miss loading
        // is handed to FilesRVAdapter, and the result comes back through previewListener.
        if (file.exists()) {
            Bitmap preview = PreviewCache.getInstance().getMemoryCache().get(FilesRVAdapter.getPreviewKey(file));
            if (preview != null) {
                h.patternView.setPreview(preview);
            } else {
                FilesRVAdapter.loadPreview(h.previewListener, file, true);
            }
        } else {
            h.patternView.errorText = context.getString(R.string.file_not_found_error);
            h.patternView.postInvalidate();
        }

        // Paths are lowercased before matching, so "/storage/emulated/0/Android/data/..." also
        // triggers the warning button, as do paths containing "temp/" or "bluetooth/".
        if (item.filePath.toLowerCase().contains("/android/data/") || item.filePath.toLowerCase().contains("temp/") || item.filePath.toLowerCase().contains("bluetooth/")) {
            h.btnDestinationWarning.setVisibility(View.VISIBLE);
        } else {
            h.btnDestinationWarning.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * A non-empty query is wrapped in % on both sides before it is passed to search, so "rose"
     * becomes "%rose%". notifyDataSetChanged then rebinds every visible card.
     */
    public final void reloadItems() {
        if (TextUtils.isEmpty(searchQuery)) {
            items = AppDatabase.instance.patternFileInfoDao().getAll();
        } else {
            items = AppDatabase.instance.patternFileInfoDao().search("%" + searchQuery + "%");
        }
        notifyDataSetChanged();
    }

    /* ==========================================================================
        View Holder
    ==========================================================================*/

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final Context context;
        public final ProcessesAdapterListener listener;

        /**
         * Left package-private so the binding class in this package can assign these fields.
         */
        @BindView(R.id.patternView)
        PatternIconView patternView;
        @BindView(R.id.tvInfo)
        TextView tvInfo;
        @BindView(R.id.tvProgress)
        TextView tvProgress;
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.btnDestinationWarning)
        View btnDestinationWarning;

        /**
         * Set on every onBindViewHolder call; the click handlers and previewListener all read the
         * record through this field.
         */
        public PatternFileInfo info;

        /**
         * A result is applied only when its file path still matches info, because the holder may
         * have been rebound to another record while the preview was loading. A null bitmap shows
         * the no-preview state instead.
         */
        public final PreviewLoadListener previewListener = new PreviewLoadListener() {
            @Override
            public void onLoaded(Object arg) {
                FilesRVAdapter.PreviewResult result = (FilesRVAdapter.PreviewResult) arg;
                if (info.filePath.equals(result.file.getAbsolutePath())) {
                    if (result.bitmap != null) {
                        patternView.setPreview(result.bitmap);
                    } else {
                        patternView.showNoPreview();
                    }
                }
            }

            @Override
            public void onLoadStarted(File file) {
            }
        };

        public ViewHolder(android.view.View itemView, Context context, ProcessesAdapterListener listener) {
            super(itemView);
            ButterKnife.a(itemView, this);
            this.listener = listener;
            this.context = context;
        }

        /**
         * Returning true consumes the long press, so the click handler does not also run when the
         * finger lifts.
         */
        @OnLongClick(R.id.rvItem)
        public boolean onLongClick(View view) {
            return true;
        }

        /**
         * Shows a popup titled with the file's name, and ProcessMenuItemListener handles the
         * chosen item with this adapter and record. The ".dize" test matches anywhere in the
         * lowercased path, including folder names.
         */
        @OnClick(R.id.btnMenu)
        public void btnMenuClick(View v) {
            PatternFileInfo item = info;

            View anchorView = v;
            f_2 popupMenu = DialogUtils.showPopupMenu(anchorView, DialogUtils.getFileTitle(item.filePath), R.menu.process_menu,
                    new ProcessMenuItemListener(ProcessesRVAdapter.this, item));

            // hide the convert item for files that are already .dize
            if (item.filePath.toLowerCase().contains(".dize")) {
                popupMenu.findItem(R.id.convert_to_dize).setVisible(false);
            }
        }

        /**
         * Puts the file path into the confirmation text; DestinationWarningAction receives the
         * adapter and the record to act on.
         */
        @OnClick(R.id.btnDestinationWarning)
        public void btnDestinationWarningClick(View view) {
            PatternFileInfo item = info;
            Context context = ProcessesRVAdapter.this.context;
            DialogUtils.showConfirmDialog(R.string.destination_warning, context,
                    new DestinationWarningAction(ProcessesRVAdapter.this, item),
                    context.getString(R.string.destination_info, item.filePath));
        }

        /**
         * An existing file is opened by its absolute path. A missing one opens the backup history
         * and also shows a "file not found" toast naming the path.
         */
        @OnClick(R.id.rvItem)
        public void onClick(View view) {
            PatternFileInfo i = info;
            ProcessesFragment fragment = ((ItemClickHandler) listener).fragment;
            File file = new File(i.filePath);
            if (file.exists()) {
                ((MainActivity) fragment.m()).openPattern(file.getAbsolutePath());
            } else {
                // open history
                fragment.processesAdapter.showBackupHistory(i);
                Toast.makeText(fragment.o(), fragment.getString(R.string.file_not_found, i.filePath), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * With no backups for the record, only a toast is shown; otherwise a dialog lists the backups
     * BackupManager returned.
     */
    public void showBackupHistory(PatternFileInfo item) {
        BackupFile[] list = BackupManager.instance.getBackups(item);
        if (list.length == 0) {
            Toast.makeText(context, R.string.backups_not_found, Toast.LENGTH_SHORT).show();
        } else {
            BackupHistoryDialog backupHistoryDialog = new BackupHistoryDialog(context, item, list);
            backupHistoryDialog.show();
        }
    }
}
