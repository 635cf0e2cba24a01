/*
 * Supplies a value computed from a held Android Context, choosing one of four jw1 methods by mode
 * on each call to get.
 */
package paradise.dispatch2;

import android.content.Context;

import yads.jw1;
import yads.yx4;

public final class ContextSupplier2 implements yx4 {
    public final int mode;
    public final Context context;

    public ContextSupplier2(Context context, int mode) {
        this.mode = mode;
        this.context = context;
    }

    @Override
    public final Object get() {
        // Modes 0, 1 and 2 map to jw1.a, b and c, and any other mode uses jw1.d.
        switch (mode) {
            case 0:
                return jw1.a(context);
            case 1:
                return jw1.b(context);
            case 2:
                return jw1.c(context);
            default:
                return jw1.d(context);
        }
    }
}
