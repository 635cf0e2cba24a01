/*
 * Answers a boolean test on an nn3 by delegating to one of five static kk3 methods with the stored
 * target. Kinds 0 to 3 pick a, b, d and e in that order, and every other kind, 4 included, uses c.
 */
package paradise.dispatch2;

import yads.kk3;
import yads.mo3;
import yads.nn3;

public final class PredicateAdapter implements mo3 {
    public final int kind;
    public final kk3 target;

    public PredicateAdapter(kk3 filter, int i) {
        this.kind = i;
        this.target = filter;
    }

    @Override
    public final boolean a(nn3 request) {
        switch (this.kind) {
            case 0:
                return kk3.a(this.target, request);
            case 1:
                return kk3.b(this.target, request);
            case 2:
                return kk3.d(this.target, request);
            case 3:
                return kk3.e(this.target, request);
            default:
                return kk3.c(this.target, request);
        }
    }
}
