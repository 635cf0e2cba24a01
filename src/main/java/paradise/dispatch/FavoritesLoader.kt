/*
 * Builds the flat row list of the favourites screen from the database and writes it into the
 * groups state of FavoriteGroupsModel. collectFavorites reads the search filter from groupsStore.
 * It then runs either the grouped query for the saved sort or a pattern search, and joins patterns
 * to groups by group id. All rows are written in one state update at the end. The cancellation
 * check just before that update keeps an older, cancelled load from replacing the rows of a newer
 * one.
 */
package paradise.dispatch

import com.garrorel.crossstitch.db.FavoriteGroup
import com.garrorel.crossstitch.db.PatternInfo
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.update
import paradise.config2.AppPreferences
import paradise.config2.FavoritesSort
import paradise.favorites.FavoriteGroupUiState
import paradise.favorites.FavoriteGroupsModel
import paradise.favorites.FavoriteUiState
import paradise.favorites.FavoritesUiState

/**
 * Loads the favourites list of [FavoriteGroupsModel]: every group by position (the default group 0
 * too), each followed by its patterns in the chosen sort while it is expanded. A search shows one
 * group of the patterns whose title holds the text (the search kind of the merged
 * `favorites/FlowMapper`); its id -1 keeps its rows from being dragged.
 */
object FavoritesLoader {
    suspend fun collectFavorites(model: FavoriteGroupsModel) {
        // Null and empty both count as no search, so the grouped view is shown.
        val search = model.groupsStore.value.searchFilter
        val favorites: Map<FavoriteGroup, List<PatternInfo>>
        val groups: List<FavoriteGroupUiState>
        if (search.isNullOrEmpty()) {
            val dao = model.database.favoriteGroupDao()
            // The sort preference is read on every load, so a changed sort shows at the next
            // collect.
            favorites = when (AppPreferences.getFavoritesSort()) {
                FavoritesSort.MANUAL -> dao.getGroupsWithPatternsByOrder()
                FavoritesSort.DATE -> dao.getGroupsWithPatternsByDate()
                FavoritesSort.PROGRESS -> dao.getGroupsWithPatternsByProgress()
                FavoritesSort.NAME -> dao.getGroupsWithPatternsByName()
            }
            groups = model.loadFavoriteGroups()
        } else {
            val groupModel = FavoriteGroup(-1, 0, "Search results", true, false)
            favorites = mapOf(groupModel to model.database.favoritePatternDao().search(search))
            groups = listOf(FavoriteGroupUiState(groupModel.id, 0, groupModel.title, true))
        }
        // Keyed by id, so each FavoriteGroupUiState finds its patterns by id alone; if two keys
        // share an id, associate keeps the last one.
        val patternsByGroup = favorites.entries.associate { it.key.id to it.value }
        val items = ArrayList<FavoriteUiState>()
        for (group in groups) {
            // A group the query map does not contain gets an empty list here, so it still gets a
            // header row with a count of 0.
            val patterns = patternsByGroup[group.id].orEmpty()
            // The count is the number of patterns even for a collapsed group: a closed group with
            // 3 patterns gives one header row showing 3 and no pattern rows.
            items.add(FavoriteGroupUiState(group.id, patterns.size, group.title, group.expanded))
            if (group.expanded) {
                patterns.mapTo(items) { FavoriteGroupsModel.createPatternItem(it, group.id, null) }
            }
        }
        // a newer load (restartCollecting cancels this one) is not overwritten
        currentCoroutineContext().ensureActive()
        model.groupsState.update { FavoritesUiState.`copy$default`(it, items.toTypedArray(), 0, null, false, 6) }
    }
}
