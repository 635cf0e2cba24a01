/*
 * Supplier2 that, on each invoke, calls one of three static mb1 methods on the stored source and
 * returns the result.
 */
package paradise.dispatch2;

import paradise.functions.Supplier2;

import yads.mb1;

public final class ComputeTask implements Supplier2 {
    /**
     * 0 selects mb1.a, 1 selects mb1.b, and any other value selects mb1.c.
     */
    public final int kind;
    public final mb1 source;

    public ComputeTask(mb1 source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return mb1.a(source);
            case 1:
                return mb1.b(source);
            default:
                return mb1.c(source);
        }
    }
}
