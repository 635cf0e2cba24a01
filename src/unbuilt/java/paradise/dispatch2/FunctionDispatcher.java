/*
 * Maps a kind fixed at construction to one static function, which invoke applies to its single
 * argument, returning that function's result. Kinds 0 to 28 each select their own call, and any
 * other value, negative ones included, falls to dl1.i. Kinds 0 and 19 cast the argument to String
 * first, and kind 20 unboxes a Float. A mismatched type there throws ClassCastException, and a
 * null Float throws NullPointerException.
 */
package paradise.dispatch2;

import yads.b81;
import yads.cr0;
import yads.cx2;
import yads.d71;
import yads.dd1;
import yads.df1;
import yads.dh1;
import yads.dj;
import yads.dl1;
import yads.dp0;
import yads.jj1;
import yads.yh1;

public final class FunctionDispatcher implements paradise.cg.l {
    public final int kind;

    public FunctionDispatcher(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return cr0.a((String) obj);
            case 1:
                return cx2.b(obj);
            case 2:
                return d71.a(obj);
            case 3:
                return d71.b(obj);
            case 4:
                return d71.c(obj);
            case 5:
                return d71.d(obj);
            case 6:
                return d71.e(obj);
            case 7:
                return d71.f(obj);
            case 8:
                return d71.g(obj);
            case 9:
                return d71.h(obj);
            case 10:
                return d71.i(obj);
            case 11:
                return d71.j(obj);
            case 12:
                return dd1.a((b81) obj);
            case 13:
                return dd1.b((b81) obj);
            // Kinds 12, 14, 15 and 16 all call a method named dd1.a, and the cast to b81, dp0, yh1
            // or jj1 decides which overload runs. Kind 17 passes the object uncast.
            case 14:
                return dd1.a((dp0) obj);
            case 15:
                return dd1.a((yh1) obj);
            case 16:
                return dd1.a((jj1) obj);
            case 17:
                return dd1.a(obj);
            case 18:
                return df1.a(obj);
            case 19:
                return dh1.a((String) obj);
            case 20:
                return dj.a(((Float) obj).floatValue());
            case 21:
                return dl1.a(obj);
            case 22:
                return dl1.b(obj);
            case 23:
                return dl1.c(obj);
            case 24:
                return dl1.d(obj);
            case 25:
                return dl1.e(obj);
            case 26:
                return dl1.f(obj);
            case 27:
                return dl1.g(obj);
            case 28:
                return dl1.h(obj);
            default:
                return dl1.i(obj);
        }
    }
}
