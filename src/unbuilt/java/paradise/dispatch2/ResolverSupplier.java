/*
 * Supplier bound to one po0 source. When invoked, it passes that source to one of thirty static
 * po0 methods chosen by the selector and returns the result. The selector and source are final, so
 * a given instance always resolves the same way. Cases 0 to 28 are listed, and any other selector
 * falls to po0.p.
 */
package paradise.dispatch2;

import yads.po0;

public final class ResolverSupplier implements paradise.cg.a {
    public final int selector;
    public final po0 source;

    public ResolverSupplier(final po0 source, final int selector) {
        this.selector = selector;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        // Selector numbers do not follow the method names: 0 calls po0.Y, 7 calls po0.a, and 29 or
        // any unlisted value calls po0.p. Changing a number therefore redirects the call to a
        // different method.
        switch (selector) {
            case 0:
                return po0.Y(source);
            case 1:
                return po0.M(source);
            case 2:
                return po0.W(source);
            case 3:
                return po0.x(source);
            case 4:
                return po0.J(source);
            case 5:
                return po0.U(source);
            case 6:
                return po0.S(source);
            case 7:
                return po0.a(source);
            case 8:
                return po0.e0(source);
            case 9:
                return po0.f0(source);
            case 10:
                return po0.K(source);
            case 11:
                return po0.c0(source);
            case 12:
                return po0.Q(source);
            case 13:
                return po0.V(source);
            case 14:
                return po0.b0(source);
            case 15:
                return po0.a0(source);
            case 16:
                return po0.Z(source);
            case 17:
                return po0.G(source);
            case 18:
                return po0.e(source);
            case 19:
                return po0.l(source);
            case 20:
                return po0.u(source);
            case 21:
                return po0.d0(source);
            case 22:
                return po0.f(source);
            case 23:
                return po0.F(source);
            case 24:
                return po0.i(source);
            case 25:
                return po0.z(source);
            case 26:
                return po0.s(source);
            case 27:
                return po0.o(source);
            case 28:
                return po0.H(source);
            default:
                return po0.p(source);
        }
    }
}
