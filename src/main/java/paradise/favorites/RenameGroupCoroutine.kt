/*
 * Renames a favorite group by loading it again by its id, setting the new title and updating it.
 */
package paradise.favorites

import com.garrorel.crossstitch.db.AppDatabase
import com.garrorel.crossstitch.db.FavoriteGroup
import paradise.util.StorageHelper
import java.util.concurrent.CancellationException

/**
 * A failed rename is logged, not reported.
 */
suspend fun renameGroup(group: FavoriteGroup, name: String) {
    val database = AppDatabase.getInstance()
    try {
        val favoriteGroup = database.favoriteGroupDao().getById(group.id)
        // A group that has already been deleted is skipped without any log entry.
        if (favoriteGroup == null) {
            return
        }
        favoriteGroup.title = name
        database.favoriteGroupDao().update(favoriteGroup)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        StorageHelper.logException("FavoritesViewModel", e, "Unable to rename group ${group.title} to $name")
    }
}
