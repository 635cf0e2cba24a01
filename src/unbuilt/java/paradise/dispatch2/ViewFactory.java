/*
 * Produces a View on request from the captured owner, whose type depends on the kind. Kinds 0 to
 * 16 treat the owner as a qo1 and call one of seventeen static qo1 routines; any other kind treats
 * it as an sj1.
 */
package paradise.dispatch2;

import android.view.View;

import yads.qo1;
import yads.sj1;
import yads.yj5;

public final class ViewFactory implements yj5 {
    public final int kind;
    public final Object owner;

    /**
     * The owner is stored as Object and only cast inside a. Pairing a kind with the wrong owner
     * type therefore fails with ClassCastException when the view is requested, not at
     * construction.
     */
    public ViewFactory(Object obj, int i) {
        this.kind = i;
        this.owner = obj;
    }

    @Override // yads.yj5
    public final View a() {
        switch (this.kind) {
            case 0:
                return qo1.a((qo1) this.owner);
            case 1:
                return qo1.k((qo1) this.owner);
            case 2:
                return qo1.l((qo1) this.owner);
            case 3:
                return qo1.m((qo1) this.owner);
            case 4:
                return qo1.n((qo1) this.owner);
            case 5:
                return qo1.o((qo1) this.owner);
            case 6:
                return qo1.p((qo1) this.owner);
            case 7:
                return qo1.q((qo1) this.owner);
            case 8:
                return qo1.c((qo1) this.owner);
            case 9:
                return qo1.d((qo1) this.owner);
            case 10:
                return qo1.e((qo1) this.owner);
            case 11:
                return qo1.f((qo1) this.owner);
            case 12:
                return qo1.g((qo1) this.owner);
            case 13:
                return qo1.h((qo1) this.owner);
            case 14:
                return qo1.i((qo1) this.owner);
            case 15:
                return qo1.b((qo1) this.owner);
            case 16:
                return qo1.j((qo1) this.owner);
            default:
                return sj1.a((sj1) this.owner);
        }
    }
}
