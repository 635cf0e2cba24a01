/*
 * Routes a View click to a static routine on fm0, passing the stored target and the clicked view.
 * Kind 0 selects fm0.a, and every other kind selects fm0.b.
 */
package paradise.dispatch2;

import android.view.View;

import yads.fm0;

public final class ClickAdapter implements View.OnClickListener {
    public final int kind;
    public final fm0 target;

    public ClickAdapter(fm0 clickHandler, int i) {
        this.kind = i;
        this.target = clickHandler;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                fm0.a(this.target, view);
                return;
            default:
                fm0.b(this.target, view);
                return;
        }
    }
}
