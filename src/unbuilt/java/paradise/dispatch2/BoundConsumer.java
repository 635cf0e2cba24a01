/*
 * Adapts a stored owner, callback and context into a single-argument consumer. Each invoke casts
 * its argument to ie and hands all four values to one of two static nh0 methods, chosen by the
 * selector fixed at construction: selector 0 routes to nh0.b, and every other value routes to
 * nh0.a. All fields are final, so one instance always makes the same kind of call.
 */
package paradise.dispatch2;

import yads.b52;
import yads.d03;
import yads.ge;
import yads.ie;
import yads.nh0;
import yads.zg0;

public final class BoundConsumer implements d03 {
    public final int selector;
    public final ge owner;
    public final b52 callback;
    public final zg0 context;

    public BoundConsumer(final ge owner, final b52 callback, final zg0 context, final int selector) {
        this.selector = selector;
        this.owner = owner;
        this.callback = callback;
        this.context = context;
    }

    @Override
    public final void invoke(final Object value) {
        switch (selector) {
            case 0: {
                final zg0 context = this.context;
                final ge sink = this.owner;
                final b52 callback = this.callback;
                // An argument that is not an ie throws ClassCastException here, before nh0 is
                // reached.
                final ie record = (ie) value;
                nh0.b(sink, callback, context, record);
                break;
            }
            default: {
                final zg0 context = this.context;
                final ge sink = this.owner;
                final b52 callback = this.callback;
                final ie record = (ie) value;
                nh0.a(sink, callback, context, record);
                break;
            }
        }
    }
}
