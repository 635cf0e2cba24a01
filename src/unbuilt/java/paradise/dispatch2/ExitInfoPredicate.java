/*
 * Tests ApplicationExitInfo records by passing each one, with a stored long threshold, to ih.a for
 * mode 0 or to ih.b otherwise, and boxes the boolean result.
 */
package paradise.dispatch2;

import android.app.ApplicationExitInfo;

import paradise.cg.Function1;

import yads.ih;

public final class ExitInfoPredicate implements Function1 {

    public final int mode;
    public final long threshold;

    public ExitInfoPredicate(long threshold, int i) {
        this.mode = i;
        this.threshold = threshold;
    }

    @Override // paradise.cg.Function1
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                // The cast happens inside each branch, so a non-ApplicationExitInfo argument
                // throws ClassCastException.
                return Boolean.valueOf(ih.a(this.threshold, (ApplicationExitInfo) obj));
            default:
                return Boolean.valueOf(ih.b(this.threshold, (ApplicationExitInfo) obj));
        }
    }
}
