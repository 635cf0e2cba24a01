/*
 * Provides a no-argument get that calls one of ten static po0 accessors on the stored source,
 * chosen by the kind fixed at construction. Kinds 0 through 8 each map to their own method, and
 * any other value uses po0.B. Every get calls the chosen method afresh, with nothing cached here.
 */
package paradise.dispatch2;

import yads.po0;

public final class SupplierAdapter implements paradise.nf.a {
    public final int kind;
    public final po0 source;

    public SupplierAdapter(po0 source, int i) {
        this.kind = i;
        this.source = source;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                return po0.n(this.source);
            case 1:
                return po0.w(this.source);
            case 2:
                return po0.P(this.source);
            case 3:
                return po0.q(this.source);
            case 4:
                return po0.r(this.source);
            case 5:
                return po0.j(this.source);
            case 6:
                return po0.k(this.source);
            case 7:
                return po0.E(this.source);
            case 8:
                return po0.h(this.source);
            default:
                return po0.B(this.source);
        }
    }
}
