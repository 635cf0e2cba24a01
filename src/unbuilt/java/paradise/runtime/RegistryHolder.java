/*
 * Provides a lazily created, process-wide registry through double-checked locking on a volatile
 * field. The first caller builds it with RegistryFactory, and later callers get the same object.
 * EMPTY is a separate instance whose entries map is empty.
 */
package paradise.runtime;

import java.util.Collections;
import java.util.Map;

public final class RegistryHolder {
    public static volatile RegistryHolder instance;
    public static final RegistryHolder EMPTY = new RegistryHolder();
    public final Map entries = Collections.EMPTY_MAP;

    public static RegistryHolder getInstance() {
        RegistryHolder holder = instance;
        if (holder != null) {
            return holder;
        }
        synchronized (RegistryHolder.class) {
            // A thread that waited on the lock re-reads the field, so it returns the existing
            // instance instead of creating a second one.
            RegistryHolder holder2 = instance;
            if (holder2 != null) {
                return holder2;
            }
            int tag = ProtoRuntime.MARKER;
            RegistryHolder created = RegistryFactory.createInstance();
            instance = created;
            return created;
        }
    }
}
