/*
 * Runnable bound to one wl3 target that runs a static wl3 action on it: selector 0 runs wl3.b,
 * selector 1 runs wl3.c, and any other value runs wl3.a.
 */
package paradise.dispatch2;

import yads.wl3;

public final class ThreeActionRunnable implements Runnable {
    public final int selector;
    public final wl3 target;

    public ThreeActionRunnable(final wl3 target, final int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (selector) {
            case 0:
                wl3.b(target);
                break;
            case 1:
                wl3.c(target);
                break;
            default:
                wl3.a(target);
                break;
        }
    }
}
