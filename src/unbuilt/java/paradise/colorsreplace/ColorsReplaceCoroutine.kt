package paradise.colorsreplace

import com.garrorel.crossstitch.ui.dialogs.colors_replace.ColorsReplaceDialog
import paradise.q1.u0

internal suspend fun ColorsReplaceDialog.observeColorsReplace() {
    val stateFlow = viewModel().uiStateFlow
    // Collection suspends for as long as the collector's coroutine is active, so this call only
    // returns on cancellation or failure.
    stateFlow.collect(ReplaceCollector(0, this))
}

internal suspend fun ColorsReplaceDialog.startColorsReplace() {
    val viewOwner = p()
    viewOwner.b()
    u0.h(viewOwner.f) {
        observeColorsReplace()
    }
}
