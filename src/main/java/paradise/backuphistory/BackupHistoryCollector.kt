package paradise.backuphistory

import androidx.lifecycle.whenStarted
import com.garrorel.crossstitch.ui.dialogs.backup_history.BackupHistoryDialog

/**
 * Kind 0 collects the backup list state into the dialog; any other kind defers that collection to
 * the view lifecycle.
 */
class BackupHistoryCollector(
    private val dialog: BackupHistoryDialog,
    private val kind: Int,
) {
    suspend operator fun invoke() {
        when (kind) {
            0 -> {
                dialog.viewModel.flow.collect { dialog.render(it) }
            }
            else -> {
                val lifecycle = dialog.viewLifecycleOwner.lifecycle
                // Uses viewLifecycleOwner, which requireView-style rules make valid only while the
                // dialog has a view.
                lifecycle.whenStarted { BackupHistoryCollector(dialog, 0)() }
            }
        }
    }
}
