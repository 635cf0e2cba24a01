/*
 * Forwards a debounced click on the save button to SaveDizeDialog.btnSave, which validates the
 * name and writes the file; the view binding installs it.
 */
package com.garrorel.crossstitch.ui.dialogs.save_dize_file;

import android.view.View;

import paradise.butterknife.DebouncingOnClickListener;

public final class SaveClickListener extends DebouncingOnClickListener {
    public final SaveDizeDialog dialog;

    public SaveClickListener(SaveDizeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void doClick(View view) {
        this.dialog.btnSave();
    }
}
