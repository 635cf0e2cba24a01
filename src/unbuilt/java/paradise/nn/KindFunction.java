/*
 * Stateless single-argument function whose only data is kind. The kind picks one of thirty static
 * methods to receive the argument: kinds 0 to 28 have their own case, and every other value runs
 * s31.a. Some cases cast obj to String, View, rg1 or paradise.eh.i before calling, so a wrong
 * argument type throws ClassCastException. The remaining cases pass obj through uncast.
 */
package paradise.nn;

import android.view.View;

import yads.ou0;
import yads.oy;
import yads.pk1;
import yads.pp0;
import yads.py0;
import yads.qe1;
import yads.qj1;
import yads.qm1;
import yads.r41;
import yads.ra1;
import yads.rd0;
import yads.rg1;
import yads.rh1;
import yads.rp1;
import yads.rz0;
import yads.s31;

public final class KindFunction implements paradise.cg.l {
    public final int kind;

    public KindFunction(int kind) {
        this.kind = kind;
    }

    @Override // paradise.cg.l
    public final Object invoke(Object obj) {
        // Cases sharing a class call its methods in letter order as the kind rises: r41 covers
        // kinds 9 to 14 with a through f, rh1 covers 18 to 20 with a through c, and rz0 covers 22
        // to 28 with a through g.
        switch (this.kind) {
            case 0:
                return ou0.b(obj);
            case 1:
                return oy.b((View) obj);
            case 2:
                return pk1.a((String) obj);
            case 3:
                return pp0.a(obj);
            case 4:
                return py0.a(obj);
            case 5:
                return py0.b(obj);
            case 6:
                return qe1.a(obj);
            case 7:
                return qj1.a((rg1) obj);
            case 8:
                return qm1.a((String) obj);
            case 9:
                return r41.a(obj);
            case 10:
                return r41.b(obj);
            case 11:
                return r41.c(obj);
            case 12:
                return r41.d(obj);
            case 13:
                return r41.e(obj);
            case 14:
                return r41.f(obj);
            case 15:
                return ra1.a(obj);
            case 16:
                return ra1.b(obj);
            case 17:
                return rd0.a((paradise.eh.i) obj);
            case 18:
                return rh1.a(obj);
            case 19:
                return rh1.b(obj);
            case 20:
                return rh1.c(obj);
            case 21:
                return rp1.a((String) obj);
            case 22:
                return rz0.a(obj);
            case 23:
                return rz0.b(obj);
            case 24:
                return rz0.c(obj);
            case 25:
                return rz0.d(obj);
            case 26:
                return rz0.e(obj);
            case 27:
                return rz0.f(obj);
            case 28:
                return rz0.g(obj);
            default:
                // The default casts to String, so any kind above 28 or below 0 needs a String
                // argument.
                return s31.a((String) obj);
        }
    }
}
