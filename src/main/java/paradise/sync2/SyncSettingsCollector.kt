/*
 * Renders the sync settings state into its dialog. Kind 0 collects stateStore directly. Other
 * kinds run a kind 0 collector inside whenStarted, which pauses collection while the view is below
 * STARTED.
 */
package paradise.sync2

import androidx.lifecycle.whenStarted
import com.garrorel.crossstitch.ui.dialogs.sync_settings.SyncSettingsDialog

class SyncSettingsCollector(
    private val dialog: SyncSettingsDialog,
    private val kind: Int,
) {
    suspend operator fun invoke() {
        when (kind) {
            0 -> {
                dialog.viewModel.stateStore.collect { dialog.render(it) }
            }
            else -> {
                val lifecycle = dialog.viewLifecycleOwner.lifecycle
                lifecycle.whenStarted { SyncSettingsCollector(dialog, 0)() }
            }
        }
    }
}
