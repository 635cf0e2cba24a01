/*
 * Defers a call with a target, an int position and two longs until run executes. Kind 0 treats the
 * target as a bn and passes it, with the other three values, to the static cn.a. Any other kind
 * treats the target as a wl and calls its own a method. The target is stored as Object, so a
 * mismatched target surfaces only as a ClassCastException inside run.
 */
package paradise.dispatch2;

import yads.bn;
import yads.cn;
import yads.wl;

public final class RunnableAdapter implements Runnable {
    public final int kind;
    public final Object target;
    public final int position;
    public final long start;
    public final long end;

    public RunnableAdapter(Object target, int position, long start, long end, int kind) {
        this.kind = kind;
        this.target = target;
        this.position = position;
        this.start = start;
        this.end = end;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                bn sequence = (bn) this.target;
                long start = this.start;
                long end = this.end;
                cn.a(sequence, this.position, start, end);
                return;
            }
            default: {
                wl writer = (wl) this.target;
                long start = this.start;
                long end = this.end;
                writer.a(this.position, start, end);
                return;
            }
        }
    }
}
