/*
 * Forwards a debounced click on the dialog's cancel button to SaveDizeDialog.btnCancel, which only
 * dismisses the dialog; the view binding installs it.
 */
package com.garrorel.crossstitch.ui.dialogs.save_dize_file;

import android.view.View;

import paradise.butterknife.DebouncingOnClickListener;

public final class CancelClickListener extends DebouncingOnClickListener {
    public final SaveDizeDialog dialog;

    public CancelClickListener(SaveDizeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void doClick(View view) {
        this.dialog.btnCancel();
    }
}
