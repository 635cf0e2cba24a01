/*
 * Forwards every dialog dismissal to the static o81.a, passing the dismissed DialogInterface and
 * holding no state.
 */
package paradise.dispatch2;

import android.content.DialogInterface;

import yads.o81;

public final class DismissListener implements DialogInterface.OnDismissListener {
    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        o81.a(dialogInterface);
    }
}
