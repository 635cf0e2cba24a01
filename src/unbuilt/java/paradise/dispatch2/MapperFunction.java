/*
 * Single-argument function that sends its input to one of thirty static mapping calls selected at
 * construction and returns the result. Cases 0 to 28 name their targets; every other selector,
 * negatives included, reaches ou0.a. Where a case casts the input (to String, jj1, k10 or
 * paradise.eh.i), the caller must pass that type for that selector, or a ClassCastException is
 * thrown before the mapper runs.
 */
package paradise.dispatch2;

import yads.jj1;
import yads.k10;
import yads.k51;
import yads.k61;
import yads.kf1;
import yads.kp0;
import yads.ku0;
import yads.kv1;
import yads.l10;
import yads.m61;
import yads.mj1;
import yads.mk1;
import yads.ml1;
import yads.mu0;
import yads.mx0;
import yads.nf1;
import yads.nx2;
import yads.o01;
import yads.o10;
import yads.o11;
import yads.od1;
import yads.ou0;

public final class MapperFunction implements paradise.cg.l {
    public final int selector;

    public MapperFunction(final int selector) {
        this.selector = selector;
    }

    @Override
    public final Object invoke(final Object value) {
        switch (selector) {
            // Example: selector 3 passes the raw input to k51.g, while selector 4 casts it to
            // String for k61.a.
            case 0:
                return k51.d(value);
            case 1:
                return k51.e(value);
            case 2:
                return k51.f(value);
            case 3:
                return k51.g(value);
            case 4:
                return k61.a((String) value);
            case 5:
                return kf1.a((jj1) value);
            case 6:
                return kp0.a((String) value);
            case 7:
                return ku0.a((String) value);
            case 8:
                return kv1.a(value);
            case 9:
                return kv1.c(value);
            case 10:
                // Selectors 10 and 26 both cast to k10 but reach different classes, l10.a and
                // o10.a.
                return l10.a((k10) value);
            case 11:
                return m61.a((String) value);
            case 12:
                return mj1.a((String) value);
            case 13:
                return mk1.a((String) value);
            case 14:
                return ml1.a(value);
            case 15:
                return ml1.b(value);
            case 16:
                return ml1.c(value);
            case 17:
                return ml1.d(value);
            case 18:
                return ml1.e(value);
            case 19:
                return mu0.a((String) value);
            case 20:
                return mx0.a(value);
            case 21:
                return nf1.a(value);
            case 22:
                // Selector 22 takes a paradise.eh.i, the same input type that ConverterFunction's
                // selector 24 expects.
                return nx2.a((paradise.eh.i) value);
            case 23:
                return o01.a(value);
            case 24:
                return o01.b(value);
            case 25:
                return o01.c(value);
            case 26:
                return o10.a((k10) value);
            case 27:
                return o11.a(value);
            case 28:
                return od1.a(value);
            default:
                return ou0.a(value);
        }
    }
}
