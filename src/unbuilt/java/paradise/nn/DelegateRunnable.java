/*
 * Runnable that hands a fixed ug0 argument to the stored di5 target when run: kind 0 calls d, and
 * any other kind calls c. Nothing is computed here; the outcome depends on the target alone.
 */
package paradise.nn;

import yads.di5;
import yads.ug0;

public final class DelegateRunnable implements Runnable {
    public final ug0 argument;
    public final di5 target;
    public final int kind;

    public DelegateRunnable(di5 target, ug0 argument, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch(this.kind){
            case 0:
                this.target.d(this.argument);
                return;
            default:
                this.target.c(this.argument);
                return;
        }
    }
}
