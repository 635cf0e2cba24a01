/*
 * Takes two arguments, casts both to String, and forwards them with the captured b94 owner to
 * lu1.a for kind 0 or o00.a for any other kind.
 */
package paradise.dispatch2;

import yads.b94;
import yads.lu1;
import yads.o00;

import paradise.cg.Function2;

public final class StringPairDispatcher implements Function2 {
    public final int kind;
    public final b94 owner;

    public StringPairDispatcher(b94 owner, int i) {
        this.kind = i;
        this.owner = owner;
    }

    @Override // paradise.cg.Function2
    public final Object invoke(Object obj, Object second) {
        int i = this.kind;
        b94 owner = this.owner;
        // Both casts run before the switch, so a non-String argument fails for every kind, while
        // null passes through.
        String str = (String) obj;
        String other = (String) second;
        switch (i) {
            case 0:
                return lu1.a(owner, str, other);
            default:
                return o00.a(owner, str, other);
        }
    }
}
