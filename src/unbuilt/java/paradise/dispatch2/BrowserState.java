/*
 * Defers one of two cb3 static calls on a stored owner: selector 0 returns the result of cb3.a,
 * and any other selector runs cb3.b and returns null.
 */
package paradise.dispatch2;

import yads.cb3;

public final class BrowserState implements paradise.cg.a {
    public final int selector;
    public final cb3 owner;

    public BrowserState(final cb3 owner, final int selector) {
        this.selector = selector;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        switch (selector) {
            case 0:
                return cb3.a(owner);
            default:
                cb3.b(owner);
                return null;
        }
    }
}
