/*
 * Captures an np0 owner and a View, then passes them with the argument to one of two np0.a
 * overloads. Kind 0 casts the argument to String; any other kind casts it to ip0.
 */
package paradise.dispatch2;

import android.view.View;

import yads.ip0;
import yads.np0;

import paradise.cg.Function1;

public final class ViewDispatcher implements Function1 {
    public final int kind;
    public final np0 owner;
    public final View view;

    public ViewDispatcher(np0 owner, View view, int i) {
        this.kind = i;
        this.owner = owner;
        this.view = view;
    }

    @Override // paradise.cg.Function1
    public final Object invoke(Object obj) {
        int i = this.kind;
        View view = this.view;
        np0 owner = this.owner;
        switch (i) {
            case 0:
                return np0.a(owner, view, (String) obj);
            default:
                return np0.a(owner, view, (ip0) obj);
        }
    }
}
