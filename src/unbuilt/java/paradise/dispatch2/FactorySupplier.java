/*
 * No-argument supplier that picks one of thirty static factory calls by the selector given at
 * construction and returns its result. It keeps no other state, so each invoke calls the chosen
 * factory again and returns whatever that call returns. Cases 0 to 28 map to named calls. Every
 * other selector, negatives included, falls through to pc0.a.
 */
package paradise.dispatch2;

import yads.cc0;
import yads.d34;
import yads.d54;
import yads.dd3;
import yads.de2;
import yads.e44;
import yads.e65;
import yads.ee3;
import yads.eo5;
import yads.gm2;
import yads.hc0;
import yads.he2;
import yads.ih2;
import yads.im4;
import yads.j54;
import yads.jc;
import yads.l54;
import yads.le0;
import yads.oe0;
import yads.pc0;

public final class FactorySupplier implements paradise.cg.a {
    public final int selector;

    public FactorySupplier(final int selector) {
        this.selector = selector;
    }

    @Override
    public final Object invoke() {
        switch (selector) {
            case 0:
                return cc0.a();
            case 1:
                return d34.a();
            case 2:
                return d54.a();
            case 3:
                return dd3.a();
            case 4:
                return de2.a();
            case 5:
                return e44.a();
            case 6:
                return e65.b();
            case 7:
                return ee3.c();
            case 8:
                return eo5.a();
            case 9:
                return gm2.a();
            // gm2 is reached through six selectors, 9 to 14, each naming a different method.
            case 10:
                return gm2.e();
            case 11:
                return gm2.c();
            case 12:
                return gm2.b();
            case 13:
                return gm2.f();
            case 14:
                return gm2.g();
            case 15:
                return hc0.a();
            case 16:
                return hc0.b();
            case 17:
                return he2.a();
            case 18:
                return ih2.a();
            case 19:
                return ih2.b();
            // The null is cast to paradise.pg.a0 so that it selects the one-argument overload of
            // ih2.a, not the no-argument one used by selector 18.
            case 20:
                return ih2.a((paradise.pg.a0) null);
            case 21:
                return im4.a();
            case 22:
                return j54.a();
            case 23:
                return jc.a();
            case 24:
                return l54.a();
            case 25:
                return le0.a();
            case 26:
                return oe0.a();
            case 27:
                return oe0.b();
            case 28:
                return oe0.c();
            default:
                return pc0.a();
        }
    }
}
