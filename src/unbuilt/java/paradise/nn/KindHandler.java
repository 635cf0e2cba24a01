/*
 * One class implements eight interfaces and uses kind to choose, inside each method, which static
 * helper answers. Each method lists only the kinds it handles and sends every other kind to its
 * default helper. Calling a method with a kind meant for a different one therefore still returns
 * that default's result instead of failing. Two methods ignore kind entirely.
 */
package paradise.nn;

import android.os.Bundle;

import java.util.List;

import yads.c03;
import yads.d03;
import yads.d24;
import yads.e03;
import yads.hz1;
import yads.ie;
import yads.mx0;
import yads.mz1;
import yads.n53;
import yads.ne1;
import yads.nf1;
import yads.nh0;
import yads.nu;
import yads.nv3;
import yads.o01;
import yads.o05;
import yads.o84;
import yads.o94;
import yads.ou;
import yads.ou0;
import yads.ov3;
import yads.pv4;
import yads.px0;
import yads.py0;
import yads.q31;
import yads.r11;
import yads.s42;
import yads.w05;
import yads.z95;

public final class KindHandler implements z95, w05, n53, e03, c03, nu, mz1, d03 {
    public final int kind;

    public KindHandler(int kind) {
        this.kind = kind;
    }

    /**
     * Only kind 16 returns o84's array; every other kind gets ov3's.
     */
    @Override
    public final hz1[] b() {
        switch(this.kind){
            case 16:
                return o84.a();
            default:
                return ov3.a();
        }
    }

    /**
     * Kinds 1, 2, 9, 14 to 17, 20 to 23 and anything above 28 have no case here and fall to r11.c,
     * which casts obj to Long. Cases that call longValue or doubleValue throw NullPointerException
     * on a null obj, while the others pass the boxed value on.
     */
    @Override
    public final boolean a(Object obj) {
        switch(this.kind){
            case 0:
                return mx0.b((Long) obj);
            case 3:
                return ne1.a((Double) obj);
            case 4:
                return nf1.a(((Long) obj).longValue());
            case 5:
                return nf1.a(((Double) obj).doubleValue());
            case 6:
                return nf1.b(((Double) obj).doubleValue());
            case 7:
                return nf1.c((Double) obj);
            case 8:
                return nf1.b(((Long) obj).longValue());
            case 10:
                return nv3.a((Long) obj);
            case 11:
                return o01.a(((Double) obj).doubleValue());
            case 12:
                return o01.a(((Long) obj).longValue());
            case 13:
                return o01.b(((Long) obj).longValue());
            case 18:
                return ou0.a(((Long) obj).longValue());
            case 19:
                return ou0.b(((Long) obj).longValue());
            case 24:
                return py0.a(((Long) obj).longValue());
            case 25:
                return py0.b(((Long) obj).longValue());
            case 26:
                return q31.a((String) obj);
            case 27:
                return r11.a((Long) obj);
            case 28:
                return r11.b((Long) obj);
            default:
                return r11.c((Long) obj);
        }
    }

    /**
     * Ignores kind: every instance casts obj to d24 and calls onRenderedFirstFrame on it.
     */
    @Override
    public final void invoke(Object obj) {
        ((d24)obj).onRenderedFirstFrame();
    }
    
    /**
     * Kind 15 uses o05.b, kind 17 uses o94.a, and every other kind uses pv4.b.
     */
    @Override
    public ou a(Bundle bundle) {
        switch(this.kind){
            case 15:
                return o05.b(bundle);
            case 17:
                return o94.a(bundle);
            default:
                return pv4.b(bundle);
        }
    }
    
    @Override
    public boolean a(List list) {
        switch(this.kind){
            case 14:
                return o01.a(list);
            default:
                return px0.a(list);
        }
    }

    /**
     * Also ignores kind: obj must be an ie, and it is passed together with the given s42 to nh0.a.
     */
    @Override
    public void a(Object obj, s42 writer) {
        nh0.a((ie) obj, writer);
    }
}
