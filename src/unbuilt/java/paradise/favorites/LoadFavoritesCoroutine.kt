package paradise.favorites

import paradise.events.FolderChangedEvent
import paradise.files.PatternFileMover
import paradise.files.PatternMoved
import paradise.settings.Settings
import paradise.utils.Logger

/**
 * Deletes the group; without forceFix its favorites are deleted too, otherwise they move to the
 * default group 0.
 */
suspend fun ColumnsController.loadFavorites(group: FavoriteGroupUiState, forceFix: Boolean) {
    val groups = database.favoritePatternDao().getPatternsInGroup(group.id)
    val patterns = database.favoritePatternDao().getFavoritesInGroup(group.id)
    database.favoriteGroupDao().deleteGroup(group.id)
    if (!forceFix) {
        database.favoritePatternDao().deleteFavorites(*patterns.toTypedArray())
        return
    }

    // Append the patterns to the end of the default group
    var order = database.favoritePatternDao().getMaxOrderInGroup(0)
    patterns.forEach {
        it.groupId = 0
        it.order = ++order
    }
    database.favoritePatternDao().updateFavorites(*patterns.toTypedArray())
    if (!Settings.groupFolders.isEnabled()) {
        return
    }

    val targetDir = PatternFileMover.getGroupDirectory(
        "", 0, true
    ) ?: return Logger.error("FavoritesViewModel", "Unable to get target directory for default group")
    var changed = false
    // Files move even when later moves fail; one successful move is enough to raise the event.
    groups.forEach { patternInfo ->
        val result = PatternFileMover.movePattern(patternInfo, targetDir)
        if (!changed) {
            changed = result is PatternMoved
        }
    }
    if (changed) {
        paradise.ln.d.b().e(FolderChangedEvent(targetDir))
    }
}
