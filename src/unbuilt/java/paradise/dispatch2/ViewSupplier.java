/*
 * Defers work until invoked, then forwards six captured values to one of two hq0.a overloads. The
 * constructor used fixes the kind: the one taking a List sets 0, and the one taking hq0 first sets
 * 1. The four Object slots hold different types in each mode.
 */
package paradise.dispatch2;

import android.view.View;

import java.util.List;

import yads.dt;
import yads.hq0;
import yads.my1;
import yads.nx3;
import yads.qy1;
import yads.tp0;
import yads.xo0;

import paradise.cg.Function0;

public final class ViewSupplier implements Function0 {
    public final int kind;
    public final Object list;
    public final Object detail;
    public final Object text;
    public final hq0 owner;
    public final Object extra;
    public final View view;

    public ViewSupplier(List list, qy1 detail, String str, hq0 owner, xo0 extra, View view) {
        this.kind = 0;
        this.list = list;
        this.detail = detail;
        this.text = str;
        this.owner = owner;
        this.extra = extra;
        this.view = view;
    }

    @Override // paradise.cg.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                List list = (List) this.list;
                qy1 detail = (qy1) this.detail;
                String str = (String) this.text;
                return hq0.a(list, detail, str, this.owner, (xo0) this.extra, this.view);
            default:
                // Kind 1 reads the slots under their other types: list holds the dt, detail the
                // tp0, text the my1 and extra the nx3.
                return hq0.a(this.owner, (dt) this.list, this.view, (tp0) this.detail, (my1) this.text, (nx3) this.extra);
        }
    }

    public ViewSupplier(hq0 owner, dt options, View view, tp0 detail, my1 holder, nx3 extra) {
        this.kind = 1;
        this.owner = owner;
        this.list = options;
        this.view = view;
        this.detail = detail;
        this.text = holder;
        this.extra = extra;
    }
}
