/*
 * Forwards a single argument to an fm2 static routine chosen by kind. Kind 0 expects an nf4 and
 * calls that overload of a; kinds 1, 2 and any higher value expect a g62 and call a, b or c.
 */
package paradise.dispatch2;

import yads.fm2;
import yads.nf4;
import yads.g62;

import paradise.cg.Function1;

public final class ModelDispatcher implements Function1 {
    public final int kind;
    public final fm2 owner;

    public ModelDispatcher(fm2 owner, int i) {
        this.kind = i;
        this.owner = owner;
    }

    @Override // paradise.cg.Function1
    public final Object invoke(Object obj) {
        int i = this.kind;
        fm2 owner = this.owner;
        switch (i) {
            case 0:
                return fm2.a(owner, (nf4) obj);
            case 1:
                return fm2.a(owner, (g62) obj);
            case 2:
                return fm2.b(owner, (g62) obj);
            default:
                return fm2.c(owner, (g62) obj);
        }
    }
}
