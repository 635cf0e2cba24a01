/*
 * Gives every instance built with the same name the same ReentrantLock, kept in a static map. A
 * ClientSettings tracer is built from the name only when tracing is requested.
 */
package paradise.locks;

import java.util.LinkedHashMap;
import java.util.concurrent.locks.ReentrantLock;

import paradise.ads4.ClientSettings;
import paradise.cache.LruPool;

public final class NamedLock {
    /**
     * Maps each name to its lock; all access here synchronizes on lockPool rather than on the map.
     */
    public static final LinkedHashMap locksByName = new LinkedHashMap();
    public static final LruPool lockPool = new LruPool(5);
    public final ReentrantLock lock;
    public final ClientSettings tracer;

    public NamedLock(String name, boolean traceEnabled) {
        // One shared lock per name across all instances.
        synchronized (lockPool) {
            // Lookup and insertion share one synchronized block, so two threads creating the same
            // name cannot end up with different locks.
            ReentrantLock rl = (ReentrantLock) locksByName.get(name);
            if (rl == null) {
                rl = new ReentrantLock();
                locksByName.put(name, rl);
            }
            this.lock = rl;
        }

        // Null when tracing is off, so users of tracer must check for null.
        this.tracer = traceEnabled ? new ClientSettings(name) : null;
    }
}
