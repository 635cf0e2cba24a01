/*
 * Base class pairing abstract field-level get and put accessors and a level check with a
 * per-log-site value cache. getOrCreate looks up the cache, creates a value with newValue on a
 * miss, and only the caller whose insert wins processes the tracked metadata entries.
 */
package paradise.binder;

import android.util.Log;

import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Level;

public abstract class UnsafeAccessor {
    public final Object cache;

    /**
     * getOrCreate casts this to ConcurrentHashMap, so a cache of any other type fails there with
     * ClassCastException.
     */
    public UnsafeAccessor(Object cache) {
        this.cache = cache;
    }

    public void logInternalError(RuntimeException e, LogEvent logEvent) {
        Log.e("AbstractAndroidBackend", "Internal logging error", e);
    }

    public UnsafeAccessor() {
        this.cache = new ConcurrentHashMap();
    }

    public abstract void configure(LogEvent logEvent);

    public abstract boolean getBoolean(Object target, long offset);

    public abstract double getDouble(Object target, long offset);

    public abstract float getFloat(Object target, long offset);

    public Object getOrCreate(LogSiteKey logSiteKey, MetadataEntries metadata) {
        ConcurrentHashMap concurrentHashMap = (ConcurrentHashMap) this.cache;
        Object existing = concurrentHashMap.get(logSiteKey);
        if (existing != null) {
            return existing;
        }
        // Under a race several threads may build values; putIfAbsent keeps the first, and the rest
        // return that one and discard their own.
        Object newValue = newValue();
        Object putIfAbsent = concurrentHashMap.putIfAbsent(logSiteKey, newValue);
        if (putIfAbsent != null) {
            return putIfAbsent;
        }
        // Reached only by the inserting thread, so each TRACKED entry is handled once when a key
        // is first cached, not on every hit.
        int size = metadata.size();
        for (int i = 0; i < size; i++) {
            if (EntryKey.TRACKED.equals(metadata.keyAt(i))) {
                metadata.handleEntry(i);
            }
        }
        return newValue;
    }

    public abstract boolean isLoggable(Level level);

    public abstract Object newValue();

    public abstract void putBoolean(Object target, long offset, boolean value);

    public abstract void putByte(Object target, long offset, byte value);

    public abstract void putDouble(Object target, long offset, double value);

    public abstract void putFloat(Object target, long offset, float value);
}
