package paradise.favorites

import androidx.recyclerview.widget.RecyclerView
import paradise.config2.AppPreferences
import paradise.config2.FavoritesSort
import paradise.organizer2.OrganizerAdapter
import paradise.util.StorageHelper

/**
 * Drag and drop handling for two lists: kind 0 is the favorites list,
 * kind 1 the organizer list. The callback gets the start and end position once a drag ends.
 */
class DragReorderCallback : paradise.m2.e0 {

    @JvmField val adapter: androidx.recyclerview.widget.g<*>
    @JvmField val kind: Int
    @JvmField val callback: (Int, Int) -> Unit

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

    override fun a(
        recyclerView: RecyclerView,
        current: androidx.recyclerview.widget.q,
        target: androidx.recyclerview.widget.q
    ): Boolean {
        when (kind) {
            0 -> {
                // Favorites may only move onto another pattern row, never onto a header or other
                // view type.
                if (target !is FavoritePatternViewHolder || current !is FavoritePatternViewHolder) {
                    return false
                }

                val targetItem = target.item
                if (targetItem is FavoritePatternUiState) {
                    val targetGroupId = targetItem.groupId
                    val movedGroupId = (current.item as? FavoritePatternUiState)?.groupId
                    // Dropping is allowed only within the same group, so patterns never cross
                    // groups by dragging.
                    return targetGroupId == movedGroupId
                }

                return false
            }

            else -> {
                return true
            }
        }
    }

    override fun b(recyclerView: RecyclerView, viewHolder: androidx.recyclerview.widget.q) {
        super.b(recyclerView, viewHolder)
        // Only a drag that moved the item to a different slot is reported; a tap, or a drag that
        // returned to its start, does nothing.
        if (dragFrom != -1 && dragTo != -1 && dragFrom != dragTo) {
            StorageHelper.logInfo("DragItemsHelper", "moveFinished ", dragFrom, dragTo)

            if (kind == 1) {
                (adapter as OrganizerAdapter).notifyDataSetChanged()
            }

            callback(dragFrom, dragTo)
        }

        // Reset so the next drag records a fresh start position.
        dragTo = -1
        dragFrom = -1
    }

    override fun e(recyclerView: RecyclerView, viewHolder: androidx.recyclerview.widget.q): Int {
        when (kind) {
            // Dragging is enabled only in manual sort order and only for patterns that belong to a
            // group, meaning a group id of 0 or more.
            0 -> return if (AppPreferences.getFavoritesSort() == FavoritesSort.MANUAL &&
                viewHolder is FavoritePatternViewHolder &&
                (viewHolder.item as? FavoritePatternUiState)?.let { it.groupId >= 0 } == true
            ) {
                paradise.m2.e0.g(15)
            } else {
                paradise.m2.e0.g(0)
            }

            else -> return paradise.m2.e0.g(3)
        }
    }

    override fun i(
        recyclerView: RecyclerView,
        viewHolder: androidx.recyclerview.widget.q,
        target: androidx.recyclerview.widget.q
    ) {
        when (kind) {
            0 -> {
                val fromPos = viewHolder.bindingAdapterPosition
                val toPos = target.bindingAdapterPosition

                // Keep the first start position; each step of one drag reports only the
                // neighbouring slot.
                if (dragFrom == -1) {
                    dragFrom = fromPos
                }

                dragTo = toPos

                val adapter = adapter as FavoritesAdapter
                // Positions can be -1 or stale while the list changes; such a step is skipped, but
                // dragTo is already updated.
                if (fromPos < 0 || fromPos >= adapter.items.size || toPos < 0 || toPos >= adapter.items.size) {
                    return
                }

                // Move one element: removing from 2 and inserting at 5 shifts items 3 to 5 up by
                // one.
                val items = adapter.items.toMutableList()
                items.add(toPos, items.removeAt(fromPos))
                adapter.items = items.toTypedArray()
                adapter.notifyItemMoved(fromPos, toPos)
            }

            else -> {
                if (dragFrom == -1) {
                    dragFrom =
                        viewHolder.bindingAdapterPosition
                }

                // The organizer list is only notified; its backing order is changed by the
                // callback when the drag ends.
                dragTo = target.bindingAdapterPosition
                (adapter as OrganizerAdapter).notifyItemMoved(
                    viewHolder.bindingAdapterPosition,
                    target.bindingAdapterPosition
                )
            }
        }
    }

    override fun j(viewHolder: androidx.recyclerview.widget.q) {

    }
}
