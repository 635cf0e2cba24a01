/*
 * Future that takes its outcome from another ListenableFuture. Running it hands the held delegate
 * to setFuture, clearDelegate drops that reference, and pendingToString names the delegate while
 * it is still set.
 */
package paradise.concurrent;

import com.google.common.util.concurrent.ListenableFuture;

import paradise.strings.HashUtils;

public final class DelegatingFuture extends CancellableFuture implements Runnable {
    public ListenableFuture delegate;

    @Override // paradise.concurrent.IndexedFuture
    public final void clearDelegate() {
        this.delegate = null;
    }

    @Override // paradise.concurrent.IndexedFuture
    public final String pendingToString() {
        ListenableFuture listenableFuture = this.delegate;
        if (listenableFuture != null) {
            String valueOf = String.valueOf(listenableFuture);
            // 11 is the combined length of "delegate=[" and "]", so the first argument equals the
            // length of the joined text, e.g. 12 for a delegate that prints as "F", giving
            // "delegate=[F]".
            return HashUtils.join(valueOf.length() + 11, "delegate=[", valueOf, "]");
        }
        return null;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ListenableFuture listenableFuture = this.delegate;
        // With no delegate held, running does nothing and the future is left as it was.
        if (listenableFuture != null) {
            setFuture(listenableFuture);
        }
    }
}
