/*
 * Defers a single call to ee0.a on the stored yh2 handle until a() is run, and holds no other
 * state.
 */
package paradise.dispatch2;

import yads.ax;
import yads.ee0;
import yads.yh2;

public final class ReleaseAction implements ax {
    public final yh2 handle;

    public ReleaseAction(yh2 handle) {
        this.handle = handle;
    }

    public final void a() {
        ee0.a(handle);
    }
}
