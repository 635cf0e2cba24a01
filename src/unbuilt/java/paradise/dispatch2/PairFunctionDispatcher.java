/*
 * Adapts a two-argument function onto an overloaded fm2.a with the stored target. The first
 * argument is cast to w8 before the switch, so a wrong first argument fails for every kind. Kind 0
 * casts the second argument to c62 and any other kind casts it to fc3, and the cast picks the
 * overload.
 */
package paradise.dispatch2;

import yads.c62;
import yads.fc3;
import yads.fm2;
import yads.w8;

public final class PairFunctionDispatcher implements paradise.cg.p {
    public final int kind;
    public final fm2 target;

    public PairFunctionDispatcher(fm2 target, int i) {
        this.kind = i;
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        w8 first = (w8) obj;
        switch (this.kind) {
            case 0: {
                c62 second = (c62) obj2;
                return fm2.a(this.target, first, second);
            }
            default: {
                fc3 second = (fc3) obj2;
                return fm2.a(this.target, first, second);
            }
        }
    }
}
