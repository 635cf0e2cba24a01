/*
 * Gives one instance several callbacks: a(Object) tests a single boxed value, a(List) tests a
 * list, a(Bundle) converts a bundle through d15.a, and b supplies an hz1 array from yads.d0. Only
 * the two a overloads read the kind. The other methods behave the same for every instance.
 */
package paradise.dispatch2;

import android.os.Bundle;

import java.util.List;

import yads.c03;
import yads.ck1;
import yads.cx2;
import yads.d15;
import yads.d71;
import yads.dl1;
import yads.e61;
import yads.hz1;
import yads.mz1;
import yads.nu;
import yads.ou;
import yads.xw;
import yads.z95;

public final class ValidatorAdapter implements z95, mz1, nu, c03, xw {
    public final int kind;

    public ValidatorAdapter(int i) {
        this.kind = i;
    }

    @Override
    public ou a(Bundle bundle) {
        return d15.a(bundle);
    }

    /**
     * Kinds 6, 16, 25, 26 and 28 unbox a Double, and kind 3 passes the object uncast to cx2.a.
     * Every other listed kind, and the default that also catches 4, 5, 14, 15 and 24, unboxes a
     * Long. A wrong boxed type throws ClassCastException, and a null throws NullPointerException
     * in every branch but kind 3.
     */
    @Override
    public boolean a(Object obj) {
        switch (this.kind) {
            case 0:
                return ck1.c(((Long) obj).longValue());
            case 1:
                return ck1.d(((Long) obj).longValue());
            case 2:
                return ck1.e(((Long) obj).longValue());
            case 3:
                return cx2.a(obj);
            case 6:
                return d71.a(((Double) obj).doubleValue());
            case 7:
                return d71.a(((Long) obj).longValue());
            case 8:
                return d71.b(((Long) obj).longValue());
            case 9:
                return d71.c(((Long) obj).longValue());
            case 10:
                return d71.d(((Long) obj).longValue());
            case 11:
                return d71.e(((Long) obj).longValue());
            case 12:
                return d71.f(((Long) obj).longValue());
            case 13:
                return d71.g(((Long) obj).longValue());
            case 16:
                return dl1.a(((Double) obj).doubleValue());
            case 17:
                return dl1.a(((Long) obj).longValue());
            case 18:
                return dl1.b(((Long) obj).longValue());
            case 19:
                return dl1.c(((Long) obj).longValue());
            case 20:
                return dl1.d(((Long) obj).longValue());
            case 21:
                return dl1.e(((Long) obj).longValue());
            case 22:
                return dl1.f(((Long) obj).longValue());
            case 23:
                return dl1.g(((Long) obj).longValue());
            case 25:
                return e61.a(((Double) obj).doubleValue());
            case 26:
                return e61.b(((Double) obj).doubleValue());
            case 27:
                return e61.a(((Long) obj).longValue());
            case 28:
                return e61.c(((Double) obj).doubleValue());
            default:
                return e61.b(((Long) obj).longValue());
        }
    }

    @Override
    public boolean a(List list) {
        // Kind 14 checks the list with d71. Every other kind, including those used only by
        // a(Object), uses dl1.
        switch (this.kind) {
            case 14:
                return d71.a(list);
            default:
                return dl1.a(list);
        }
    }

    @Override
    public hz1[] b() {
        return yads.d0.a();
    }
}
