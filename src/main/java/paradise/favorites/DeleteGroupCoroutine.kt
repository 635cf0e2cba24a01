/*
 * Removes a favourite group from the database and then deals with its favourites. Without forceFix
 * they are deleted; with it they are appended to the end of the default group.
 */
package paradise.favorites

import com.garrorel.crossstitch.db.AppDatabase
import com.garrorel.crossstitch.db.FavoriteGroup

/**
 * Deletes the group; without forceFix its favorites are deleted too, otherwise they move to the
 * default group 0.
 */
suspend fun deleteGroup(group: FavoriteGroup, forceFix: Boolean) {
    val database = AppDatabase.getInstance()
    // The favourites are fetched before the group row is deleted, so both branches below have the
    // list at hand.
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
        it.positionInGroup = ++order
    }
    database.favoritePatternDao().updateFavorites(*patterns.toTypedArray())
}
