/*
 * Performs the restore on a worker thread. It reads the chosen pattern file, attaches a new
 * HeavenFile as its progress, loads the archive into it with SagaProgressLoader, and saves the
 * result next to the pattern. Each outcome is reported by a toast posted through the dialog's
 * main-looper handler. Only after a successful save does it send the data and file-list refresh
 * events, optionally delete the archive and close the import dialog. The progress dialog is
 * dismissed at the end whether the restore worked or an exception was caught.
 */
package com.garrorel.crossstitch.ui.dialogs;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.garrorel.crossstitch.MyApp;
import com.garrorel.crossstitch.R;
import com.garrorel.crossstitch.db.PatternFileInfo;
import com.garrorel.crossstitch.format.hvn.HeavenFile;
import com.garrorel.crossstitch.selection.Selection;

import events.DataChangedEvent;
import events.FilesRefreshEvent;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

import paradise.pattern.PatternDocument;
import paradise.pattern2.PatternReaderKt;
import paradise.stitch.SagaProgressLoader;

// Converts the progress archive for the selected pattern and saves it; runs on a background thread.
public final class ConversionRunnable implements Runnable {
    public final ConfirmClickListener confirm;
    public final ProgressDialog progress;
    public ConversionRunnable(ConfirmClickListener confirm, ProgressDialog progress) {
            this.confirm = confirm;
            this.progress = progress;
    }
    @Override
    public final void run() {
            ImportSagaProgressDialog dialog = confirm.restore.dialog;
            PatternFileInfo patternFileInfo = confirm.info;
            dialog.cbForcePatternFile.isChecked();
            File progressArchive = dialog.progressArchive;
            boolean restored = false;
            try {
                // A null pattern skips everything below without a toast, leaving restored false.
                PatternDocument pattern = PatternReaderKt.readPattern(new File(patternFileInfo.filePath), false);
                if (pattern != null) {
                    HeavenFile hvn = new HeavenFile(pattern);
                    // The same HeavenFile is the pattern's progress, the loader's target and the
                    // object saved below.
                    pattern.progress = hvn;
                    boolean success = new SagaProgressLoader(pattern, hvn).load(progressArchive.getAbsolutePath());
                    if (success) {
                        // The progress file sits beside the pattern with .hvn appended:
                        // patterns/rose.pat is saved as patterns/rose.pat.hvn.
                        String hvnPath = patternFileInfo.filePath + ".hvn";
                        // the save's backup takes the imported percent, as the viewer's save gives it
                        patternFileInfo.percentComplete = new PatternFileInfo(pattern).percentComplete;
                        success = hvn.saveProgress(pattern, new Selection(), patternFileInfo, hvnPath, true);
                        if (success) {
                            // The app-wide copy of the pattern and its info is updated only after
                            // the save reported success.
                            MyApp.updatePattern(pattern, patternFileInfo);

                            dialog.handler.post(() -> Toast.makeText(dialog.getContext(), R.string.progress_restored, Toast.LENGTH_SHORT).show());
                            restored = true;
                        } else {
                            dialog.handler.post(() -> Toast.makeText(dialog.getContext(), R.string.progress_restore_failed, Toast.LENGTH_SHORT).show());
                        }
                    } else {
                        dialog.handler.post(() -> Toast.makeText(dialog.getContext(), R.string.unable_to_load_progress_from_saga_file, Toast.LENGTH_SHORT).show());
                    }
                }
            } catch (Exception e) {
                // Any exception from reading, loading or saving is only printed. restored stays
                // false, so no events are sent, the archive is kept and the import dialog stays
                // open.
                e.printStackTrace();
            }

            if (restored) {
                // The events are posted to the main thread through the handler rather than sent
                // from this worker thread.
                dialog.handler.post(() -> {
                    EventBus.getDefault().post(new DataChangedEvent());
                    EventBus.getDefault().post(new FilesRefreshEvent());
                });

                // A failed delete only shows a toast and does not undo the restore, which is
                // already saved.
                if (dialog.cbDeleteProgressArchive.isChecked()) {
                    if (!progressArchive.delete()) {
                        dialog.handler.post(() -> Toast.makeText(dialog.getContext(), R.string.progress_archive_deletion_failed, Toast.LENGTH_SHORT).show());
                    }
                }
                dialog.dismiss();
            }

            // This is posted to the main looper and runs after every path, including a null
            // pattern or a caught exception.
            dialog.handler.post(progress::dismiss);
    }
}
