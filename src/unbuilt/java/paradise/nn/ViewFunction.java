/*
 * Single-argument function that sends its argument, along with a fixed view, kw0 settings and
 * scope, to one of four static qw0 methods: kind 0 calls c, 1 calls b, 2 calls d, and any other
 * kind a. It keeps no other state, so each call depends only on those fields and the argument.
 */
package paradise.nn;

import android.view.View;

import yads.kw0;
import yads.qw0;
import yads.qy1;

public final class ViewFunction implements paradise.cg.l {
    public final qy1 scope;
    public final kw0 settings;
    public final View view;
    public final int kind;

    public ViewFunction(View view, kw0 settings, qy1 scope, int kind) {
        this.kind = kind;
        this.view = view;
        this.settings = settings;
        this.scope = scope;
    }

    @Override // paradise.cg.l
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return qw0.c(this.view, this.settings, this.scope, obj);
            case 1:
                return qw0.b(this.view, this.settings, this.scope, obj);
            case 2:
                return qw0.d(this.view, this.settings, this.scope, obj);
            default:
                return qw0.a(this.view, this.settings, this.scope, obj);
        }
    }
}
