/*
 * Single-argument function that forwards its argument, along with a fixed owner, holder and scope,
 * to one of four static t61 methods picked by kind. Kinds 0, 1 and 2 pick c, a and d, and every
 * other kind picks b. The method's result is returned unchanged.
 */
package paradise.nn;

import yads.a81;
import yads.my1;
import yads.qy1;
import yads.t61;

public final class ContextFunction implements paradise.cg.l {
    public final int kind;
    public final qy1 scope;
    public final my1 holder;
    public final a81 owner;

    public ContextFunction(a81 owner, my1 holder, qy1 scope, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.holder = holder;
        this.scope = scope;
    }

    @Override // paradise.cg.l
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return t61.c(this.owner, this.holder, this.scope, obj);
            case 1:
                return t61.a(this.owner, this.holder, this.scope, obj);
            case 2:
                return t61.d(this.owner, this.holder, this.scope, obj);
            default:
                return t61.b(this.owner, this.holder, this.scope, obj);
        }
    }
}
