/*
 * Keeps preview bitmaps in two tiers: put writes to an LRU memory cache and to a PNG file in the
 * app cache folder, get looks in memory first and then decodes the file, and clear empties both.
 * getInstance hands out one shared instance, so every caller sees the same cache.
 */
package paradise.cache;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.LruCache;

import com.garrorel.crossstitch.MyApp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Pattern previews: a memory cache keyed by path and modification time, backed by PNG files in
 * the app's cache folder.
 */
public final class PreviewCache {
    private static PreviewCache instance;

    /**
     * The limit is in bytes because sizeOf returns each bitmap's byte count; a 1024x1024 bitmap at
     * 4 bytes per pixel counts 4 MiB, so four of them fill the 16 MiB cache.
     */
    private final LruCache<String, Bitmap> memoryCache = new LruCache<String, Bitmap>(16 * 1024 * 1024) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };

    public static synchronized PreviewCache getInstance() {
        if (instance == null) instance = new PreviewCache();
        return instance;
    }

    public LruCache<String, Bitmap> getMemoryCache() {
        return memoryCache;
    }

    public File getDiskDir() {
        File dir = new File(MyApp.getContext().getCacheDir(), "previews");
        dir.mkdirs();
        return dir;
    }

    private File diskFile(String key) {
        // The file is named by the key's hash in hex, and a negative hash prints in two's
        // complement, so -1 becomes ffffffff.png.
        return new File(getDiskDir(), Integer.toHexString(key.hashCode()) + ".png");
    }

    public void put(String key, Bitmap bitmap) {
        memoryCache.put(key, bitmap);
        // The memory copy is stored first, so a failed write still leaves the bitmap in memory;
        // the error is printed, not thrown.
        try (OutputStream out = new FileOutputStream(diskFile(key))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** The memory copy, else the disk copy (then kept in memory), else null. */
    public Bitmap get(String key) {
        Bitmap bitmap = memoryCache.get(key);
        if (bitmap == null) {
            File file = diskFile(key);
            if (file.exists()) {
                bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                if (bitmap != null) memoryCache.put(key, bitmap);
            }
        }
        return bitmap;
    }

    public void clear() {
        File[] files = getDiskDir().listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
        memoryCache.evictAll();
    }
}
