/*
 * Caches decoded bitmaps for files at two levels reached through DelegatingAdapter: a memory cache
 * and a disk cache. Both levels use one key built from the file's absolute path and last-modified
 * time, so editing a file stops older entries from matching. loadCachedBitmap reads memory first,
 * then disk, and puts disk hits back into memory.
 */
package paradise.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

import paradise.cache.DiskCache;
import paradise.executors.DelegatingAdapter;
import paradise.kotlin.Intrinsics;

public final class BitmapCache {
    public static void saveBitmap(File file, Bitmap bitmap, boolean memoryOnly) {
        Intrinsics.checkNotNullParameter(file, "file");
        DelegatingAdapter instance = DelegatingAdapter.getInstance();

        // memoryOnly skips only the disk write.
        instance.getCache().put(cacheKey(file), bitmap);

        if (!memoryOnly) {
            DiskCache downloader = instance.getDownloader();
            String cacheKey = cacheKey(file);

            Bitmap.Config config = bitmap.getConfig();
            if (config == null) {
                config = Bitmap.Config.ARGB_8888;
            }
            // Writes an immutable copy, defaulting to ARGB_8888 when the config is null, and
            // recycles that copy at the end so the caller's bitmap stays usable.
            Bitmap bitmapToSave = bitmap.copy(config, false);

            // Save bitmap manually
            File cacheFile = downloader.getFile(cacheKey);
            // Writing to a .tmp file then renaming keeps a half-written image from taking the
            // cache file's name; a failed compress or rename deletes the temp file.
            File tempFile = new File(cacheFile.getAbsolutePath() + ".tmp");
            BufferedOutputStream bos;
            try {
                bos = new BufferedOutputStream(new FileOutputStream(tempFile), 32768);
            } catch (FileNotFoundException e) {
                throw sneakyThrow(e);
            }
            boolean success;
            try {
                success = bitmapToSave.compress(downloader.compressFormat, 100, bos);
            } catch (Throwable e) {
                try {
                    bos.close();
                } catch (Exception ignored) {
                }
                tempFile.delete();
                throw e;
            }
            try {
                bos.close();
            } catch (Exception ignored) {
            }
            if (!success || !tempFile.renameTo(cacheFile)) {
                tempFile.delete();
            }

            bitmapToSave.recycle();
        }
    }

    public static String cacheKey(File file) {
        // A file that does not exist has lastModified 0, so its key ends in _0.
        return file.getAbsolutePath() + "_" + file.lastModified();
    }

    public static android.graphics.Bitmap loadCachedBitmap(File file) {
        Intrinsics.checkNotNullParameter(file, "file");

        DelegatingAdapter instance = DelegatingAdapter.getInstance();

        // Try to get cached bitmap
        android.graphics.Bitmap cached = instance.getCache().get(cacheKey(file));
        if (cached != null) {
            return cached;
        }

        // Try to load from disk cache
        DiskCache downloader = instance.getDownloader();
        java.io.File cacheFile = downloader.getFile(cacheKey(file));
        // Null when neither level holds the key; a disk file that fails to decode also gives null.
        if (!cacheFile.exists()) {
            return null;
        }

        android.graphics.Bitmap bitmap = BitmapFactory.decodeFile(cacheFile.getAbsolutePath());
        if (bitmap != null) {
            instance.getCache().put(cacheKey(file), bitmap);
        }

        return bitmap;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure makes the cast to T unchecked, so the checked exception escapes without a throws
        // clause; the RuntimeException return type lets callers write throw sneakyThrow(e).
        throw (T) thrown;
    }
}
