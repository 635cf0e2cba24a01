package paradise.favorites

import paradise.events.FolderChangedEvent
import paradise.files.PatternFileMover
import paradise.files.PatternMoved
import paradise.settings.Settings
import paradise.utils.Logger
import java.util.concurrent.CancellationException

/**
 * Database rename happens first, so a failed folder step still leaves the new name stored.
 */
suspend fun ColumnsController.renameGroup(group: FavoriteGroupUiState, name: String) {
    try {
        val favoriteGroup = database.favoriteGroupDao().getGroup(group.id)
        // A group already gone is ignored rather than reported.
        if (favoriteGroup == null) {
            return
        }
        database.favoriteGroupDao().updateGroups(favoriteGroup.copy(name = name))
        if (!Settings.groupFolders.isEnabled()) {
            return
        }
        val groupTargetPath = PatternFileMover.getGroupDirectory(name, favoriteGroup.id, true)
        if (groupTargetPath == null) {
            return Logger.error(
                "FavoritesViewModel",
                "Unable to create target directory for renamed group $name"
            )
        }

        val patterns = database.favoritePatternDao().getPatternsInGroup(favoriteGroup.id)
        var changed = false
        // Each pattern in the group is moved into the renamed group's folder; changed latches true
        // on the first PatternMoved.
        patterns.forEach { patternInfo ->
            val result = PatternFileMover.movePattern(patternInfo, groupTargetPath)
            if (!changed) {
                changed = result is PatternMoved
            }
        }
        if (changed) {
            paradise.ln.d.b().e(FolderChangedEvent(groupTargetPath))
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Logger.exception("FavoritesViewModel", e, "Unable to rename group ${group.title} to $name")
    }
}
