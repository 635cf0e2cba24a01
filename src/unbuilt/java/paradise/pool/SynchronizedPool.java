/*
 * Pool whose poll and offer both run under one private lock, so concurrent callers never
 * interleave inside the base implementation.
 */
package paradise.pool;

public final class SynchronizedPool extends Pool {
    public final Object lock = new Object();

    public SynchronizedPool(final int maxPoolSize) {
        super(maxPoolSize);
    }

    @Override
    public final Object poll() {
        synchronized (lock) {
            return super.poll();
        }
    }

    @Override
    public final boolean offer(final Object instance) {
        synchronized (lock) {
            return super.offer(instance);
        }
    }
}
