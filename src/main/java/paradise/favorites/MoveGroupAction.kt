/*
 * Swaps one favorite group with a neighbour in the stored group list, then rewrites every group's
 * position to match the new order.
 */
package paradise.favorites

import com.garrorel.crossstitch.db.AppDatabase
import com.garrorel.crossstitch.db.FavoriteGroup
import java.util.Collections

class MoveGroupAction(
    private val group: FavoriteGroup,
    private val mode: Int
) {
    /**
     * Moves the group down (mode 0) or up, passing neighbours whose count query returns 0,
     * then stores the new position of every group.
     */
    suspend fun move() {
        val db = AppDatabase.getInstance()
        val groups = db.favoriteGroupDao().getAll()
        val indexOf = groups.indexOfFirst { it.id == group.id }
        if (mode == 0) {
            // Returns without writing when the group is not found or is already last. The up
            // branch below does the same when it is not found or already first.
            if (indexOf < 0 || indexOf >= groups.size - 1) {
                return
            }

            var nextIdx = indexOf + 1
            while (true) {
                val next = groups[nextIdx]
                val groupDao = db.favoriteGroupDao()
                if (groupDao.getSizeOfFavGroup(next.id) == 0) {
                    // Running past the end with only empty groups ahead leaves everything
                    // unchanged.
                    nextIdx++
                    if (nextIdx >= groups.size) return
                } else {
                    break
                }
            }

            // Only the two groups swap. For [A, B(empty), C], moving A down gives [C, B, A].
            Collections.swap(groups, indexOf, nextIdx)
        } else {
            if (indexOf <= 0) {
                return
            }

            var prevIdx = indexOf - 1
            while (true) {
                val previous = groups[prevIdx]
                val groupDao = db.favoriteGroupDao()
                if (groupDao.getSizeOfFavGroup(previous.id) == 0) {
                    --prevIdx
                    if (prevIdx < 0) return
                } else {
                    break
                }
            }

            Collections.swap(groups, indexOf, prevIdx)
        }

        for (i in groups.indices) {
            val entry = groups[i]
            // Positions become 0 to size-1 in list order, so every group is written, not just the
            // swapped pair.
            entry.position = i
            db.favoriteGroupDao().update(entry)
        }
    }
}
