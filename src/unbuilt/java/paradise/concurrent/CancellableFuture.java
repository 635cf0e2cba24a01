/*
 * Reports a future as cancelled exactly when its stored value is a Cancellation.
 */
package paradise.concurrent;

public abstract class CancellableFuture extends IndexedFuture implements Trusted {
    @Override // java.util.concurrent.Future
    public final boolean isCancelled() {
        return this.value instanceof Cancellation;
    }
}
