/*
 * ResourceTracker whose release lowers an atomic pending count. This class never increments the
 * count itself.
 */
package paradise.binder;

import java.util.concurrent.atomic.AtomicInteger;

public final class ReferenceCounter extends ResourceTracker {
    public static final FactoryProvider DEFAULT_TRACKER = new FactoryProvider(3);
    public static final EmptyGuard SECONDARY_TRACKER = new EmptyGuard(2);
    public final AtomicInteger pendingCount = new AtomicInteger();

    @Override
    public final void release() {
        // decrementAndGet is atomic, so concurrent releases each lower the count exactly once.
        this.pendingCount.decrementAndGet();
    }
}
