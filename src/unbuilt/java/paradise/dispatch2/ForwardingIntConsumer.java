/*
 * Adapter that implements ut3 by forwarding each int passed to a straight to delegate.b.
 */
package paradise.dispatch2;

import yads.ki0;
import yads.ut3;

public final class ForwardingIntConsumer implements ut3 {
    public final ki0 delegate;

    public ForwardingIntConsumer(final ki0 delegate) {
        this.delegate = delegate;
    }

    public final void a(final int n) {
        delegate.b(n);
    }
}
