/*
 * Rebuilds the replacement list of ColorsReplaceViewModel. It raises the looking flag, runs
 * findReplacements on Dispatchers.Default, then stores the rows and lowers the flag in one update.
 * findReplacements maps each pattern colour to a floss and ranks every floss of the selected
 * palettes by deltaE from it, keeping the three closest as options.
 */
package paradise.colorsreplace

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import paradise.color.ColorDistance
import paradise.color2.Floss
import paradise.color2.PaletteRegistry
import com.garrorel.crossstitch.data.floss.ColorPalette

internal suspend fun ColorsReplaceViewModel.updateColorsList() {
    val stateFlow = uiState
    stateFlow.update { (it as ColorsReplaceUiState).let { s -> ColorsReplaceUiState(s.colorsList, s.selectedPalettes, s.palettes, true) } }
    val pattern = floss
    val palettes = (uiStateFlow.value as ColorsReplaceUiState).selectedPalettes

    // Reads the palettes and pattern once before the call, so state changes made during the
    // search do not affect this result.
    val result = withContext(Dispatchers.Default) { findReplacements(palettes, pattern.colorEntries) }

    // Clearing the looking flag in the same update as the result means the list never shows as
    // loaded while still marked as looking.
    stateFlow.update { (it as ColorsReplaceUiState).let { s -> ColorsReplaceUiState(result, s.selectedPalettes, s.palettes, false) } }
}

/**
 * One row per colour of the pattern: its floss (a known one, or one made from the pattern's code
 * and colour) and the three nearest flosses of the given palettes, by colour distance.
 */
internal fun findReplacements(palettes: List<*>, colors: Array<paradise.color2.Color2>): Array<ColorListUiItem> {
    val flosses = palettes.flatMap { (it as ColorPalette).getFlosses().asList() }
    // With no palettes selected, or none holding flosses, the result is an empty array, so the
    // list shows no rows at all rather than rows without options.
    if (flosses.isEmpty()) return emptyArray()
    return Array(colors.size) { k ->
        val color = colors[k]
        val original = PaletteRegistry.findColor(color.brandCode, color.colorCode)
            ?: Floss(color.brandCode, "", color.colorCode, color.colorName ?: "", color.color, false, 0)
        // Removes the pattern's own floss, matching brand exactly and code ignoring case, so a
        // colour is never offered as its own replacement.
        val nearest = flosses.filter { it.brandCode != original.brandCode || !it.colorCode.equals(original.colorCode, true) }
            .map { ReplaceOption(it, ColorDistance.deltaE(original.color, it.color)) }
            .sortedBy { it.distance }
        // getOrNull leaves a slot null when fewer than three candidates remain; two candidates
        // fill options 0 and 1 and leave the third null.
        ColorListUiItem(original, nearest.getOrNull(0), nearest.getOrNull(1), nearest.getOrNull(2), 0)
    }
}
