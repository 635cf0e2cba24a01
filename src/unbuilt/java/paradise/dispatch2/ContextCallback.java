/*
 * Holds an sk1 owner, a y91 state, a dt token, an nk1 and a qy1, and forwards them with each
 * invoke argument to one of two six-argument sk1.a overloads. The overload depends only on which
 * constructor built the object: the one taking nk1 first sets kind 0, and the one taking sk1 first
 * sets kind 1.
 */
package paradise.dispatch2;

import yads.dt;
import yads.nk1;
import yads.qy1;
import yads.sk1;
import yads.y91;

import paradise.cg.Function1;

public final class ContextCallback implements Function1 {
    public final int kind;
    public final nk1 first;
    public final qy1 second;
    public final sk1 owner;
    public final dt token;

    public ContextCallback(nk1 first, qy1 second, sk1 owner, y91 state, dt token) {
        this.kind = 0;
        this.owner = owner;
        this.first = first;
        this.second = second;
        this.state = state;
        this.token = token;
    }

    @Override // paradise.cg.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                sk1 owner = this.owner;
                nk1 first = this.first;
                qy1 second = this.second;
                dt token = this.token;
                // Kind 0 passes the captured values in nk1, qy1, sk1 order, matching the parameter
                // order of its constructor.
                return sk1.a(first, second, owner, this.state, token, obj);
            default:
                return sk1.a(this.owner, this.state, this.token, this.first, this.second, obj);
        }
    }

    public ContextCallback(sk1 owner, y91 state, dt token, nk1 first, qy1 second) {
        this.kind = 1;
        this.owner = owner;
        this.state = state;
        this.token = token;
        this.first = first;
        this.second = second;
    }

    public final y91 state;
}
