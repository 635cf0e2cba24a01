/*
 * Holds three collaborators, an anchor view and a list captured at construction. On each click it
 * passes all five, together with the clicked view, to the static hq0.b. The clicked view and the
 * stored anchor view may differ, and both are forwarded.
 */
package paradise.dispatch2;

import android.view.View;

import java.util.List;

import yads.dt;
import yads.hq0;
import yads.my1;

public final class ItemsClickListener implements View.OnClickListener {
    public final my1 first;
    public final dt second;
    public final hq0 third;
    public final View anchorView;
    public final List items;

    public ItemsClickListener(View anchorView, my1 first, dt second, hq0 third, List items) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.anchorView = anchorView;
        this.items = items;
    }

    @Override
    public final void onClick(View view) {
        View anchorView = this.anchorView;
        List items = this.items;
        hq0.b(first, second, third, anchorView, items, view);
    }
}
