/*
 * Finds or renders a small image of a PDF's first page on a background thread and posts it to the
 * main looper in the same FileLoadResult that pattern rows use, with null info and personal false.
 * It shares PatternInfoTask.cacheKey, so an edited PDF misses the cache.
 */
package tasks;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.rendering.PDFRenderer;

import java.io.File;

import paradise.cache.PreviewCache;

/**
 * Thumbnail of a PDF's first page, off the main thread: rendered when asked (and kept in the
 * preview cache), else taken from the cache. The result reaches the callback on the main thread.
 */
public final class PdfThumbnailTask implements Runnable {
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final Callback callback;
    public final File file;
    public final boolean render;

    public PdfThumbnailTask(Callback callback, File file, boolean render) {
        this.callback = callback;
        this.file = file;
        this.render = render;
    }

    @Override
    public void run() {
        String key = PatternInfoTask.cacheKey(file);
        Bitmap bitmap = PreviewCache.getInstance().get(key);
        // With render false only the cache is read, so the bitmap may be null.
        if (bitmap == null && render) {
            try (PDDocument doc = PDDocument.load(file)) {
                if (doc.getNumberOfPages() > 0) {
                    // Renders page index 0 at scale 0.25, where PDFBox's scale 1 is 72 dpi: a 612
                    // by 792 point page gives about 153 by 198 pixels. On any failure the bitmap
                    // stays null, and the callback is still called.
                    bitmap = new PDFRenderer(doc).renderImage(0, 0.25f);
                    PreviewCache.getInstance().put(key, bitmap);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        PatternInfoTask.FileLoadResult result = new PatternInfoTask.FileLoadResult(file, null, bitmap, false);
        mainHandler.post(() -> callback.onResult(result));
    }
}
