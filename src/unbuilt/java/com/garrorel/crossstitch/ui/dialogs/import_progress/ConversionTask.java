/*
 * Runs off the main thread and converts the chosen pattern file with the progress archive into a
 * Heaven file saved beside it. On success it opens the pattern, posts a success message and a UI
 * update to the dialog's main-thread handler, deletes the archive if that box is checked and
 * closes the dialog. Save or convert failures post error runnables, and a pattern that fails to
 * load ends the run quietly. It always ends by posting the dismissal of the progress dialog.
 */
package com.garrorel.crossstitch.ui.dialogs.import_progress;

import android.app.ProgressDialog;

import com.garrorel.crossstitch.db.PatternFileInfo;
import com.garrorel.crossstitch.format.hvn.HeavenFile;
import com.garrorel.crossstitch.selection.Selection;

import alerts.DeleteErrorRunnable;

import messages.ShowErrorRunnable;
import messages.ShowSuccessRunnable;

import tasks.UiRunnable;

import core.App;
import core.PatternLoader;

import java.io.File;

import converter.PatternConverter;

import runnables.ErrorMessageRunnable;

import model.Pattern;

public final class ConversionTask implements Runnable {
  public final RestoreConfirmListener restoreConfirm;
  public final ProgressDialog progressDialog;

  public ConversionTask(RestoreConfirmListener restoreConfirm, ProgressDialog progressDialog) {
    this.restoreConfirm = restoreConfirm;
    this.progressDialog = progressDialog;
  }

  @Override
  public void run() {
    final ImportSpProgressDialog importSpProgressDialog = restoreConfirm.processesListener.dialog;
    final PatternFileInfo info = restoreConfirm.info;
    final boolean forceOpenPattern = importSpProgressDialog.cbForcePatternFile.isChecked();
    final File archiveFile = importSpProgressDialog.archiveFile;
    try {
      // A null result skips every step below, and only the progress dialog is closed.
      Pattern fileFormat = PatternLoader.load(new File(info.filePath));
      if (fileFormat != null) {
        HeavenFile hvnFile = new HeavenFile(fileFormat);
        fileFormat.heavenFile = hvnFile;

        PatternConverter converter = new PatternConverter();
        if (converter.convert(fileFormat, hvnFile, archiveFile.getAbsolutePath())) {

          // The output goes next to the source with ".hvn" appended, so "/x/a.pat" is saved as
          // "/x/a.pat.hvn".
          if (!hvnFile.save(fileFormat, new Selection(), info, info.filePath + ".hvn")) {
            importSpProgressDialog.handler.post(new ShowErrorRunnable());
          } else {
            App.openPattern(fileFormat, info);
            importSpProgressDialog.handler.post(new ShowSuccessRunnable());
            importSpProgressDialog.handler.post(new UiRunnable(importSpProgressDialog, 1));

            // The archive is deleted only after the save has succeeded, so a failed conversion
            // keeps the archive.
            if (importSpProgressDialog.cbDeleteProgressArchive.isChecked()) {
              if (!archiveFile.delete()) {
                importSpProgressDialog.handler.post(new DeleteErrorRunnable(importSpProgressDialog, 1));
              }
            }
            importSpProgressDialog.dismiss();
          }
        } else {
          importSpProgressDialog.handler.post(new ErrorMessageRunnable(importSpProgressDialog, 4));
        }
      }
    } catch (Exception ex) {
      ex.printStackTrace();
    }
    // This runs after success, failure or a caught Exception, so the spinner always closes, and
    // posting it keeps the dismissal on the main thread.
    restoreConfirm.processesListener.dialog.handler.post(progressDialog::dismiss);
  }
}
