/*
 * Dialog click handler that either passes the click to sf0.a together with the stored callback, or
 * ignores the dialog and button and just invokes the callback.
 */
package paradise.dispatch2;

import android.content.DialogInterface;

import yads.sf0;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int selector;

    public final paradise.cg.a callback;

    public DialogClickListener(final int selector, final paradise.cg.a callback) {
        this.selector = selector;
        this.callback = callback;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        switch (selector) {
            case 0:
                sf0.a(callback, dialog, which);
                break;
            // Selector 1 and every other non-zero value behave alike: the callback runs and its
            // result is discarded.
            case 1: {
                callback.invoke();
                break;
            }
            default: {
                callback.invoke();
                break;
            }
        }
    }
}
