/*
 * Close callback that routes close() to one of four static helpers chosen by kind, passing the
 * stored owner and resource. Any kind other than 0 to 2 goes to w55.a. The owner and resource must
 * have the types that branch casts to, or close() throws ClassCastException.
 */
package paradise.nn;

import android.view.View;

import yads.op4;
import yads.ou1;
import yads.ru1;
import yads.v55;
import yads.w55;
import yads.xn0;
import yads.xo0;

public final class CloseAction implements xn0 {
    public final Object owner;
    public final Object resource;
    public final int kind;

    public CloseAction(Object owner, Object resource, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.resource = resource;
    }

    @Override // yads.xn0
    public final void close() {
        switch(this.kind){
            case 0:
                op4.a((op4)this.owner, (View)this.resource);
                return;
            case 1:
                ou1.a((ou1)this.owner, (paradise.cg.p)this.resource);
                return;
            case 2:
                ru1.a((ru1)this.owner, (paradise.cg.l)this.resource);
                return;
            default:
                w55.a((xo0)this.owner, (v55)this.resource);
                return;
        }
    }
}
