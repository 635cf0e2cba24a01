/*
 * Binds an sk1 owner, a y91 state, a dt token and an nk1 value so that a kind code can route a
 * later single argument to one of the sk1 static routines. Whatever that routine returns is
 * returned as is.
 */
package paradise.dispatch2;

import yads.dt;
import yads.nk1;
import yads.sk1;
import yads.y91;

import paradise.cg.Function1;

public final class BindingDispatcher implements Function1 {
    public final int kind;
    public final nk1 first;
    public final sk1 owner;
    public final y91 state;
    public final dt token;

    public BindingDispatcher(sk1 owner, y91 state, dt token, nk1 first, int i) {
        this.kind = i;
        this.owner = owner;
        this.state = state;
        this.token = token;
        this.first = first;
    }

    @Override // paradise.cg.Function1
    public final Object invoke(Object obj) {
        int i = this.kind;
        sk1 owner = this.owner;
        y91 state = this.state;
        dt token = this.token;
        nk1 first = this.first;
        switch (i) {
            case 0:
                return sk1.a(owner, state, token, first, obj);
            case 1:
                // Kind 1 casts the argument to String, which selects a different sk1.a overload
                // than kind 0 does; a non-String argument fails here with ClassCastException.
                return sk1.a(owner, state, token, first, (String) obj);
            default:
                return sk1.b(owner, state, token, first, obj);
        }
    }
}
