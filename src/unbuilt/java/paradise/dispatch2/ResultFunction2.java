/*
 * Function1 that forwards each incoming value to a static t61 method. The source, callback and
 * context captured at construction go with it, in the same argument order for both branches.
 */
package paradise.dispatch2;

import paradise.functions.Function1;

import yads.a81;
import yads.o61;
import yads.qy1;
import yads.t61;

public final class ResultFunction2 implements Function1 {
    /**
     * 0 calls t61.b; any other value calls t61.a.
     */
    public final int kind;
    public final a81 source;
    public final o61 callback;
    public final qy1 context;

    public ResultFunction2(a81 source, o61 callback, qy1 context, int kind) {
        this.kind = kind;
        this.source = source;
        this.callback = callback;
        this.context = context;
    }

    @Override
    public final Object invoke(Object value) {
        switch (kind) {
            case 0: {
                o61 binder = callback;
                qy1 context = this.context;
                return t61.b(source, binder, context, value);
            }
            default: {
                o61 binder = callback;
                qy1 context = this.context;
                return t61.a(source, binder, context, value);
            }
        }
    }
}
