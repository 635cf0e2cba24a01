/*
 * Runnable that calls one of three methods on the stored a83 target with the same three stored
 * arguments: kind 0 calls b, kind 1 calls a, and any other kind calls c. Every argument is fixed
 * at construction, so each run repeats the identical call.
 */
package paradise.nn;

import yads.a83;
import yads.b83;
import yads.h73;
import yads.m03;

public final class DispatchRunnable implements Runnable {
    public final a83 target;
    public final b83 first;
    public final m03 second;
    public final h73 third;
    public final int kind;

    public DispatchRunnable(a83 target, b83 first, m03 second, h73 third, int kind) {
        this.kind = kind;
        this.target = target;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch(this.kind){
            case 0:
                this.target.b(this.first, this.second, this.third);
                return;
            case 1:
                this.target.a(this.first, this.second, this.third);
                return;
            default:
                this.target.c(this.first, this.second, this.third);
                return;
        }
    }
}
