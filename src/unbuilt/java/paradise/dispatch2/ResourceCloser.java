/*
 * When closed, runs one of three cleanup calls on the stored objects, chosen by mode. The target
 * and value fields hold different types for each mode and are cast back only in close.
 */
package paradise.dispatch2;

import java.util.List;

import paradise.cg.Function0;
import paradise.cg.Function1;
import paradise.of.Function;

import yads.pa5;
import yads.ry1;
import yads.xn0;

public final class ResourceCloser implements xn0 {

    public final int mode;
    public final Function callback;
    public final Object target;
    public final Object value;

    /**
     * The caller must pair the mode with matching types. Mode 0 expects a List target, a pa5 value
     * and a Function1. Any mode other than 0 or 1 expects an ry1 target, a String value and a
     * Function0. A mismatch fails only at close, with ClassCastException.
     */
    public ResourceCloser(Object target, Object value, Function callback, int i) {
        this.mode = i;
        this.target = target;
        this.value = value;
        this.callback = callback;
    }

    /**
     * Fixes mode 1 and stores the owner in value and the name in target, matching the casts in the
     * mode 1 branch.
     */
    public ResourceCloser(pa5 owner, String name, Function1 callback) {
        this.mode = 1;
        this.value = owner;
        this.target = name;
        this.callback = callback;
    }

    @Override // yads.xn0
    public final void close() {
        switch (this.mode) {
            case 0:
                pa5.a((List) this.target, (pa5) this.value, (Function1) this.callback);
                break;
            case 1:
                pa5.a((pa5) this.value, (String) this.target, (Function1) this.callback);
                break;
            default:
                ry1.a((ry1) this.target, (String) this.value, (Function0) this.callback);
                break;
        }
    }
}
