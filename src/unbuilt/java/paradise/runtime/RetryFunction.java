/*
 * Wraps a holder and a fixed version number as an async function. Each apply ignores its input and
 * returns the holder's future for the version captured at construction.
 */
package paradise.runtime;

import com.google.common.util.concurrent.ListenableFuture;

import paradise.concurrent.AsyncFunction;
import paradise.ads2.DialogArgsHolder;

public final class RetryFunction implements AsyncFunction {
    public final DialogArgsHolder holder;
    public final int version;

    public RetryFunction(
            DialogArgsHolder dialog, int version) {
        this.holder = dialog;
        this.version = version;
    }

    @Override // paradise.concurrent.AsyncFunction
    public final ListenableFuture apply(Object obj) {
        return this.holder.acquireTaskForVersion(this.version);
    }
}
