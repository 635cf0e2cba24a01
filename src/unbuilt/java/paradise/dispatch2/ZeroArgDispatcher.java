/*
 * Wraps a po0 source as a no-argument function whose result comes from one of eighteen static po0
 * methods, chosen by the index given at construction. Indexes 0 through 16 each map to their own
 * method, and any other index, negative ones included, uses po0.O. It mirrors SupplierAdapter over
 * the same source type but calls a disjoint set of methods. For example, index 0 here calls po0.m,
 * while kind 0 there calls po0.n.
 */
package paradise.dispatch2;

import yads.po0;

public final class ZeroArgDispatcher implements paradise.cg.a {
    public final int index;
    public final po0 source;

    public ZeroArgDispatcher(po0 source, int index) {
        this.index = index;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return po0.m(this.source);
            case 1:
                return po0.v(this.source);
            case 2:
                return po0.D(this.source);
            case 3:
                return po0.X(this.source);
            case 4:
                return po0.A(this.source);
            case 5:
                return po0.t(this.source);
            case 6:
                return po0.y(this.source);
            case 7:
                return po0.C(this.source);
            case 8:
                return po0.g(this.source);
            case 9:
                return po0.N(this.source);
            case 10:
                return po0.c(this.source);
            case 11:
                return po0.T(this.source);
            case 12:
                return po0.R(this.source);
            case 13:
                return po0.I(this.source);
            case 14:
                return po0.b(this.source);
            case 15:
                return po0.L(this.source);
            case 16:
                return po0.d(this.source);
            default:
                return po0.O(this.source);
        }
    }
}
