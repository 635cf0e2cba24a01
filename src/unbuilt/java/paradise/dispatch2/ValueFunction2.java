/*
 * Function1 that passes each value, together with its owning ArrayDeque2, to an overload of xo0.a
 * chosen by kind.
 */
package paradise.dispatch2;

import paradise.collections.ArrayDeque2;
import paradise.functions.Function1;

import yads.b81;
import yads.dp0;
import yads.xo0;

public final class ValueFunction2 implements Function1 {
    public final int kind;
    public final ArrayDeque2 owner;

    public ValueFunction2(ArrayDeque2 owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object value) {
        // Kind 0 expects a dp0 and other kinds a b81; the cast picks the overload, so a value of
        // the other type throws ClassCastException.
        switch (kind) {
            case 0:
                return xo0.a(owner, (dp0) value);
            default:
                return xo0.a(owner, (b81) value);
        }
    }
}
