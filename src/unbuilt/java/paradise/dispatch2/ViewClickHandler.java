/*
 * A stateless click listener that hands every clicked View straight to bz4.c.
 */
package paradise.dispatch2;

import android.view.View;

import yads.bz4;

public final class ViewClickHandler implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        bz4.c(view);
    }
}
