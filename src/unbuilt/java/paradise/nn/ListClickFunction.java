/*
 * Single-argument function that passes the stored CallbackHost and its argument to hq0: kind 0
 * calls a, 1 calls b, 2 calls c, and any other kind d. Whatever that method returns is returned as
 * is.
 */
package paradise.nn;

import yads.hq0;

public final class ListClickFunction implements paradise.cg.l {
    public final CallbackHost host;
    public final int kind;

    public ListClickFunction(CallbackHost host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override // paradise.cg.l
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return hq0.a(this.host, obj);
            case 1:
                return hq0.b(this.host, obj);
            case 2:
                return hq0.c(this.host, obj);
            default:
                return hq0.d(this.host, obj);
        }
    }
}
