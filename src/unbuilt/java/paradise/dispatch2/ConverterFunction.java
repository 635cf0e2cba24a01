/*
 * Single-argument function that routes its input to one of thirty static converters, picked by the
 * selector passed at construction, and returns that converter's result. Cases 0 through 28 each
 * name one target. Any selector outside that range, negatives included, falls into the default and
 * calls k51.c. Several cases cast the input first, so the wrong type for a selector fails with
 * ClassCastException before the converter runs; the rest pass the raw Object.
 */
package paradise.dispatch2;

import yads.be5;
import yads.fp4;
import yads.h72;
import yads.hb1;
import yads.hj1;
import yads.hq4;
import yads.hu0;
import yads.i41;
import yads.i61;
import yads.ik1;
import yads.ip0;
import yads.is3;
import yads.j72;
import yads.jb1;
import yads.jo;
import yads.js0;
import yads.k14;
import yads.k21;
import yads.k31;
import yads.k51;
import yads.kd5;
import yads.l83;
import yads.z84;

public final class ConverterFunction implements paradise.cg.l {
    public final int selector;

    public ConverterFunction(final int selector) {
        this.selector = selector;
    }

    @Override
    public final Object invoke(final Object value) {
        // Example: selector 6 casts the input to String and returns hu0.a's result, while selector
        // 99 returns k51.c(value) unchanged by any cast.
        switch (selector) {
            case 0:
                return h72.a((j72) value);
            case 1:
                return hb1.a((String) value);
            case 2:
                return hj1.a(value);
            case 3:
                return hj1.b(value);
            case 4:
                return hj1.c(value);
            case 5:
                return hq4.a((fp4) value);
            case 6:
                return hu0.a((String) value);
            case 7:
                return i41.a(value);
            case 8:
                return i41.e(value);
            case 9:
                return i41.g(value);
            case 10:
                return i41.b(value);
            case 11:
                return i41.c(value);
            case 12:
                return i41.d(value);
            case 13:
                return i41.f(value);
            case 14:
                return i61.a((String) value);
            case 15:
                return ik1.a((String) value);
            case 16:
                return ip0.a((String) value);
            case 17:
                return is3.a((kd5) value);
            // Cases 17, 18 and 20 all call is3.a, and the cast alone picks which overload runs, so
            // each selector must stay paired with its cast type.
            case 18:
                return is3.a((be5) value);
            case 19:
                return is3.b((kd5) value);
            case 20:
                return is3.a((l83) value);
            case 21:
                return jb1.a((String) value);
            case 22:
                return jo.a((z84) value);
            case 23:
                return js0.a(value);
            case 24:
                return k14.a((paradise.eh.i) value);
            case 25:
                return k21.a(value);
            case 26:
                return k31.a((String) value);
            case 27:
                return k51.a(value);
            case 28:
                return k51.b(value);
            default:
                return k51.c(value);
        }
    }
}
