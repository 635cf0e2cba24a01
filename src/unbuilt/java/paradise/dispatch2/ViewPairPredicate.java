/*
 * Casts its two inputs to a View and a dp0 and tests them, with the stored owner and dt options,
 * through yp1.a for mode 0 or yp1.b for any other mode, boxing the boolean result.
 */
package paradise.dispatch2;

import android.view.View;

import paradise.cg.Function2;

import yads.dp0;
import yads.dt;
import yads.yp1;

public final class ViewPairPredicate implements Function2 {

    public final int mode;
    public final dt params;
    public final yp1 owner;

    public ViewPairPredicate(yp1 owner, dt params, int i) {
        this.mode = i;
        this.owner = owner;
        this.params = params;
    }

    @Override // paradise.cg.Function2
    public final Object invoke(Object arg1, Object arg2) {
        int i = this.mode;
        dt options = this.params;
        yp1 owner = this.owner;
        // Both casts run before the mode check, so a wrong argument type fails in every mode.
        View view = (View) arg1;
        dp0 data = (dp0) arg2;
        switch (i) {
            case 0:
                return Boolean.valueOf(yp1.a(owner, options, view, data));
            default:
                return Boolean.valueOf(yp1.b(owner, options, view, data));
        }
    }
}
