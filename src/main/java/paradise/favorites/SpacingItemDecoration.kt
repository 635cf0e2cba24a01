/*
 * Gives grid items offsets that space columns evenly, while items of the given view type get no
 * offset at all. Columns are counted from the nearest earlier item of that type, so each run of
 * items after a header starts again at column zero.
 */
package paradise.favorites

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class SpacingItemDecoration(
    private val spacing: Int,
    private val viewType: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val itemPosition = parent.getChildAdapterPosition(view)
        val spanCount = (parent.layoutManager as? GridLayoutManager)?.spanCount ?: 1
        val itemType =
            if (itemPosition < 0) 0
            else parent.adapter?.getItemViewType(itemPosition)
        if (itemType == viewType) {
            outRect.left = 0
            outRect.right = 0
            outRect.top = 0
            outRect.bottom = 0
        } else {
            // Example: a header at 0, an item at 5 and spanCount 3. The loop counts positions 4 to
            // 1, so itemIndex is 4 and the column is 1.
            val itemIndex =
                if (itemPosition < 0) 2
                else {
                    val adapter = parent.adapter
                    if (adapter != null) {
                        var d = 0
                        // count items back to the previous item of the given view type
                        for (i in itemPosition - 1 downTo 0) {
                            if (adapter.getItemViewType(i) == viewType) {
                                break
                            }
                            d++
                        }
                        d
                    } else itemPosition
                }
            // item column
            val column = itemIndex % spanCount
            // With spacing 16 this gives left 16 - 5 = 11 and right 10. A column's right plus the
            // next column's left always sums to spacing, and the outer edges get the full spacing.
            outRect.left = spacing - column * spacing / spanCount
            outRect.right = (column + 1) * spacing / spanCount
            if (itemIndex < spanCount) {
                outRect.top = spacing
            }
            outRect.bottom = spacing
        }
    }
}
