/*
 * Provider whose get returns hk0.a()'s result for selector 0, or a new vj0 on each call for any
 * other selector.
 */
package paradise.dispatch2;

import yads.hk0;
import yads.vj0;
import yads.yx4;

public final class ProviderSupplier2 implements yx4 {
    public final int selector;

    public ProviderSupplier2(final int selector) {
        this.selector = selector;
    }

    @Override
    public final Object get() {
        switch (selector) {
            case 0:
                return hk0.a();
            default:
                return new vj0();
        }
    }
}
