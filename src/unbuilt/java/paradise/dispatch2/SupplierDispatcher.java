/*
 * Supplies a value by calling one of ten no-argument static fm2 routines on the captured owner,
 * chosen by the kind code. Codes 0 to 8 each map to a fixed routine, and any other code falls to
 * fm2.e.
 */
package paradise.dispatch2;

import yads.fm2;

import paradise.cg.Function0;

public final class SupplierDispatcher implements Function0 {
    public final int kind;
    public final fm2 owner;

    public SupplierDispatcher(fm2 owner, int i) {
        this.kind = i;
        this.owner = owner;
    }

    @Override // paradise.cg.Function0
    public final Object invoke() {
        fm2 owner = this.owner;
        switch (this.kind) {
            // The mapping does not follow letter order: for example, kind 0 calls b and kind 2
            // calls a.
            case 0:
                return fm2.b(owner);
            case 1:
                return fm2.i(owner);
            case 2:
                return fm2.a(owner);
            case 3:
                return fm2.j(owner);
            case 4:
                return fm2.d(owner);
            case 5:
                return fm2.f(owner);
            case 6:
                return fm2.g(owner);
            case 7:
                return fm2.c(owner);
            case 8:
                return fm2.h(owner);
            default:
                return fm2.e(owner);
        }
    }
}
