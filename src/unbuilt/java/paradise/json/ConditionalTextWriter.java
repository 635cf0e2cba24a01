/*
 * A string goes to the superclass q when enabled is true and to o otherwise; the flag is fixed at
 * construction.
 */
package paradise.json;

import paradise.billing.q0;
import paradise.billing.x;
import paradise.dg.k;

public final class ConditionalTextWriter extends q0 {
    public final boolean enabled;

    public ConditionalTextWriter(x dialogBuilder, boolean enabled) {
        super(dialogBuilder);
        this.enabled = enabled;
    }

    @Override // paradise.a4.q0
    public final void q(String str) {
        k.g(str, "value");
        if (this.enabled) {
            super.q(str);
        } else {
            o(str);
        }
    }
}
