/*
 * Wraps a stored vf1 owner. Mode 0 passes a String key to rf1.a, and any other mode unboxes an
 * Integer for the int overload of rf1.a.
 */
package paradise.dispatch2;

import paradise.cg.Function1;

import yads.rf1;
import yads.vf1;

public final class ValueFunction implements Function1 {

    public final vf1 owner;
    public final int mode;

    public ValueFunction(vf1 owner, int i) {
        this.mode = i;
        this.owner = owner;
    }

    @Override // paradise.cg.Function1
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                return rf1.a(this.owner, (String) obj);
            default:
                // A null input throws NullPointerException on unboxing.
                int index = ((Integer) obj).intValue();
                return rf1.a(this.owner, index);
        }
    }
}
