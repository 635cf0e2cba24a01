/*
 * Unboxes a Long argument and passes it with the captured o15 owner to o15.a for kind 0 or o15.b
 * otherwise, returning that call's result.
 */
package paradise.dispatch2;

import yads.o15;

import paradise.cg.Function1;

public final class LongDispatcher implements Function1 {
    public final int kind;
    public final o15 owner;

    public LongDispatcher(o15 owner, int i) {
        this.kind = i;
        this.owner = owner;
    }

    @Override // paradise.cg.Function1
    public final Object invoke(Object obj) {
        int i = this.kind;
        o15 owner = this.owner;
        long longValue = ((Long) obj).longValue();
        switch (i) {
            case 0:
                return o15.a(owner, longValue);
            default:
                return o15.b(owner, longValue);
        }
    }
}
