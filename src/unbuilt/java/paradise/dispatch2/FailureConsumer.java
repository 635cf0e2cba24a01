/*
 * Consumer that carries an owner and an Exception. On each invoke it casts its argument to ie and
 * reports all three to an nh0 method picked by the selector: 0 calls nh0.a, 1 calls nh0.c, and any
 * other value calls nh0.b.
 */
package paradise.dispatch2;

import yads.d03;
import yads.ge;
import yads.ie;
import yads.nh0;

public final class FailureConsumer implements d03 {
    public final int selector;
    public final ge owner;
    public final Exception error;

    public FailureConsumer(final ge owner, final Exception error, final int selector) {
        this.selector = selector;
        this.owner = owner;
        this.error = error;
    }

    @Override
    public final void invoke(final Object value) {
        switch (selector) {
            case 0: {
                final Exception error = this.error;
                final ge sink = this.owner;
                // The argument must be an ie; any other type throws ClassCastException before nh0
                // is reached.
                final ie record = (ie) value;
                nh0.a(sink, error, record);
                break;
            }
            case 1: {
                final Exception error = this.error;
                final ge sink = this.owner;
                final ie record = (ie) value;
                nh0.c(sink, error, record);
                break;
            }
            default: {
                final Exception error = this.error;
                final ge sink = this.owner;
                final ie record = (ie) value;
                nh0.b(sink, error, record);
                break;
            }
        }
    }
}
