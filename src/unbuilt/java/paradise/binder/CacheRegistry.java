/*
 * Holds one shared SimpleCache. clear(), which locks on the class, empties the cache only when its
 * value iterator has no elements and throws otherwise.
 */
package paradise.binder;

import java.util.Iterator;

import paradise.collection.MapCollection;
import paradise.collection.SimpleCache;

public abstract class CacheRegistry {
    public static final SimpleCache cache = new SimpleCache(0);

    public static synchronized void clear() {
        SimpleCache cache = CacheRegistry.cache;
        Iterator it = ((MapCollection) cache.values()).iterator();
        if (!it.hasNext()) {
            cache.clear();
            return;
        }
        // Only an empty cache is cleared; any stored entry fails here.
        if (it.next() == null) {
            // A null first value raises NullPointerException through throw null, and a non-null
            // one raises ClassCastException.
            throw null;
        }
        throw new ClassCastException();
    }
}
