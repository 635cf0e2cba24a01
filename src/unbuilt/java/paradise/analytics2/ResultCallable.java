/*
 * Callable whose call returns the result of T.a for kind 0, X.f for kind 1 or X.g for any other
 * kind, each given the stored source.
 */
package paradise.analytics2;

import io.appmetrica.analytics.impl.T;
import io.appmetrica.analytics.impl.X;

import java.util.concurrent.Callable;

public final class ResultCallable implements Callable {
    public final int kind;
    public final X source;

    public ResultCallable(X x, int i) {
        this.kind = i;
        this.source = x;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        switch (this.kind) {
            case 0:
                return T.a(this.source);
            case 1:
                return X.f(this.source);
            default:
                return X.g(this.source);
        }
    }
}
