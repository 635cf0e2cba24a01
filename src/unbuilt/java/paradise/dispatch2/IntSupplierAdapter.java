/*
 * Supplies a value derived from a stored int. Get passes the int to kk.a when kind is 0 and to
 * kk.b otherwise, calling that method again on every get.
 */
package paradise.dispatch2;

import yads.kk;
import yads.yx4;

public final class IntSupplierAdapter implements yx4 {
    public final int kind;
    public final int value;

    public IntSupplierAdapter(int value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                return kk.a(this.value);
            default:
                return kk.b(this.value);
        }
    }
}
