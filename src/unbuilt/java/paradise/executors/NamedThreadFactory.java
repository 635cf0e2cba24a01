/*
 * Creates threads at a fixed priority in the thread group of whichever thread built the factory,
 * never as daemons, and names each one from a prefix, a pool number and a per-factory count.
 */
package paradise.executors;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

import paradise.text.TextBuilders;

public final class NamedThreadFactory implements ThreadFactory {
    public static final AtomicInteger poolNumber = new AtomicInteger(1);
    public final ThreadGroup group;
    public final AtomicInteger threadNumber = new AtomicInteger(1);
    public final String namePrefix;
    public final int priority;

    public NamedThreadFactory(final int priority, final String threadPrefix) {
        this.priority = priority;
        group = Thread.currentThread().getThreadGroup();
        // The static counter makes each factory's prefix distinct: prefix "io" gives "io1-thread-"
        // and then "io2-thread-", and thread names end in 1, 2, and so on.
        namePrefix = TextBuilders.builder(threadPrefix).append(poolNumber.getAndIncrement()).append("-thread-").toString();
    }

    @Override
    public final Thread newThread(final Runnable runnable) {
        final String name = namePrefix + threadNumber.getAndIncrement();
        // Stack size 0 requests the platform default; daemon status inherited from the creating
        // thread is cleared just below.
        final Thread thread = new Thread(group, runnable, name, 0);
        if (thread.isDaemon()) thread.setDaemon(false);
        thread.setPriority(priority);
        return thread;
    }
}
