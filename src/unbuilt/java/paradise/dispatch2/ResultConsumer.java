/*
 * Consumer bound to an owner and a v14 value. It casts each incoming argument to ie and passes
 * owner, value and record to nh0: selector 0 calls nh0.a, and any other selector calls nh0.b.
 */
package paradise.dispatch2;

import yads.d03;
import yads.ge;
import yads.ie;
import yads.nh0;
import yads.v14;

public final class ResultConsumer implements d03 {
    public final int selector;
    public final ge owner;
    public final v14 data;

    public ResultConsumer(final ge owner, final v14 data, final int selector) {
        this.selector = selector;
        this.owner = owner;
        this.data = data;
    }

    @Override
    public final void invoke(final Object value) {
        switch (selector) {
            case 0: {
                final v14 data = this.data;
                final ge sink = this.owner;
                // A non-ie argument fails here with ClassCastException.
                final ie record = (ie) value;
                nh0.a(sink, data, record);
                break;
            }
            default: {
                final v14 data = this.data;
                final ge sink = this.owner;
                final ie record = (ie) value;
                nh0.b(sink, data, record);
                break;
            }
        }
    }
}
