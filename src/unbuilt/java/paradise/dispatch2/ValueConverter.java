/*
 * One class implements seven callback interfaces, and each method chooses its delegate by the same
 * shared mode. Each method handles a different set of modes explicitly. a_5 handles 12. The Bundle
 * reader handles 9 and 22. The Object test handles 1, 3 to 6, 8, 14, 16 to 21 and 23 to 26. The
 * List test handles 0, 2 and 15. Any mode a method does not list falls to that method's default,
 * and b(Object) and b() ignore mode entirely.
 */
package paradise.dispatch2;

import android.os.Bundle;

import java.util.List;

import yads.c03;
import yads.h53;
import yads.hz1;
import yads.mz1;
import yads.nu;
import yads.ou;
import yads.t40;
import yads.tf1;
import yads.th4;
import yads.u53;
import yads.uh1;
import yads.uh4;
import yads.ui1;
import yads.uz3;
import yads.v11;
import yads.v42;
import yads.v53;
import yads.vb1;
import yads.vp1;
import yads.w10;
import yads.w41;
import yads.w63;
import yads.wl1;
import yads.z95;

public final class ValueConverter implements c03, z95, t40, nu, v11, mz1, u53 {

    /**
     * Each method reads this independently, so one value selects a branch in every interface at
     * once.
     */
    public final int mode;

    public ValueConverter(int i) {
        this.mode = i;
    }

    /**
     * Mode 12 calls v53.a. Any other mode, including those handled by other methods, calls v53.b.
     */
    @Override
    public int a_5(Object obj) {
        switch (this.mode) {
            case 12:
                return v53.a((h53) obj);
            default:
                return v53.b((h53) obj);
        }
    }

    /**
     * Ignores mode and always passes the argument, cast to th4, to uh4.a.
     */
    public void b(Object obj) {
        uh4.a((th4) obj);
    }

    /**
     * Mode 9 builds the ou with uz3.b, mode 22 with w10.a, and every other mode with w63.a.
     */
    @Override
    public ou a(Bundle bundle) {
        switch (this.mode) {
            case 9:
                return uz3.b(bundle);
            case 22:
                return w10.a(bundle);
            default:
                return w63.a(bundle);
        }
    }

    /**
     * Ignores mode and returns the array from v42.a.
     */
    @Override
    public hz1[] b() {
        return v42.a();
    }

    /**
     * Modes that take a long unbox a Long, so a Double or null argument throws. Modes 3, 8, 16 and
     * 23 expect a Double instead. Modes 19 to 21 pass the boxed Long without unboxing. Unmatched
     * modes cast to Double for wl1.a, so a Long there throws ClassCastException.
     */
    @Override
    public boolean a(Object obj) {
        switch (this.mode) {
            case 1:
                return tf1.e(((Long) obj).longValue());
            case 3:
                return tf1.a(((Double) obj).doubleValue());
            case 4:
                return tf1.a(((Long) obj).longValue());
            case 5:
                return uh1.a(((Long) obj).longValue());
            case 6:
                return uh1.b(((Long) obj).longValue());
            case 8:
                return ui1.a(((Double) obj).doubleValue());
            case 14:
                return vb1.c(((Long) obj).longValue());
            case 16:
                return vb1.a(((Double) obj).doubleValue());
            case 17:
                return vb1.a(((Long) obj).longValue());
            case 18:
                return vb1.b(((Long) obj).longValue());
            case 19:
                return vp1.a((Long) obj);
            case 20:
                return vp1.b((Long) obj);
            case 21:
                return vp1.c((Long) obj);
            case 23:
                return w41.a(((Double) obj).doubleValue());
            case 24:
                return w41.a(((Long) obj).longValue());
            case 25:
                return w41.b(((Long) obj).longValue());
            case 26:
                return w41.c(((Long) obj).longValue());
            default:
                return wl1.a((Double) obj);
        }
    }

    /**
     * Mode 0 calls tf1.a, mode 2 tf1.b and mode 15 vb1.a. All other modes, including every mode
     * the other methods handle, use w41.a.
     */
    @Override
    public boolean a(List list) {
        switch (this.mode) {
            case 0:
                return tf1.a(list);
            case 2:
                return tf1.b(list);
            case 15:
                return vb1.a(list);
            default:
                return w41.a(list);
        }
    }
}
