/*
 * Carries the pattern picked in the import dialog into the worker thread. The listener keeps the
 * dialog's restore listener and that pattern's info, and on a click it passes itself and a new
 * progress dialog to ConversionRunnable.
 */
package com.garrorel.crossstitch.ui.dialogs;

import android.app.ProgressDialog;
import android.content.DialogInterface;

import com.garrorel.crossstitch.R;
import com.garrorel.crossstitch.db.PatternFileInfo;
import com.garrorel.crossstitch.ui.dialogs.ImportSagaProgressDialog.RestoreClickListener;

// Shows a progress dialog and starts the conversion on a background thread once the restore is confirmed.
public final class ConfirmClickListener implements DialogInterface.OnClickListener {
    public final RestoreClickListener restore;
    public final PatternFileInfo info;
    public ConfirmClickListener(RestoreClickListener restore, PatternFileInfo info) {
        this.restore = restore;
        this.info = info;
    }
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The last argument true makes the progress indeterminate; the title is empty and only the
        // conversion message shows.
        ProgressDialog _progress_dialog = ProgressDialog.show(restore.dialog.getContext(), "", restore.dialog.getContext().getString(R.string.progress_file_conversion), true);

        // The progress dialog is not closed here; ConversionRunnable posts its dismissal once it
        // finishes.
        Thread _converted_thread = new Thread(new ConversionRunnable(this, _progress_dialog));
        _converted_thread.start();
    }
}
