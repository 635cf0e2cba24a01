/*
 * Routes an int array to one of six static handlers in cs4, jd5 or uz1, each given the f0 captured
 * at construction. The kind code picks the handler, and any value above 4 selects uz1.b.
 */
package paradise.dispatch2;

import paradise.c3.f0;

import yads.cs4;
import yads.jd5;
import yads.uz1;

import paradise.cg.Function1;

public final class IntArrayDispatcher implements Function1 {
    public final int kind;
    public final f0 owner;

    public IntArrayDispatcher(f0 scope, int i) {
        this.kind = i;
        this.owner = scope;
    }

    @Override // paradise.cg.Function1
    public final Object invoke(Object obj) {
        int i = this.kind;
        f0 scope = this.owner;
        switch (i) {
            case 0:
                // Every branch casts the argument to int[], so a non-array argument throws
                // ClassCastException.
                return cs4.b(scope, (int[]) obj);
            case 1:
                return cs4.a(scope, (int[]) obj);
            case 2:
                return jd5.a(scope, (int[]) obj);
            case 3:
                return jd5.b(scope, (int[]) obj);
            case 4:
                return uz1.a(scope, (int[]) obj);
            default:
                return uz1.b(scope, (int[]) obj);
        }
    }
}
