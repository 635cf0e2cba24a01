/*
 * Adapts a stored target, source, holder and context into a one-argument function. invoke passes
 * all four, plus its argument, to one of two static h51 methods chosen by mode.
 */
package paradise.dispatch2;

import yads.b51;
import yads.h51;
import yads.qy1;
import yads.u51;

public final class CombinedDispatch implements paradise.cg.l {
    public final int mode;
    public final h51 target;
    public final u51 source;
    public final b51 holder;
    public final qy1 context;

    public CombinedDispatch(h51 target, u51 source, b51 holder, qy1 context, int mode) {
        this.mode = mode;
        this.target = target;
        this.source = source;
        this.holder = holder;
        this.context = context;
    }

    @Override
    public final Object invoke(Object obj) {
        // Mode 0 selects h51.a. Every other mode value, negatives included, falls through to
        // h51.b.
        switch (mode) {
            case 0:
                return h51.a(target, source, holder, context, obj);
            default:
                return h51.b(target, source, holder, context, obj);
        }
    }
}
