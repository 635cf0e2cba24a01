/*
 * Closeable depth counter. close lowers depth by one and throws AssertionError when depth is
 * already zero or below, so each close must follow an earlier rise of depth.
 */
package paradise.binder;

import java.io.Closeable;

public final class DepthGuard implements Closeable {
    public static final DepthHolder NO_OP_GUARD = new DepthHolder(0);
    public int depth;

    @Override
    public final void close() {
        if (this.depth <= 0) {
            throw new AssertionError((Object)"Mismatched calls to RecursionDepth (possible error in core library)");
        }
        --this.depth;
    }
}
