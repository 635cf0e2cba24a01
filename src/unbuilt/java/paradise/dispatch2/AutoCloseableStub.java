/*
 * Makes close delegate to the static xn0.a and keeps no state of its own.
 */
package paradise.dispatch2;

import yads.xn0;

public final class AutoCloseableStub implements xn0 {
    @Override // yads.xn0
    public final void close() {
        xn0.a();
    }
}
