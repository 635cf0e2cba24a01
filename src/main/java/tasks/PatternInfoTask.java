package tasks;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.garrorel.crossstitch.db.AppDatabase;
import com.garrorel.crossstitch.db.PatternFileInfo;
import com.garrorel.crossstitch.ui.adapters.FilesRVAdapter;

import java.io.File;

import paradise.pattern.PatternDocument;
import paradise.pattern2.PatternReaderKt;
import paradise.cache.PreviewCache;
import paradise.util.AppUtils;

/**
 * Row info of a pattern file, off the main thread: its stored record (or a new one from the file),
 * its cached preview when wanted, and whether it is locked to the account. The result reaches the
 * callback on the main thread; info is null when the file can't be read.
 */
public final class PatternInfoTask implements Runnable {
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final Callback callback;
    public final File file;
    public final boolean loadPreview;

    public PatternInfoTask(Callback callback, File file, boolean loadPreview) {
        this.callback = callback;
        this.file = file;
        this.loadPreview = loadPreview;
    }

    @Override
    public void run() {
        PatternFileInfo info = AppDatabase.getInstance().patternFileInfoDao().findByFilePath(file.getAbsolutePath());
        if (info == null) {
            PatternDocument pattern = PatternReaderKt.readPattern(file, false);
            info = pattern != null ? new PatternFileInfo(pattern) : null;
        }
        Bitmap bitmap = loadPreview ? PreviewCache.getInstance().get(FilesRVAdapter.cacheKey(file)) : null;
        boolean personal = AppUtils.isAccountPattern(file.getName());
        FilesRVAdapter.FileLoadResult result = new FilesRVAdapter.FileLoadResult(file, info, bitmap, personal);
        mainHandler.post(() -> callback.onResult(result));
    }
}
