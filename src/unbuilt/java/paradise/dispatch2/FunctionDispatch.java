/*
 * Wraps a w55 target as a one-argument function whose expected argument type depends on mode. It
 * returns the result of the matching static w55 method unchanged.
 */
package paradise.dispatch2;

import yads.bn1;
import yads.ia5;
import yads.w55;

public final class FunctionDispatch implements paradise.cg.l {
    public final int mode;
    public final w55 target;

    public FunctionDispatch(w55 target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (mode) {
            case 0:
                // Mode 0 unboxes a Boolean, so a null argument throws NullPointerException. Modes
                // 1 and 3 both expect a bn1 but call different methods, a and b.
                return w55.a(target, ((Boolean) obj).booleanValue());
            case 1:
                return w55.a(target, (bn1) obj);
            case 2:
                return w55.a(target, (ia5) obj);
            default:
                return w55.b(target, (bn1) obj);
        }
    }
}
