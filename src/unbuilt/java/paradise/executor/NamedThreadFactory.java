/*
 * Thread factory with two naming schemes fixed by the constructor. The no-argument form creates
 * plain threads named arch_disk_io_ plus an AtomicInteger count. The AtomicLong form wraps each
 * runnable in ContextRunnable and builds the thread from the default factory. It then appends the
 * shared count to a continuation-executor name.
 */
package paradise.executor;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

import paradise.tasks.ContextRunnable;

public final class NamedThreadFactory implements java.util.concurrent.ThreadFactory {
    public final int kind;
    /**
     * Holds an AtomicInteger for kind 0 or the caller's AtomicLong for kind 1; newThread casts by
     * kind.
     */
    public final Number counter;

    public NamedThreadFactory() {
        this.kind = 0;
        this.counter = new AtomicInteger(0);
    }

    /**
     * The caller keeps the counter, so factories built from one AtomicLong number their threads in
     * a single sequence.
     */
    public NamedThreadFactory(AtomicLong counter) {
        this.kind = 1;
        this.counter = counter;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        switch (kind) {
            case 0: {
                Thread thread = new Thread(runnable);
                // getAndIncrement is atomic and starts at 0, so concurrent calls never reuse a
                // number.
                thread.setName("arch_disk_io_" + ((AtomicInteger) counter).getAndIncrement());
                return thread;
            }
            default: {
                Thread thread = java.util.concurrent.Executors.defaultThreadFactory().newThread(
                        new ContextRunnable(runnable));
                // There is no separator before the number: counter value 3 yields a name ending in
                // executor3.
                thread.setName("awaitEvenIfOnMainThread task continuation executor"
                        + ((AtomicLong) counter).getAndIncrement());
                return thread;
            }
        }
    }
}
