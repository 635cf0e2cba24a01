/*
 * Moves a dragged favorite pattern to a new position and stores new positions for the patterns in
 * its group. It renumbers the group's patterns in a reordered copy, then writes every position in
 * one database transaction.
 */
package paradise.favorites

import paradise.util.StorageHelper

suspend fun FavoriteGroupsModel.itemMoveFinished(fromIndex: Int, toIndex: Int) {
    val list = groupsStore.value.favorites
    StorageHelper.logInfo("DragItemsHelper", "onItemMoveFinished ", list[fromIndex], list[toIndex])

    val listItem = list[fromIndex] as FavoritePatternUiState
    // toIndex counts from the list after removal: moving index 1 to 3 in [H,A,B,C,D] gives
    // [H,B,C,A,D].
    val newList = list.toMutableList().apply {
        remove(listItem)
        add(toIndex, listItem)
    }
    val groupList = arrayListOf<Pair<Int, Int>>()
    var order = 0
    newList.forEach { item ->
        when (item) {
            // Each group header restarts the numbering
            is FavoriteGroupUiState -> order = 0
            is FavoritePatternUiState -> {
                // Only the moved item's group gets new positions; order advances only for those
                // items.
                if (item.groupId == listItem.groupId) {
                    groupList.add(Pair(item.patternInfo.id, order++))
                }
            }
        }
    }
    // Writing in one transaction saves all new positions together.
    database.runInTransaction {
        groupList.forEach { (patternId, position) ->
            database.favoritePatternDao().setOrder(position, patternId)
        }
    }
}
