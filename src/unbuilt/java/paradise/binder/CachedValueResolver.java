/*
 * Builds a string from a Context through the factory on first use and keeps it in a volatile field
 * for later calls.
 */
package paradise.binder;

import android.content.Context;

public final class CachedValueResolver {
    public final paradise.u8.ContextFunction factory;
    public final boolean flag;
    public volatile String cachedValue = null;
    public final paradise.v8.ValueStore store;

    public CachedValueResolver(paradise.u8.ContextFunction factory, boolean flag, paradise.v8.ValueStore store) {
        this.factory = factory;
        this.flag = flag;
        this.store = store;
    }

    /**
     * Two threads may both miss and both call the factory, and the last write wins; a null result
     * is never stored, so the factory runs again on the next call.
     */
    public final String resolve(Context context) {
        String cached = this.cachedValue;
        if (cached != null) {
            return cached;
        }
        String created = (String) this.factory.apply(context);
        this.cachedValue = created;
        return created;
    }
}
