/*
 * Casts the three arguments to g62, w8 and fc3 and forwards them with the captured fm2 owner to
 * fm2.a for kind 0, fm2.b for kind 1 and fm2.c for any other kind, returning that result.
 */
package paradise.dispatch2;

import yads.fc3;
import yads.fm2;
import yads.g62;
import yads.w8;

import paradise.cg.Function3;

public final class TripleDispatcher implements Function3 {
    public final int kind;
    public final fm2 owner;

    public TripleDispatcher(fm2 owner, int i) {
        this.kind = i;
        this.owner = owner;
    }

    @Override // paradise.cg.Function3
    public final Object invoke(Object obj, Object second, Object third) {
        int i = this.kind;
        fm2 owner = this.owner;
        switch (i) {
            case 0:
                return fm2.a(owner, (g62) obj, (w8) second, (fc3) third);
            case 1:
                return fm2.b(owner, (g62) obj, (w8) second, (fc3) third);
            default:
                return fm2.c(owner, (g62) obj, (w8) second, (fc3) third);
        }
    }
}
