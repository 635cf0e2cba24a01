/*
 * Runnable that binds a wl target to a ug0 argument: selector 0 runs target.d(argument), and every
 * other selector runs target.c(argument). Both fields are fixed at construction, so one instance
 * always makes the same call.
 */
package paradise.dispatch2;

import yads.ug0;
import yads.wl;

public final class DualTargetRunnable implements Runnable {
    public final int selector;
    public final wl target;
    public final ug0 argument;

    public DualTargetRunnable(final wl target, final ug0 argument, final int selector) {
        this.selector = selector;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (selector) {
            case 0:
                target.d(argument);
                break;
            default:
                target.c(argument);
                break;
        }
    }
}
