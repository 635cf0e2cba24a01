/*
 * Supplier that holds four floats and passes them, padded with zeros, to one of two f94 calls.
 */
package paradise.dispatch2;

import yads.f94;

public final class FloatRectSupplier implements paradise.cg.a {
    public final int selector;
    public final float valueA, valueB, valueC, valueD;

    public FloatRectSupplier(final float valueA, final float valueB,
                             final float valueC, final float valueD, final int selector) {
        this.selector = selector;
        this.valueA = valueA;
        this.valueB = valueB;
        this.valueC = valueC;
        this.valueD = valueD;
    }

    @Override
    public final Object invoke() {
        // The zeros sit in different slots per branch: selector 0 calls f94.a(0, 0, A, B, C, D),
        // and any other selector calls f94.b(0, A, B, 0, C, D).
        switch (selector) {
            case 0:
                return f94.a(0.0f, 0.0f, valueA, valueB, valueC, valueD);
            default:
                return f94.b(0.0f, valueA, valueB, 0.0f, valueC, valueD);
        }
    }
}
