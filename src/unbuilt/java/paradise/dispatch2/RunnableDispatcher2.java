/*
 * When run, calls one no-argument method of the captured o74: g for kind 0, e for kind 1 and f for
 * every other kind. Nothing is returned or caught.
 */
package paradise.dispatch2;

import yads.o74;

public final class RunnableDispatcher2 implements Runnable {
    public final int kind;
    public final o74 owner;

    public RunnableDispatcher2(o74 owner, int i) {
        this.kind = i;
        this.owner = owner;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.kind;
        o74 owner = this.owner;
        switch (i) {
            case 0:
                owner.g();
                return;
            case 1:
                owner.e();
                return;
            default:
                owner.f();
                return;
        }
    }
}
