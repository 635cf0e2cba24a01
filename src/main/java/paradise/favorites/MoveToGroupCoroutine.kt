/*
 * Moves one favourite pattern into another group. It checks first that the group exists, then
 * calls the DAO with the stored group id and the pattern id.
 */
package paradise.favorites

import com.garrorel.crossstitch.db.AppDatabase
import com.garrorel.crossstitch.db.PatternInfo

/**
 * An unknown group id leaves the pattern untouched.
 */
suspend fun moveToGroup(id: Int, patternInfo: PatternInfo) {
    val database = AppDatabase.getInstance()
    val group = database.favoriteGroupDao().getById(id) ?: return
    database.favoritePatternDao().moveToGroup(group.id, patternInfo.id)
}
