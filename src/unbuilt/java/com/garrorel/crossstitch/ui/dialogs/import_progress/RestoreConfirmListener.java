/*
 * Runs when the user confirms a restore, showing a spinner and starting the conversion on a new
 * thread.
 */
package com.garrorel.crossstitch.ui.dialogs.import_progress;

import android.app.ProgressDialog;
import android.content.DialogInterface;

import com.garrorel.crossstitch.R;
import com.garrorel.crossstitch.db.PatternFileInfo;

public final class RestoreConfirmListener implements DialogInterface.OnClickListener {
  public final ProcessesRestoreListener processesListener;
  public final PatternFileInfo info;

  public RestoreConfirmListener(ProcessesRestoreListener processesListener, PatternFileInfo info) {
    this.processesListener = processesListener;
    this.info = info;
  }

  @Override
  public void onClick(DialogInterface dialogInterface, int which) {
    // The spinner is indeterminate and has an empty title, and the conversion task dismisses it at
    // the end.
    ProgressDialog progressDialog = ProgressDialog.show(
      processesListener.dialog.getContext(),
      "",
      processesListener.dialog.getContext().getString(R.string.progress_file_conversion),
      true);
    // The conversion runs on its own thread so that loading and saving do not block the UI.
    new Thread(new ConversionTask(this, progressDialog)).start();
  }
}
