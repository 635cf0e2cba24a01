/*
 * Dialog dismiss listener that forwards the dismissed DialogInterface, with the stored target, to
 * a static handler picked by kind. Kind 0 goes to mm0.a with a paradise.cg.a target, kind 1 to
 * nm0.a, and any other kind to x81.a. The target must therefore have the type that branch casts
 * to.
 */
package paradise.nn;

import android.content.DialogInterface;

import yads.mm0;
import yads.nm0;
import yads.x81;

public final class DismissListener implements DialogInterface.OnDismissListener {
    public final Object target;
    public final int kind;

    public DismissListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        switch(this.kind){
            case 0:
                mm0.a((paradise.cg.a)this.target, dialogInterface);
                return;
            case 1:
                nm0.a((nm0)this.target, dialogInterface);
                return;
            default:
                x81.a((x81)this.target, dialogInterface);
                return;
        }
    }
}
