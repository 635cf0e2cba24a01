/*
 * Forwards each a(first, second) call to the stored delegate with the stored value placed first,
 * so the delegate always receives the same leading argument.
 */
package paradise.nn;

import yads.g15;
import yads.kr;
import yads.y30;
import yads.y73;

public final class DelegateAccepter implements y73 {
    public final Object value;
    public final y30 delegate;

    public DelegateAccepter(y30 delegate, Object value) {
        this.delegate = delegate;
        this.value = value;
    }

    @Override // yads.y73
    public final void a(kr first, g15 second) {
        this.delegate.a(this.value, first, second);
    }
}
