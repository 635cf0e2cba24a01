/*
 * Adapts a jl2 target into a function. Modes 0, 1 and 2 pass a g62 argument to jl2.a, b and c, and
 * any other mode passes a pg to the other jl2.a overload.
 */
package paradise.dispatch2;

import yads.g62;
import yads.jl2;
import yads.pg;

public final class ResultFunction implements paradise.cg.l {
    public final int mode;
    public final jl2 target;

    public ResultFunction(jl2 target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (mode) {
            case 0:
                return jl2.a(target, (g62) obj);
            case 1:
                return jl2.b(target, (g62) obj);
            case 2:
                return jl2.c(target, (g62) obj);
            default:
                return jl2.a(target, (pg) obj);
        }
    }
}
