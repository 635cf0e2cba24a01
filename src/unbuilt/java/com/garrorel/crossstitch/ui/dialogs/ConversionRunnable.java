package com.garrorel.crossstitch.ui.dialogs;

import android.app.ProgressDialog;

import com.garrorel.crossstitch.db.PatternFileInfo;
import com.garrorel.crossstitch.format.hvn.HeavenFile;
import com.garrorel.crossstitch.selection.Selection;

import messages.DoneMessageRunnable;
import messages.ErrorMessageRunnable;
import notices.DeleteFailedRunnable;
import progress.DismissRunnable;
import actions.RestoreFailedRunnable;
import actions.RestoreSuccessRunnable;
import pattern.Pattern;
import appstate.AppContext;
import appstate.PatternLoader;
import converter.HeavenConverter;

import java.io.File;

// Converts the progress archive for the selected pattern and saves it; runs on a background thread.
public final class ConversionRunnable implements Runnable {
    public final ConfirmClickListener confirm;
    public final ProgressDialog progress;
    /**
     * Holds the confirm listener for the chosen pattern and the progress dialog to close when
     * done.
     */
    public ConversionRunnable(ConfirmClickListener confirm, ProgressDialog progress) {
            this.confirm = confirm;
            this.progress = progress;
    }
    @Override
    public final void run() {
            ImportSagaProgressDialog dialog = confirm.restore.dialog;
            PatternFileInfo patternFileInfo = confirm.info;
            // The result is discarded, so the hidden force-pattern box has no effect on the
            // conversion.
            dialog.cbForcePatternFile.isChecked();
            File progressArchive = dialog.progressArchive;
            boolean restored = false;
            try {
                // A null pattern skips all branches: nothing is posted except the final progress
                // dismissal.
                Pattern pattern = PatternLoader.load(new File(patternFileInfo.filePath), false);
                if (pattern != null) {
                    HeavenFile hvn = new HeavenFile(pattern);
                    pattern.heavenFile = hvn;
                    HeavenConverter converter = new HeavenConverter();
                    boolean success = converter.convert(pattern, hvn, progressArchive.getAbsolutePath());
                    if (success) {
                        // The converted progress is saved beside the pattern file with ".hvn"
                        // appended, e.g. "a.xsd" gives "a.xsd.hvn".
                        String hvnPath = patternFileInfo.filePath + ".hvn";
                        success = hvn.save(pattern, new Selection(), patternFileInfo, hvnPath);
                        if (success) {
                            // Shared state is updated only after the save succeeds, so a failed
                            // save leaves the loaded pattern untouched.
                            AppContext.updatePattern(pattern, patternFileInfo);

                            dialog.handler.post(new RestoreSuccessRunnable());
                            restored = true;
                        } else {
                            dialog.handler.post(new RestoreFailedRunnable());
                        }
                    } else {
                        dialog.handler.post(new ErrorMessageRunnable(dialog, 2));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (restored) {
                dialog.handler.post(new DoneMessageRunnable(dialog, 3));

                // The archive is deleted only after a successful restore and only when the user
                // ticked the box.
                if (dialog.cbDeleteProgressArchive.isChecked()) {
                    if (!progressArchive.delete()) {
                        dialog.handler.post(new DeleteFailedRunnable(dialog, 3));
                    }
                }
                dialog.dismiss();
            }

            // Always posted, on success and failure alike, so the progress spinner never stays up.
            dialog.handler.post(new DismissRunnable(progress, 3));
    }
}
