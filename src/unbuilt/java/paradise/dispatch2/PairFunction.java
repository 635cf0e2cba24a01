/*
 * Holds three untyped values and a mode. On invoke it casts the values to the types that mode
 * expects and calls the matching static helper with the argument. Modes 0 to 10 each call a helper
 * on a different class, and any other mode runs an inline step that adds an observer to a
 * fragment's lifecycle. A mismatch between mode and the stored types surfaces as
 * ClassCastException only when invoke runs.
 */
package paradise.dispatch2;

import android.view.View;

import paradise.m1.b1;

import yads.b94;
import yads.c4;
import yads.c41;
import yads.cc5;
import yads.dt;
import yads.dx0;
import yads.ef1;
import yads.ht0;
import yads.hy0;
import yads.ia5;
import yads.kc5;
import yads.kw0;
import yads.ky1;
import yads.lc1;
import yads.lr;
import yads.np0;
import yads.oj1;
import yads.qy1;
import yads.rj3;
import yads.sb1;
import yads.sj1;
import yads.vo;
import yads.x91;
import yads.xo0;
import yads.xw0;
import yads.yj1;
import yads.yy4;

public final class PairFunction implements paradise.cg.l {
    public final int mode;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * The parameter order is first, mode, second, third, which differs from the order in which the
     * fields are declared.
     */
    public PairFunction(Object first, int mode, Object second, Object third) {
        this.mode = mode;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object invoke(Object obj) {
        // Modes 4 and 8 unbox a Boolean and mode 10 unboxes a Long, so a null argument throws
        // NullPointerException in those modes.
        switch (mode) {
            case 0:
                return c41.a((ef1) first, (hy0) second, (dt) third, obj);
            case 1:
                return dx0.a((dx0) first, (xw0) second, (qy1) third, obj);
            case 2:
                // Mode 2 passes second uncast and casts only third and the argument.
                return ht0.a((xo0) first, second, (String) third, (ia5) obj);
            case 3:
                return kc5.a((kc5) first, (cc5) second, (c4) third, (b94) obj);
            case 4:
                return np0.a((np0) first, (View) second, (kw0) third, ((Boolean) obj).booleanValue());
            case 5:
                return rj3.a((paradise.cg.l) first, (rj3) second, (qy1) third, obj);
            case 6:
                return sb1.a((lc1) first, (hy0) second, (dt) third, obj);
            case 7:
                return sj1.a((oj1) first, (qy1) second, (yy4) third, obj);
            case 8:
                return sj1.a((yj1) first, (sj1) second, (oj1) third, ((Boolean) obj).booleanValue());
            case 9:
                return vo.a((vo) first, (String) second, (String) third, (lr) obj);
            case 10:
                return x91.a((x91) first, (ky1) second, (qy1) third, ((Long) obj).longValue());
            default:
                paradise.m1.z fragment = (paradise.m1.z) first;
                paradise.y1.f holder = (paradise.y1.f) second;
                paradise.w1.i entry = (paradise.w1.i) third;
                // A null argument skips registration entirely but still returns paradise.of.w.a,
                // the same value as the non-null path.
                if (obj != null) {
                    b1 viewLifecycleOwner = fragment.p();
                    viewLifecycleOwner.b();
                    paradise.q1.a0 lifecycle = viewLifecycleOwner.f;
                    // The observer produced by holder.i from entry is added only when lifecycle.h
                    // compares at or after CREATED. A state ordered before CREATED skips it
                    // silently.
                    if (lifecycle.h.compareTo(paradise.q1.q.CREATED) >= 0) {
                        lifecycle.a((paradise.q1.w) holder.i.invoke(entry));
                    }
                }
                return paradise.of.w.a;
        }
    }
}
