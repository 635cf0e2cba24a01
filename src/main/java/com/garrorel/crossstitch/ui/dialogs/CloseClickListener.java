/*
 * No-op click listener handed to the colors dialog's close button.
 */
package com.garrorel.crossstitch.ui.dialogs;

import android.content.DialogInterface;

public final class CloseClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
