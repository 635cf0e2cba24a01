/*
 * Binds an x14 source and an integer key into a one-argument consumer that forwards each received
 * d24 to rw1.a or rw1.b, depending on mode.
 */
package paradise.dispatch2;

import yads.d03;
import yads.d24;
import yads.rw1;
import yads.x14;

public final class ConsumerDispatch implements d03 {
    public final int mode;
    public final x14 source;
    public final int key;

    public ConsumerDispatch(x14 source, int key, int mode) {
        this.mode = mode;
        this.source = source;
        this.key = key;
    }

    @Override
    public final void invoke(Object obj) {
        switch (mode) {
            case 0:
                // The cast throws ClassCastException if obj is not a d24. Only mode 0 reaches
                // rw1.a.
                rw1.a(source, key, (d24) obj);
                return;
            default:
                rw1.b(source, key, (d24) obj);
                return;
        }
    }
}
