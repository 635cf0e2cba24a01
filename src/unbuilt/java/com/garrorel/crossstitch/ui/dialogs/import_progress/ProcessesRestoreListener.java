/*
 * Handles a row selection in the import dialog by asking the user to confirm a restore of the
 * chosen file.
 */
package com.garrorel.crossstitch.ui.dialogs.import_progress;

import com.garrorel.crossstitch.R;
import com.garrorel.crossstitch.db.PatternFileInfo;

import helpers.HintToaster;

public final class ProcessesRestoreListener implements ProcessesListRvAdapter.FileSelectListener {
  public final ImportSpProgressDialog dialog;

  public ProcessesRestoreListener(ImportSpProgressDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onFileSelected(PatternFileInfo info) {
    // The confirmation text is the restore prompt followed by the file name on a new line.
    HintToaster.showConfirmDialog(
      R.string.restore_dialog_title,
      dialog.getContext(),
      new RestoreConfirmListener(this, info),
      dialog.getContext().getString(R.string.restore_dialog_text) + "\n"
        + info.fileName
    );
  }
}
