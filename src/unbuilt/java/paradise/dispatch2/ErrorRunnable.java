/*
 * Defers handing a captured Exception to a wl instance until this Runnable is run, on whatever
 * thread runs it.
 */
package paradise.dispatch2;

import yads.wl;

public final class ErrorRunnable implements Runnable {
    public final wl first;
    public final Exception second;
    public final int third;

    public ErrorRunnable(wl first, Exception second, int third) {
        this.third = third;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        // third selects the callback: 0 calls first.d, and any other value calls first.c, both
        // with the same stored exception.
        switch (third) {
            case 0:
                first.d(second);
                return;
            default:
                first.c(second);
                return;
        }
    }
}
