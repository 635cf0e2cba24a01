/*
 * Function that closes over a yj1, an oj1 and a qy1. For each input, it passes all three plus the
 * input to sj1 and returns the result. Selector 0 uses sj1.b, and any other selector uses sj1.a.
 * The input is forwarded as a plain Object with no cast.
 */
package paradise.dispatch2;

import yads.oj1;
import yads.qy1;
import yads.sj1;
import yads.yj1;

public final class TwoWayFunction implements paradise.cg.l {
    public final int selector;
    public final yj1 primary;
    public final oj1 secondary;
    public final qy1 context;

    public TwoWayFunction(final yj1 primary, final oj1 secondary,
                          final qy1 context, final int selector) {
        this.selector = selector;
        this.primary = primary;
        this.secondary = secondary;
        this.context = context;
    }

    @Override
    public final Object invoke(final Object value) {
        switch (selector) {
            case 0: {
                final yj1 primary = this.primary;
                final oj1 secondary = this.secondary;
                final qy1 context = this.context;
                return sj1.b(primary, secondary, context, value);
            }
            default: {
                final yj1 primary = this.primary;
                final oj1 secondary = this.secondary;
                final qy1 context = this.context;
                return sj1.a(primary, secondary, context, value);
            }
        }
    }
}
