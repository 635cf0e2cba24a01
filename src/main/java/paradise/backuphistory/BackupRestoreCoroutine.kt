/*
 * Restores a chosen backup from the backup history dialog and reports the outcome. Kind 0 goes
 * through the dialog's view model, and any other kind calls BackupHistoryManager directly. On
 * success, both post a FileHolder event for the backup's pattern file and dismiss the dialog; on
 * failure, the dialog stays open.
 */
package paradise.backuphistory

import com.garrorel.crossstitch.R
import com.garrorel.crossstitch.ui.dialogs.backup_history.BackupHistoryDialog
import com.garrorel.crossstitch.MyApp
import org.greenrobot.eventbus.EventBus
import paradise.backup.BackupHistoryManager
import paradise.backup.BackupItem
import paradise.util.AppUtils
import paradise.ui.DialogHelper
import paradise.ui.showMessage
import paradise.events.FileHolder

/**
 * Kind 0 restores into the pattern's own location; any other kind restores into
 * MyApp.safeDirectory(), offered after a failed kind 0 attempt.
 */
class BackupRestoreCoroutine(
    private val dialog: BackupHistoryDialog,
    private val backup: BackupItem,
    private val kind: Int,
) {
    suspend operator fun invoke() {
        when (kind) {
            0 -> {
                if (dialog.viewModel.restoreBackup(backup)) {
                    MyApp.instance.getString(R.string.progress_restored).showMessage(1, 0)
                } else {
                    MyApp.instance.getString(R.string.progress_restore_failed).showMessage(3, 0)
                    // The confirm dialog gets a BackupHistoryAction built from the same dialog and
                    // backup with kind 1.
                    DialogHelper.showConfirmDialog(
                        dialog.requireActivity(),
                        R.string.restore_error,
                        R.string.restore_to_safe_dir_info,
                        BackupHistoryAction(dialog, backup, 1),
                    )
                    // Returning here skips the event and the dismiss below, so the history dialog
                    // stays open under the confirm dialog.
                    return
                }
                EventBus.getDefault().post(FileHolder(backup.patternFile))
                dialog.dismiss()
            }
            else -> {
                // Skips the view model and copies the backup's pattern and progress files for its
                // patternInfo into the safe directory.
                if (BackupHistoryManager.restoreBackup(
                        dialog.viewModel.patternInfo,
                        backup.patternFile,
                        backup.progressFile,
                        MyApp.safeDirectory(),
                    )
                ) {
                    AppUtils.showToast(dialog.requireContext(), R.string.copy_files_success, true)
                    MyApp.instance.getString(R.string.progress_restored).showMessage(1, 0)
                    EventBus.getDefault().post(FileHolder(backup.patternFile))
                    dialog.dismiss()
                } else {
                    // On failure only the toast is shown; no event is posted and the dialog is not
                    // dismissed.
                    AppUtils.showToast(dialog.requireContext(), R.string.copy_files_error, true)
                }
            }
        }
    }
}
