/*
 * Wraps a ws4 owner as a Function1 that takes a Boolean, unboxes it and hands it to ws4.a for kind
 * 0 or ws4.b for any other kind.
 */
package paradise.dispatch2;

import yads.ws4;

import paradise.cg.Function1;

public final class BooleanDispatcher implements Function1 {
    public final int kind;
    public final ws4 owner;

    public BooleanDispatcher(ws4 owner, int i) {
        this.kind = i;
        this.owner = owner;
    }

    @Override // paradise.cg.Function1
    public final Object invoke(Object obj) {
        int i = this.kind;
        ws4 owner = this.owner;
        // Unboxing happens before the switch, so a null argument throws NullPointerException
        // whatever the kind.
        boolean booleanValue = ((Boolean) obj).booleanValue();
        switch (i) {
            case 0:
                return ws4.a(owner, booleanValue);
            default:
                return ws4.b(owner, booleanValue);
        }
    }
}
