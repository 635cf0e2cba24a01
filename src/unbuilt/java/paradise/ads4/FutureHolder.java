/*
 * Lazily creates one ResultFuture and registers success and failure listeners that receive that
 * future on the host's task.
 */
package paradise.ads4;

import com.google.common.util.concurrent.ListenableFuture;
import paradise.tasks.TaskHost;

public final class FutureHolder {
    public ListenableFuture future;
    public final TaskHost host;

    public FutureHolder(final TaskHost host) {
        this.host = host;
    }

    public final void ensureFuture() {
        // Later calls do nothing, so listeners are attached only on the first call.
        if (this.future == null) {
            final ResultFuture f = new ResultFuture();
            this.future = f;
            this.host.getTask().addListener(new FutureSuccessListener(f), new FutureFailureListener(f));
        }
    }
}
