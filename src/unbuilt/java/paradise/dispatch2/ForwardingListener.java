/*
 * Implements y73 by passing both arguments of each a call, unchanged, to the wrapped g83 delegate.
 */
package paradise.dispatch2;

import yads.g15;
import yads.g83;
import yads.kr;
import yads.y73;

public final class ForwardingListener implements y73 {

    public final g83 delegate;

    public ForwardingListener(g83 delegate) {
        this.delegate = delegate;
    }

    @Override // yads.y73
    public final void a(kr arg1, g15 arg2) {
        this.delegate.a(arg1, arg2);
    }
}
