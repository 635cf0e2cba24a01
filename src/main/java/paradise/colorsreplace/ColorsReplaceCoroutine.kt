package paradise.colorsreplace

import com.garrorel.crossstitch.ui.dialogs.colors_replace.ColorsReplaceDialog

internal suspend fun ColorsReplaceDialog.observeColorsReplace() {
    val stateFlow = viewModel.uiStateFlow
    // Collection suspends for as long as the collector's coroutine is active, so this call only
    // returns on cancellation or failure.
    stateFlow.collect(ReplaceCollector(0, this))
}

/** Runs in the view lifecycle's scope, so the collection stops when the view is destroyed. */
internal suspend fun ColorsReplaceDialog.startColorsReplace() {
    observeColorsReplace()
}
