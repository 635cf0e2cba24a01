/*
 * Runnable that passes a fixed name and two longs, in the order name, first, second, to method b
 * of its target. Kind 0 treats the target as a di5, and any other kind as a wl. The constructor
 * takes the longs in the same first-then-second order, so swapping them at construction swaps them
 * in the call.
 */
package paradise.nn;

import yads.di5;
import yads.wl;

public final class KindRunnable implements Runnable {
    public final long second;
    public final Object target;
    public final long first;
    public final String name;
    public final int kind;

    public KindRunnable(int kind, long first, long second, Object target, String name) {
        this.kind = kind;
        this.target = target;
        this.name = name;
        this.first = first;
        this.second = second;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                ((di5) this.target).b(this.name, this.first, this.second);
                return;
            default:
                ((wl) this.target).b(this.name, this.first, this.second);
                return;
        }
    }
}
