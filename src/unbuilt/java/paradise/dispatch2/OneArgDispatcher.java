/*
 * Adapts a one-argument function onto sj1 for a stored yj1 handler. Index 0 unboxes the argument
 * as an Integer, and indexes 1 and 2 unbox a Boolean for sj1.a and sj1.b. Any other index passes
 * the argument through untouched. In the unboxing branches, a wrong boxed type throws
 * ClassCastException and a null throws NullPointerException.
 */
package paradise.dispatch2;

import yads.sj1;
import yads.yj1;

public final class OneArgDispatcher implements paradise.cg.l {
    public final int index;
    public final yj1 handler;

    public OneArgDispatcher(yj1 handler, int index) {
        this.index = index;
        this.handler = handler;
    }

    @Override
    public final Object invoke(Object input) {
        switch (this.index) {
            case 0: {
                int intValue = ((Integer) input).intValue();
                return sj1.a(this.handler, intValue);
            }
            case 1: {
                boolean booleanValue = ((Boolean) input).booleanValue();
                return sj1.a(this.handler, booleanValue);
            }
            case 2: {
                boolean booleanValue = ((Boolean) input).booleanValue();
                return sj1.b(this.handler, booleanValue);
            }
            default:
                return sj1.a(this.handler, input);
        }
    }
}
