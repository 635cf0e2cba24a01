/*
 * Executor that posts each runnable to the stored Handler, so tasks run later on that handler's
 * thread rather than on the caller's.
 */
package paradise.dispatch2;

import android.os.Handler;

import java.util.concurrent.Executor;

public final class HandlerExecutor implements Executor {
    public final Handler handler;

    public HandlerExecutor(final Handler handler) {
        this.handler = handler;
    }

    @Override
    public final void execute(final Runnable runnable) {
        handler.post(runnable);
    }
}
