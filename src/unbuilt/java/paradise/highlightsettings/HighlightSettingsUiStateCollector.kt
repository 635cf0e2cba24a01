/*
 * Collects the highlight settings view model's flow into a StateCollector of kind 23 for the
 * dialog. Any non-zero kind builds a fresh kind 0 instance inside a block given to u0.h with the
 * dialog's view lifecycle, so both kinds end on the same collection path.
 */
package paradise.highlightsettings

import com.garrorel.crossstitch.ui.dialogs.stitch_highlight_settings.HighlightSettingsDialog
import paradise.dispatch.StateCollector
import paradise.q1.u0

/**
 * Dispatches on kind: 0 collects the view model flow into the dialog, any other value schedules
 * that collection against the view lifecycle.
 */
class HighlightSettingsUiStateCollector(
    private val dialog: HighlightSettingsDialog,
    private val kind: Int,
) {
    suspend operator fun invoke() {
        when (kind) {
            0 -> {
                // collect suspends the caller until the flow ends or the coroutine is cancelled.
                dialog.viewModel.flow.collect(StateCollector(dialog, 23))
            }
            else -> {
                val lifecycle = dialog.viewLifecycleOwner.lifecycle
                // Hands the kind 0 collector to u0.h with the view lifecycle, so collection is
                // tied to the dialog's view rather than the fragment.
                u0.h(lifecycle) { HighlightSettingsUiStateCollector(dialog, 0)() }
            }
        }
    }
}
