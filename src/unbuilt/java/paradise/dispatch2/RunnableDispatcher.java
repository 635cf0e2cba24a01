/*
 * When run, passes the stored g84 owner to g84.a for mode 0, to g84.b for mode 1, or to g84.c for
 * any other mode.
 */
package paradise.dispatch2;

import yads.g84;

public final class RunnableDispatcher implements Runnable {

    public final int mode;
    public final g84 owner;

    public RunnableDispatcher(g84 owner, int i) {
        this.mode = i;
        this.owner = owner;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Mode is final, so repeated runs always call the same method.
        switch (this.mode) {
            case 0:
                g84.a(this.owner);
                break;
            case 1:
                g84.b(this.owner);
                break;
            default:
                g84.c(this.owner);
                break;
        }
    }
}
