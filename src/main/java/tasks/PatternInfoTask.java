/*
 * Each run does its database, cache and file work on whatever thread runs it, then hands one
 * FileLoadResult to a static Handler on the main looper. The record lookup comes first, and the
 * file is parsed at most once per run, only to fill in what the database and PreviewCache lack.
 * PdfThumbnailTask reuses cacheKey and FileLoadResult, so both kinds of preview share one cache.
 */
package tasks;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;

import com.garrorel.crossstitch.db.AppDatabase;
import com.garrorel.crossstitch.db.PatternFileInfo;

import java.io.File;

import loader.PatternLoader;
import paradise.pattern.PatternDocument;
import paradise.stitch2.PartStitch;
import paradise.cache.PreviewCache;
import paradise.util.AppUtils;

/**
 * Row info of a pattern file, off the main thread: its stored record (or a new one from the file),
 * its preview when wanted (cached, or drawn from the file and cached), and whether it is locked to the account. The result reaches the
 * callback on the main thread; info is null when the file can't be read.
 */
public final class PatternInfoTask implements Runnable {
    /**
     * Result handed back by the pattern-info and PDF-thumbnail tasks. `file` lets a callback drop
     * a result meant for a row that has since been rebound. `personal` makes the personal marker
     * visible.
     */
    public static final class FileLoadResult {
        public File file;
        public PatternFileInfo info;
        public Bitmap bitmap;
        public boolean personal;

        public FileLoadResult(File f, PatternFileInfo i, Bitmap bmp, boolean p) {
            file = f;
            info = i;
            bitmap = bmp;
            personal = p;
        }
    }

    /**
     * The preview cache's key: the modification time is part of it, so an edited file gets a new key
     * and an old preview is not reused. For example, "/x/a.xsd_12345".
     */
    public static String cacheKey(File file) {
        return file.getAbsolutePath() + "_" + file.lastModified();
    }

    /**
     * Created once when the class loads and bound to the main looper, so posted results run on the
     * UI thread whatever thread run uses.
     */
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
        String key = cacheKey(file);
        // With loadPreview false the cache is not read, and the result's bitmap stays null.
        Bitmap bitmap = loadPreview ? PreviewCache.getInstance().get(key) : null;
        // the file is read when there is no record yet, or a preview is wanted and none is cached
        if (info == null || (loadPreview && bitmap == null)) {
            try {
                PatternDocument pattern = PatternLoader.load(file, false);
                // A stored record is kept as it is. The parsed pattern creates a record only when
                // none was found, and run does not save that new record.
                if (info == null) info = new PatternFileInfo(pattern);
                if (loadPreview) {
                    bitmap = thumbnail(pattern);
                    PreviewCache.getInstance().put(key, bitmap);
                }
            } catch (Exception e) {
                // Any failure while parsing, drawing or caching also discards a record found in
                // the database, so the callback gets null info.
                info = null;
            }
        }
        boolean personal = AppUtils.isAccountPattern(file.getName());
        FileLoadResult result = new FileLoadResult(file, info, bitmap, personal);
        // result is effectively final, so the lambda may capture it. The callback runs later,
        // after run has returned.
        mainHandler.post(() -> callback.onResult(result));
    }

    /** One pixel per cell, in the colour of the cell's material, on white. */
    public static Bitmap thumbnail(PatternDocument pattern) {
        // Clamping to 1 keeps the sizes passed to createBitmap positive: a 0×0 pattern yields a
        // single white pixel.
        int width = Math.max(1, pattern.width);
        int height = Math.max(1, pattern.height);
        int[] pixels = new int[width * height];
        java.util.Arrays.fill(pixels, Color.WHITE);
        if (pattern.stitches != null) {
            for (PartStitch stitch : pattern.stitches) {
                if (stitch == null || stitch.material == null) continue;
                if (stitch.x < 0 || stitch.y < 0 || stitch.x >= width || stitch.y >= height) continue;
                // The pixels are stored row by row: in a 10-wide pattern the stitch at x 3, y 2
                // fills pixel 23. The OR forces full alpha, so 0x00FF0000 becomes opaque
                // 0xFFFF0000. A later stitch in the same cell overwrites an earlier one.
                pixels[stitch.y * width + stitch.x] = stitch.material.color | 0xFF000000;
            }
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }
}
