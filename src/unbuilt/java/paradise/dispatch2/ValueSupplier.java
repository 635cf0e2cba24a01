/*
 * Provider that holds one untyped source and casts it by selector: 0 as vj0 for jw1.a, 1 as ik0
 * for jw1.b, 2 as a Class for zj0.a, and any other value as zw1, whose c is called.
 */
package paradise.dispatch2;

import yads.ik0;
import yads.jw1;
import yads.vj0;
import yads.yx4;
import yads.zj0;
import yads.zw1;

public final class ValueSupplier implements yx4 {
    public final int selector;
    public final Object source;

    public ValueSupplier(final Object source, final int selector) {
        this.selector = selector;
        this.source = source;
    }

    @Override
    public final Object get() {
        switch (selector) {
            case 0:
                return jw1.a((vj0) source);
            case 1:
                return jw1.b((ik0) source);
            case 2:
                return zj0.a((Class) source);
            default:
                return ((zw1) source).c();
        }
    }
}
