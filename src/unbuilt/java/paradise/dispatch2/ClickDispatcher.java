/*
 * Click listener that forwards each click, with its stored owner and item, to one of two static
 * od3 handlers.
 */
package paradise.dispatch2;

import android.view.View;

import yads.cg0;
import yads.od3;

public final class ClickDispatcher implements View.OnClickListener {
    /**
     * 0 selects od3.a; every other value selects od3.b.
     */
    public final int kind;
    public final od3 owner;
    public final cg0 item;

    public ClickDispatcher(od3 owner, cg0 item, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                od3.a(owner, item, view);
                return;
            default:
                od3.b(owner, item, view);
                return;
        }
    }
}
