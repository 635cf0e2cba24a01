/*
 * Binds four collaborators into a one-argument function. Its invoke passes all four, plus the
 * argument, to a static routine on fj1. The kind set at construction picks the routine: 0 calls
 * fj1.b, and any other value calls fj1.a. The fields are final, so one instance always calls with
 * the same four references.
 */
package paradise.dispatch2;

import yads.dj1;
import yads.fj1;
import yads.ij1;
import yads.qy1;

public final class CompositeInvoker implements paradise.cg.l {
    public final int kind;
    public final fj1 primary;
    public final ij1 secondary;
    public final dj1 tertiary;
    public final qy1 fallback;

    public CompositeInvoker(fj1 primary, ij1 secondary, dj1 tertiary, qy1 fallback, int kind) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.fallback = fallback;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0: {
                dj1 retryPolicy = this.tertiary;
                qy1 executionContext = this.fallback;
                return fj1.b(this.primary, this.secondary, retryPolicy, executionContext, obj);
            }
            default: {
                dj1 retryPolicy = this.tertiary;
                qy1 executionContext = this.fallback;
                return fj1.a(this.primary, this.secondary, retryPolicy, executionContext, obj);
            }
        }
    }
}
