/*
 * Casts each incoming object to ie and passes it, with the stored ge target, flag and int value,
 * to an nh0 overload chosen by mode.
 */
package paradise.dispatch2;

import yads.d03;
import yads.ge;
import yads.ie;
import yads.nh0;

public final class DeferredConsumer implements d03 {

    public final int mode;
    public final boolean flag;
    public final ge target;

    public final int value;

    /**
     * Fixes mode at 2, which reaches the default branch. The argument order value, target, flag
     * keeps this constructor apart from the four-argument one.
     */
    public DeferredConsumer(int value, ge target, boolean flag) {
        this.mode = 2;
        this.target = target;
        this.value = value;
        this.flag = flag;
    }

    public DeferredConsumer(ge target, boolean flag, int value, int mode) {
        this.mode = mode;
        this.target = target;
        this.flag = flag;
        this.value = value;
    }

    @Override // yads.d03
    public final void invoke(Object obj) {
        int i = this.mode;
        ie record = (ie) obj;
        // Modes 0 and 1 call nh0.b and nh0.a with flag before value. Any other mode calls the
        // nh0.a overload that takes value before flag.
        switch (i) {
            case 0:
                nh0.b(this.target, this.flag, this.value, record);
                return;
            case 1:
                nh0.a(this.target, this.flag, this.value, record);
                return;
            default:
                nh0.a(this.target, this.value, this.flag, record);
                return;
        }
    }
}
