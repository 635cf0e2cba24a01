/*
 * Click listener with an empty handler; the dialog still closes, since AlertDialog dismisses after
 * any button click.
 */
package paradise.main;

import android.content.DialogInterface;

/** OK button that only closes the dialog. */
public final class OkClickListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
