package paradise.favorites

import com.garrorel.crossstitch.db.PatternInfo
import paradise.events.FolderChangedEvent
import paradise.files.PatternFileMover
import paradise.files.PatternMoved
import paradise.settings.Settings
import paradise.utils.Logger

/**
 * An unknown group id leaves the pattern untouched.
 */
suspend fun ColumnsController.moveGroup(id: Int, patternInfo: PatternInfo) {
    val group = database.favoriteGroupDao().getGroup(id) ?: return
    database.favoritePatternDao().moveToGroup(group.id, patternInfo.id)

    if (!Settings.groupFolders.isEnabled()) {
        return
    }
    // Folder failure is logged only; the database move already stands.
    val groupTargetPath = PatternFileMover.getGroupDirectory(group.name, group.id, true)
        ?: return Logger.error("FavoritesViewModel", "Unable to create target directory for group " + group.name)
    val result = PatternFileMover.movePattern(patternInfo, groupTargetPath)
    // The folder-changed event is posted only when a file actually moved.
    if (result is PatternMoved) {
        paradise.ln.d.b().e(FolderChangedEvent(groupTargetPath))
    }
}
