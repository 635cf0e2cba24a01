/*
 * Casts each argument to k31 and passes it, with the stored bz4 owner, to tj1.a when mode is 0 or
 * to tj1.b for every other mode.
 */
package paradise.dispatch2;

import paradise.cg.Function1;

import yads.bz4;
import yads.k31;
import yads.tj1;

public final class BlobFunction implements Function1 {

    public final int mode;
    public final bz4 owner;

    public BlobFunction(bz4 owner, int i) {
        this.mode = i;
        this.owner = owner;
    }

    @Override // paradise.cg.Function1
    public final Object invoke(Object obj) {
        // Mode is final, so one instance always calls the same tj1 method.
        int i = this.mode;
        bz4 owner = this.owner;
        k31 item = (k31) obj;
        switch (i) {
            case 0:
                return tj1.a(owner, item);
            default:
                return tj1.b(owner, item);
        }
    }
}
