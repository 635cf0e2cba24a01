/*
 * On each invoke, calls one of thirty static bx2 methods with the stored owner and returns its
 * result, choosing the method by mode. None of these methods is also used by ProviderDispatcher.
 */
package paradise.dispatch2;

import paradise.cg.Function0;

import yads.bx2;

public final class ProviderSupplier implements Function0 {

    /**
     * Final, so one instance always calls the same bx2 method.
     */
    public final int mode;
    public final bx2 owner;

    public ProviderSupplier(bx2 owner, int i) {
        this.mode = i;
        this.owner = owner;
    }

    @Override // paradise.cg.Function0
    public final Object invoke() {
        // The order does not follow the method names: mode 10 calls c, 11 calls h1, 12 calls H
        // before 13 calls G, and 17 and 18 call x and y between K and L. Mode 29 and any unmatched
        // value, including negatives, use bx2.T.
        switch (this.mode) {
            case 0:
                return bx2.a(this.owner);
            case 1:
                return bx2.v(this.owner);
            case 2:
                return bx2.w(this.owner);
            case 3:
                return bx2.z(this.owner);
            case 4:
                return bx2.A(this.owner);
            case 5:
                return bx2.B(this.owner);
            case 6:
                return bx2.C(this.owner);
            case 7:
                return bx2.D(this.owner);
            case 8:
                return bx2.E(this.owner);
            case 9:
                return bx2.F(this.owner);
            case 10:
                return bx2.c(this.owner);
            case 11:
                return bx2.h1(this.owner);
            case 12:
                return bx2.H(this.owner);
            case 13:
                return bx2.G(this.owner);
            case 14:
                return bx2.I(this.owner);
            case 15:
                return bx2.J(this.owner);
            case 16:
                return bx2.K(this.owner);
            case 17:
                return bx2.x(this.owner);
            case 18:
                return bx2.y(this.owner);
            case 19:
                return bx2.L(this.owner);
            case 20:
                return bx2.M(this.owner);
            case 21:
                return bx2.N(this.owner);
            case 22:
                return bx2.k(this.owner);
            case 23:
                return bx2.d(this.owner);
            case 24:
                return bx2.O(this.owner);
            case 25:
                return bx2.P(this.owner);
            case 26:
                return bx2.Q(this.owner);
            case 27:
                return bx2.R(this.owner);
            case 28:
                return bx2.S(this.owner);
            default:
                return bx2.T(this.owner);
        }
    }
}
