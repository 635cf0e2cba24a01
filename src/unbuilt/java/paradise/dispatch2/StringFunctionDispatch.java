/*
 * A stateless one-argument function that routes its argument to one of thirty static helpers
 * selected by mode and returns that helper's result. Several cases first narrow the argument to
 * String, Throwable, WeakReference, k10 or l83, while the others pass it as Object.
 */
package paradise.dispatch2;

import java.lang.ref.WeakReference;

import yads.k10;
import yads.l83;
import yads.s51;
import yads.sm1;
import yads.sp0;
import yads.tf1;
import yads.tl3;
import yads.tm0;
import yads.tw0;
import yads.u1;
import yads.u10;
import yads.u31;
import yads.u73;
import yads.uh;
import yads.uh1;
import yads.ui1;
import yads.uy0;
import yads.vb1;
import yads.vc1;
import yads.vz0;
import yads.w31;

public final class StringFunctionDispatch implements paradise.cg.l {
    public final int mode;

    /**
     * mode is fixed here. Any value above 28 or below 0 reaches w31.a, so an out-of-range mode
     * raises no error.
     */
    public StringFunctionDispatch(int mode) {
        this.mode = mode;
    }

    @Override
    public final Object invoke(Object obj) {
        // Modes 3 to 7, 17 and 18, and 21 to 26 call sibling methods on the same class in
        // alphabetical order. Renumbering one mode therefore changes which sibling runs.
        switch (mode) {
            case 0:
                return s51.a((String) obj);
            case 1:
                return sm1.a((String) obj);
            case 2:
                return sp0.a((String) obj);
            case 3:
                return tf1.a(obj);
            case 4:
                return tf1.b(obj);
            case 5:
                return tf1.c(obj);
            case 6:
                return tf1.d(obj);
            case 7:
                return tf1.e(obj);
            case 8:
                // Mode 8 needs a Throwable and modes 11 and 12 a WeakReference. The string modes
                // (0, 1, 2, 10, 14, 20, 27, 28 and the default) throw ClassCastException on
                // non-String input, while null passes every cast.
                return tl3.a((Throwable) obj);
            case 9:
                return tm0.a(obj);
            case 10:
                return tw0.a((String) obj);
            case 11:
                return u1.a((WeakReference) obj);
            case 12:
                return u1.b((WeakReference) obj);
            case 13:
                return u10.a((k10) obj);
            case 14:
                return u31.a((String) obj);
            case 15:
                return u73.a((l83) obj);
            case 16:
                return uh.a(obj);
            case 17:
                return uh1.a(obj);
            case 18:
                return uh1.b(obj);
            case 19:
                return ui1.a(obj);
            case 20:
                return uy0.a((String) obj);
            case 21:
                return vb1.a(obj);
            case 22:
                return vb1.b(obj);
            case 23:
                return vb1.c(obj);
            case 24:
                return vb1.d(obj);
            case 25:
                return vb1.e(obj);
            case 26:
                return vb1.f(obj);
            case 27:
                return vc1.a((String) obj);
            case 28:
                return vz0.a((String) obj);
            default:
                return w31.a((String) obj);
        }
    }
}
