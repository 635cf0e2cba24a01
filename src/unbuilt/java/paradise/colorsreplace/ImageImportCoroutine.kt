package paradise.colorsreplace

import kotlinx.coroutines.flow.update
import paradise.app.App
import paradise.dispatch.ExportJob
import paradise.pg.c0

internal suspend fun ColorsReplaceViewModel.processSourcePattern() {
    App.processPattern(sourcePattern)
}

internal suspend fun ColorsReplaceViewModel.updateColorsList() {
    val stateFlow = uiState
    stateFlow.update { it.copy(looking = true) }
    val pattern = sourcePattern
    val palettes = uiStateFlow.value.palettes

    // Reads the palettes and pattern once before the call, so state changes made during the export
    // do not affect this result.
    val result = c0.h(ExportJob(palettes, pattern, null, 7))

    // Clearing the looking flag in the same update as the result means the list never shows as
    // loaded while still marked as looking.
    stateFlow.update { it.copy(colorsList = result, looking = false) }
}
