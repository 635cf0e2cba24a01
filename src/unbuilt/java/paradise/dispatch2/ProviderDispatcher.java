/*
 * On each invoke, calls one of thirty static bx2 methods with the stored owner and returns its
 * result, choosing the method by mode. None of these methods is also used by ProviderSupplier, so
 * the same mode number means a different call in each class.
 */
package paradise.dispatch2;

import paradise.cg.Function0;

import yads.bx2;

public final class ProviderDispatcher implements Function0 {

    /**
     * Final, so one instance always calls the same bx2 method.
     */
    public final int mode;
    public final bx2 owner;

    public ProviderDispatcher(bx2 owner, int i) {
        this.mode = i;
        this.owner = owner;
    }

    @Override // paradise.cg.Function0
    public final Object invoke() {
        // Modes 0 to 28 each pick a fixed method, and mode 29 or any unmatched value, including
        // negatives, falls to bx2.g. The order does not follow the method names: mode 3 calls g1,
        // mode 14 calls j1 and mode 25 calls i1. Renumbering a case therefore changes what every
        // instance built with that number does.
        switch (this.mode) {
            case 0:
                return bx2.U(this.owner);
            case 1:
                return bx2.V(this.owner);
            case 2:
                return bx2.W(this.owner);
            case 3:
                return bx2.g1(this.owner);
            case 4:
                return bx2.X(this.owner);
            case 5:
                return bx2.e(this.owner);
            case 6:
                return bx2.Y(this.owner);
            case 7:
                return bx2.Z(this.owner);
            case 8:
                return bx2.a0(this.owner);
            case 9:
                return bx2.b0(this.owner);
            case 10:
                return bx2.c0(this.owner);
            case 11:
                return bx2.d0(this.owner);
            case 12:
                return bx2.e0(this.owner);
            case 13:
                return bx2.f0(this.owner);
            case 14:
                return bx2.j1(this.owner);
            case 15:
                return bx2.g0(this.owner);
            case 16:
                return bx2.h0(this.owner);
            case 17:
                return bx2.f(this.owner);
            case 18:
                return bx2.i0(this.owner);
            case 19:
                return bx2.j0(this.owner);
            case 20:
                return bx2.k0(this.owner);
            case 21:
                return bx2.l0(this.owner);
            case 22:
                return bx2.m0(this.owner);
            case 23:
                return bx2.n0(this.owner);
            case 24:
                return bx2.o0(this.owner);
            case 25:
                return bx2.i1(this.owner);
            case 26:
                return bx2.p0(this.owner);
            case 27:
                return bx2.q0(this.owner);
            case 28:
                return bx2.s0(this.owner);
            default:
                // An out-of-range mode lands here rather than failing.
                return bx2.g(this.owner);
        }
    }
}
