package paradise.backuphistory

import com.garrorel.crossstitch.ui.dialogs.backup_history.BackupHistoryDialog
import paradise.dispatch.StateCollector
import paradise.q1.u0

/**
 * Kind 0 collects the backup list state into the dialog; any other kind defers that collection to
 * the view lifecycle through u0.h.
 */
class BackupHistoryCollector(
    private val dialog: BackupHistoryDialog,
    private val kind: Int,
) {
    suspend operator fun invoke() {
        when (kind) {
            0 -> {
                dialog.viewModel.flow.collect(StateCollector(dialog, 24))
            }
            else -> {
                val lifecycle = dialog.viewLifecycleOwner.lifecycle
                // Uses viewLifecycleOwner, which requireView-style rules make valid only while the
                // dialog has a view.
                u0.h(lifecycle) { BackupHistoryCollector(dialog, 0)() }
            }
        }
    }
}
