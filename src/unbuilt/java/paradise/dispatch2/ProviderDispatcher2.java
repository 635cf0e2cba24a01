/*
 * Supplies a value on demand by calling li1.a on the captured owner for kind 0 and li1.b for any
 * other kind, and returns that result.
 */
package paradise.dispatch2;

import yads.li1;

import paradise.cg.Function0;

public final class ProviderDispatcher2 implements Function0 {
    public final int kind;
    public final li1 owner;

    public ProviderDispatcher2(li1 owner, int i) {
        this.kind = i;
        this.owner = owner;
    }

    @Override // paradise.cg.Function0
    public final Object invoke() {
        int i = this.kind;
        li1 owner = this.owner;
        switch (i) {
            case 0:
                return li1.a(owner);
            default:
                return li1.b(owner);
        }
    }
}
