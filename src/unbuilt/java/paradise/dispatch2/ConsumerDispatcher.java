/*
 * Casts each incoming object to ie and passes it, with the stored ge target and int value, to one
 * of three nh0 methods chosen by mode.
 */
package paradise.dispatch2;

import yads.d03;
import yads.ge;
import yads.ie;
import yads.nh0;

public final class ConsumerDispatcher implements d03 {

    public final int mode;
    public final ge target;

    public final int value;

    public ConsumerDispatcher(ge target, int value, int mode) {
        this.mode = mode;
        this.target = target;
        this.value = value;
    }

    @Override // yads.d03
    public final void invoke(Object obj) {
        int i = this.mode;
        ie record = (ie) obj;
        // Mode 0 calls nh0.a, mode 1 calls nh0.b, and every other mode calls nh0.c. The cast to ie
        // happens before the switch, so a wrong type fails in every mode.
        switch (i) {
            case 0:
                nh0.a(this.target, this.value, record);
                return;
            case 1:
                nh0.b(this.target, this.value, record);
                return;
            default:
                nh0.c(this.target, this.value, record);
                return;
        }
    }
}
