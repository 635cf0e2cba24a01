/*
 * Keeps a deque of futures created ahead of demand by submitting the same Callable through
 * submitter. fillTo tops the deque up to a size, and take tops it up to one before removing the
 * head. When a future is already queued, take therefore returns one submitted earlier. Both
 * methods lock the pool.
 */
package paradise.ads4;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.Callable;
import java.util.concurrent.LinkedBlockingDeque;

public final class FuturePool {
    public final LinkedBlockingDeque futures = new LinkedBlockingDeque();
    public final e71 submitter;
    public final Callable callable;

    public FuturePool(gb0 callable, e71 submitter) {
        this.callable = callable;
        this.submitter = submitter;
    }

    public final synchronized void fillTo(int size) {
        LinkedBlockingDeque futures = this.futures;
        // A zero or negative difference submits nothing; with 2 queued, fillTo(5) submits 3.
        int difference = size - futures.size();

        int index = 0;
        while (index < difference) {
            e71 submitter = this.submitter;
            Callable callable = this.callable;
            Object createdFuture = ((rw)submitter).g(callable);
            futures.add(createdFuture);

            ++index;
        }
    }

    public final synchronized ListenableFuture take() {
        // Make sure at least one future is queued before polling
        this.fillTo(1);
        Object polledFuture = this.futures.poll();
        ListenableFuture future = (ListenableFuture)polledFuture;
        return future;
    }
}
