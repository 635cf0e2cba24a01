/*
 * No-argument supplier that returns one of six static y81 methods applied to the stored source,
 * picked by kind: 0 d, 1 e, 2 b, 3 f, 4 c, and any other kind a. Each invoke calls the method
 * again, and no result is cached.
 */
package paradise.nn;

import yads.y81;

public final class KindSupplier implements paradise.cg.a {
    public final y81 source;
    public final int kind;

    public KindSupplier(y81 source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override // paradise.cg.a
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return y81.d(this.source);
            case 1:
                return y81.e(this.source);
            case 2:
                return y81.b(this.source);
            case 3:
                return y81.f(this.source);
            case 4:
                return y81.c(this.source);
            default:
                return y81.a(this.source);
        }
    }
}
