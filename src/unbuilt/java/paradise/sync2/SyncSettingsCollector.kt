package paradise.sync2

import com.garrorel.crossstitch.ui.dialogs.sync_settings.SyncSettingsDialog
import paradise.dispatch.StateCollector
import paradise.q1.u0

/**
 * Kind 0 collects sync settings state into the dialog; other kinds defer that to the view
 * lifecycle.
 */
class SyncSettingsCollector(
    private val dialog: SyncSettingsDialog,
    private val kind: Int,
) {
    suspend operator fun invoke() {
        when (kind) {
            0 -> {
                dialog.viewModel.stateFlow.collect(StateCollector(dialog, 25))
            }
            else -> {
                val lifecycle = dialog.viewLifecycleOwner.lifecycle
                u0.h(lifecycle) { SyncSettingsCollector(dialog, 0)() }
            }
        }
    }
}
