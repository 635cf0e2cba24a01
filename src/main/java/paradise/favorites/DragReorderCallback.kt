/*
 * Handles dragging rows in the favorites list or the organizer list, chosen by which constructor
 * set kind. getMovementFlags and canDropOver decide what may move and where. onMove keeps the
 * first source in dragFrom and the latest target in dragTo. clearView, run when the drag ends,
 * passes that pair to the callback and resets both fields to -1.
 */
package paradise.favorites

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import paradise.config2.AppPreferences
import paradise.config2.FavoritesSort
import paradise.organizer2.OrganizerAdapter
import paradise.util.StorageHelper

/**
 * Drag and drop handling for two lists: kind 0 is the favorites list,
 * kind 1 the organizer list. The callback gets the start and end position once a drag ends.
 */
class DragReorderCallback : ItemTouchHelper.Callback {

    @JvmField val adapter: RecyclerView.Adapter<*>
    @JvmField val kind: Int
    @JvmField val callback: (Int, Int) -> Unit

    /**
     * Both hold -1 between drags, meaning no position is recorded yet.
     */
    @JvmField var dragFrom: Int
    @JvmField var dragTo: Int

    constructor(adapter: OrganizerAdapter, callback: (Int, Int) -> Unit) {
        this.adapter = adapter
        this.kind = 1
        this.callback = callback
        dragFrom = -1
        dragTo = -1
    }

    constructor(adapter: FavoritesAdapter, callback: (Int, Int) -> Unit) {
        this.adapter = adapter
        this.kind = 0
        this.callback = callback
        dragFrom = -1
        dragTo = -1
    }

    override fun canDropOver(
        recyclerView: RecyclerView,
        current: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        when (kind) {
            0 -> {
                // Favorites may only drop onto a pattern row whose groupId equals the dragged
                // row's, so a drag stays inside one group.
                if (target !is FavoriteViewHolder || current !is FavoriteViewHolder) {
                    return false
                }

                val targetItem = target.currentItem
                if (targetItem is FavoritePatternUiState) {
                    val targetGroupId = targetItem.groupId
                    val movedGroupId = (current.currentItem as? FavoritePatternUiState)?.groupId
                    return targetGroupId == movedGroupId
                }

                return false
            }

            else -> {
                return true
            }
        }
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        // The callback fires only for a real move. A drag that ends where it started, or one with
        // no onMove at all, reports nothing.
        if (dragFrom != -1 && dragTo != -1 && dragFrom != dragTo) {
            StorageHelper.logInfo("DragItemsHelper", "moveFinished ", dragFrom, dragTo)

            // Organizer onMove only animated the rows without touching adapter data, so the whole
            // list is rebound before the callback runs.
            if (kind == 1) {
                (adapter as OrganizerAdapter).notifyDataSetChanged()
            }

            callback(dragFrom, dragTo)
        }

        // The reset runs after every drag, so the next drag records a fresh start.
        dragTo = -1
        dragFrom = -1
    }

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        when (kind) {
            // Favorites drag only under manual sort, and only for pattern rows with groupId of at
            // least 0. Every other row gets no flags and cannot be picked up.
            0 -> return if (AppPreferences.getFavoritesSort() == FavoritesSort.MANUAL &&
                viewHolder is FavoriteViewHolder &&
                (viewHolder.currentItem as? FavoritePatternUiState)?.let { it.groupId >= 0 } == true
            ) {
                // 15 sets all four ItemTouchHelper drag directions, and 3 below sets up and down.
                // Swipe flags are 0 in every branch.
                makeMovementFlags(15, 0)
            } else {
                makeMovementFlags(0, 0)
            }

            else -> return makeMovementFlags(3, 0)
        }
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        when (kind) {
            0 -> {
                val fromPos = viewHolder.bindingAdapterPosition
                val toPos = target.bindingAdapterPosition

                // Only the first onMove of a drag sets dragFrom, while dragTo follows each step.
                // Steps 2→3, 3→4 and 4→5 end as (2, 5).
                if (dragFrom == -1) {
                    dragFrom = fromPos
                }

                dragTo = toPos

                val adapter = adapter as FavoritesAdapter
                // Positions are recorded before this check, so an out-of-range step still updates
                // dragTo but leaves the items unchanged.
                if (fromPos < 0 || fromPos >= adapter.items.size || toPos < 0 || toPos >= adapter.items.size) {
                    return true
                }

                val items = adapter.items.toMutableList()
                // The row is removed, then inserted: [a, b, c, d] moving 1 to 3 gives [a, c, d,
                // b].
                items.add(toPos, items.removeAt(fromPos))
                adapter.items = items.toTypedArray()
                adapter.notifyItemMoved(fromPos, toPos)
                return true
            }

            else -> {
                if (dragFrom == -1) {
                    dragFrom =
                        viewHolder.bindingAdapterPosition
                }

                // Only the rows move on screen here; the organizer data is left for the callback
                // to reorder.
                dragTo = target.bindingAdapterPosition
                (adapter as OrganizerAdapter).notifyItemMoved(
                    viewHolder.bindingAdapterPosition,
                    target.bindingAdapterPosition
                )
                return true
            }
        }
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {

    }
}
