package paradise.backuphistory

import com.garrorel.crossstitch.R
import com.garrorel.crossstitch.ui.dialogs.backup_history.BackupHistoryDialog
import paradise.b9.App
import paradise.backup.BackupHistoryManager
import paradise.backup.BackupInfo
import paradise.util.AppUtils
import paradise.trust.ArrayUtils2
import paradise.ui.DialogHelper
import paradise.events.FileHolder

/**
 * Kind 0 restores into the pattern's own location; any other kind restores into
 * App.safeDirectory(), offered after a failed kind 0 attempt.
 */
class BackupRestoreCoroutine(
    private val dialog: BackupHistoryDialog,
    private val backup: BackupInfo,
    private val kind: Int,
) {
    suspend operator fun invoke() {
        when (kind) {
            0 -> {
                if (dialog.viewModel.restoreBackup(backup)) {
                    ArrayUtils2.showProgressMessage(R.string.progress_restored, 1)
                } else {
                    ArrayUtils2.showProgressMessage(R.string.progress_restore_failed, 3)
                    // On failure the user is asked to retry into the safe directory; confirming
                    // runs BackupHistoryAction with kind 1.
                    DialogHelper.showConfirmDialog(
                        dialog.requireActivity(),
                        R.string.restore_error,
                        R.string.restore_to_safe_dir_info,
                        BackupHistoryAction(dialog, backup, 1),
                    )
                    // Skips the file event and dialog close, so the dialog stays open behind the
                    // confirmation.
                    return
                }
                // The file event is posted on success only, after the restore has finished.
                paradise.ln.d.b().e(FileHolder(backup.backupFile))
                dialog.X(false, false)
            }
            else -> {
                if (BackupHistoryManager.restoreBackup(
                        dialog.viewModel.patternInfo,
                        backup.backupFile,
                        backup.restoreDir,
                        App.safeDirectory(),
                    )
                ) {
                    AppUtils.showToast(dialog.requireContext(), R.string.copy_files_success, true)
                    ArrayUtils2.showProgressMessage(R.string.progress_restored, 1)
                    paradise.ln.d.b().e(FileHolder(backup.backupFile))
                    dialog.X(false, false)
                } else {
                    // A failed safe-directory restore only shows a toast and leaves the dialog
                    // open.
                    AppUtils.showToast(dialog.requireContext(), R.string.copy_files_error, true)
                }
            }
        }
    }
}
