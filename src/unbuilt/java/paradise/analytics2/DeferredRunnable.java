/*
 * Runnable that runs one boolean-taking call later: kind 0 passes the target and flag to the
 * static jc.a, and any other kind calls a on the target as a yads.wl.
 */
package paradise.analytics2;

import io.appmetrica.analytics.impl.jc;

import yads.wl;

public final class DeferredRunnable implements Runnable {
    public final int kind;
    public final boolean param;
    /**
     * Its runtime type must match kind, or run throws on the cast.
     */
    public final Object target;

    public DeferredRunnable(Object obj, boolean z, int i) {
        this.kind = i;
        this.target = obj;
        this.param = z;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                jc.a((jc) this.target, this.param);
                break;
            default:
                ((wl) this.target).a(this.param);
                break;
        }
    }
}
