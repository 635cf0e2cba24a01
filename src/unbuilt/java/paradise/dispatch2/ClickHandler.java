/*
 * Forwards each clicked View, together with the stored z1 owner, to z1.a when mode is 0 or to z1.b
 * for any other mode.
 */
package paradise.dispatch2;

import android.view.View;

public final class ClickHandler implements View.OnClickListener {

    public final int mode;
    public final yads.z1 owner;

    public ClickHandler(yads.z1 owner, int i) {
        this.mode = i;
        this.owner = owner;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Any mode other than 0, including negatives, reaches z1.b.
        switch (this.mode) {
            case 0:
                yads.z1.a(this.owner, view);
                return;
            default:
                yads.z1.b(this.owner, view);
                return;
        }
    }
}
