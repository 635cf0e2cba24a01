/*
 * Routes its input to one of thirty static converters chosen by mode and returns the result. Only
 * modes 1, 21, 23 and the default cast the input to String, mode 24 casts it to paradise.eh.i and
 * mode 25 to Map.Entry. The rest pass it as a plain Object. Mode 26 accepts only null.
 */
package paradise.dispatch2;

import java.util.Map;

import paradise.cg.Function1;

import yads.dl1;
import yads.du0;
import yads.e61;
import yads.eg1;
import yads.en1;
import yads.es0;
import yads.f11;
import yads.f51;
import yads.fb1;
import yads.fi1;
import yads.fk1;
import yads.fr0;
import yads.fu0;
import yads.fx2;
import yads.g32;
import yads.gg0;
import yads.gh1;
import yads.gs0;

public final class UnaryDispatcher implements Function1 {

    public final int mode;

    /**
     * Mode is the only state, so one instance per mode can be reused for any number of calls.
     */
    public UnaryDispatcher(int i) {
        this.mode = i;
    }

    @Override // paradise.cg.Function1
    public final Object invoke(Object obj) {
        Object value = obj;
        // A wrong input type in a casting mode throws ClassCastException before the converter
        // runs. For example, mode 1 with an Integer fails at the String cast.
        switch (this.mode) {
            case 0:
                return dl1.j(value);
            case 1:
                return du0.a((String) value);
            case 2:
                return yads.e.a(value);
            case 3:
                return e61.a(value);
            case 4:
                return e61.b(value);
            case 5:
                return e61.c(value);
            case 6:
                return e61.d(value);
            case 7:
                return eg1.a(value);
            case 8:
                return eg1.b(value);
            case 9:
                return eg1.c(value);
            case 10:
                return en1.a(value);
            case 11:
                return es0.a(value);
            case 12:
                return f11.a(value);
            case 13:
                return f51.a(value);
            case 14:
                return f51.b(value);
            case 15:
                return f51.c(value);
            case 16:
                return fb1.a(value);
            case 17:
                return fi1.a(value);
            case 18:
                return fi1.b(value);
            case 19:
                return fi1.c(value);
            case 20:
                return fi1.d(value);
            case 21:
                return fk1.a((String) value);
            case 22:
                return fr0.a(value);
            case 23:
                return fu0.a((String) value);
            case 24:
                return fx2.a((paradise.eh.i) value);
            case 25:
                return g32.a((Map.Entry) value);
            case 26:
                // only a null argument can pass the cast here
                if (value != null) {
                    throw new ClassCastException();
                }
                // Only reached with null, so gg0.a always receives null.
                return gg0.a(null);
            case 27:
                return gh1.a(value);
            case 28:
                return gh1.b(value);
            default:
                // Mode 29 and every unmatched value, including negatives, cast to String for
                // gs0.a.
                return gs0.a((String) value);
        }
    }
}
