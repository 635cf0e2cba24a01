/*
 * Captures a sink, an int position and two long values, then hands all of them to a static routine
 * on nh0 each time invoke runs. The incoming object is cast to ie and passed last. Kind 0 calls
 * nh0.a and any other kind calls nh0.b.
 */
package paradise.dispatch2;

import yads.d03;
import yads.ge;
import yads.ie;
import yads.nh0;

public final class ConsumerAdapter implements d03 {
    public final int kind;
    public final ge target;
    public final int position;
    public final long start;
    public final long end;

    public ConsumerAdapter(ge sink, int position, long start, long end, int kind) {
        this.kind = kind;
        this.target = sink;
        this.position = position;
        this.start = start;
        this.end = end;
    }

    @Override
    public final void invoke(Object obj) {
        switch (this.kind) {
            case 0: {
                ge sink = this.target;
                int position = this.position;
                long start = this.start;
                long end = this.end;
                // A non-null argument that is not an ie throws ClassCastException here, before nh0
                // is reached.
                ie record = (ie) obj;
                nh0.a(sink, position, start, end, record);
                return;
            }
            default: {
                ge sink = this.target;
                int position = this.position;
                long start = this.start;
                long end = this.end;
                ie record = (ie) obj;
                nh0.b(sink, position, start, end, record);
                return;
            }
        }
    }
}
