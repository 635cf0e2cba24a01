/*
 * Implements the five-argument paradise.cg.s call by passing all five arguments, with the stored
 * yp1 owner, to yp1.a for mode 0 or to yp1.b for any other mode.
 */
package paradise.dispatch2;

import android.view.View;

import paradise.of.Unit;

import yads.dp0;
import yads.pg1;
import yads.qy1;
import yads.xo0;
import yads.yp1;

public final class ViewTransformFunction implements paradise.cg.s {

    public final int mode;
    public final yp1 owner;

    public ViewTransformFunction(yp1 owner, int i) {
        this.mode = i;
        this.owner = owner;
    }

    @Override // paradise.cg.s
    public final Unit a(xo0 arg1, qy1 arg2, View arg3, dp0 arg4, pg1 arg5) {
        // The Unit from the chosen yp1 method is returned unchanged, and the arguments keep their
        // order.
        switch (this.mode) {
            case 0:
                return yp1.a(this.owner, arg1, arg2, arg3, arg4, arg5);
            default:
                return yp1.b(this.owner, arg1, arg2, arg3, arg4, arg5);
        }
    }
}
