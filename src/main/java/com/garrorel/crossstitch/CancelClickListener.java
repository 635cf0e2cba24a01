/*
 * Dialog button listener that cancels whichever dialog it is attached to, whichever button was
 * pressed.
 */
package com.garrorel.crossstitch;

import android.content.DialogInterface;

public final class CancelClickListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
