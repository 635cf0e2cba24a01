/*
 * Supplies a value by calling a static xo0 routine on the captured owner: d for kind 0, b for kind
 * 1 and c for every other kind.
 */
package paradise.dispatch2;

import yads.xo0;

import paradise.cg.Function0;

public final class ValueSupplier2 implements Function0 {
    public final int kind;
    public final xo0 owner;

    public ValueSupplier2(xo0 owner, int i) {
        this.kind = i;
        this.owner = owner;
    }

    @Override // paradise.cg.Function0
    public final Object invoke() {
        xo0 owner = this.owner;
        switch (this.kind) {
            case 0:
                return xo0.d(owner);
            case 1:
                return xo0.b(owner);
            default:
                return xo0.c(owner);
        }
    }
}
