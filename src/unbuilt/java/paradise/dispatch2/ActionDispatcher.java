/*
 * Adapts four static sk1 routines to the single-argument Function1 shape. The constructor fixes a
 * kind code and four captured values. Each invoke passes those values plus the call's argument to
 * the routine the kind selects and returns that routine's result unchanged.
 */
package paradise.dispatch2;

import yads.nk1;
import yads.qy1;
import yads.sk1;
import yads.y91;

import paradise.cg.Function1;

public final class ActionDispatcher implements Function1 {
    /**
     * Routine selector, set once at construction: 0, 1 and 2 pick c, d and a, and any other value
     * falls to b.
     */
    public final int kind;
    public final nk1 first;
    public final qy1 second;
    public final sk1 owner;
    public final y91 state;

    public ActionDispatcher(sk1 owner, y91 state, nk1 first, qy1 second, int i) {
        this.kind = i;
        this.owner = owner;
        this.state = state;
        this.first = first;
        this.second = second;
    }

    @Override // paradise.cg.Function1
    public final Object invoke(Object obj) {
        int i = this.kind;
        sk1 owner = this.owner;
        y91 state = this.state;
        nk1 first = this.first;
        qy1 second = this.second;
        switch (i) {
            case 0:
                return sk1.c(owner, state, first, second, obj);
            case 1:
                return sk1.d(owner, state, first, second, obj);
            case 2:
                return sk1.a(owner, state, first, second, obj);
            default:
                return sk1.b(owner, state, first, second, obj);
        }
    }
}
