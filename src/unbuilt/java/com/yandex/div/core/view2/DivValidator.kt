package com.yandex.div.core.view2

import com.yandex.div.internal.KAssert
import com.yandex.div.internal.core.DivVisitor
import com.yandex.div.json.expressions.ExpressionResolver
import com.yandex.div2.Div
import com.yandex.div2.DivSize

internal open class DivValidator: DivVisitor<Boolean>() {
    fun validate(div: Div, resolver: ExpressionResolver): Boolean = visit(div, resolver)

    override fun defaultVisit(data: Div, resolver: ExpressionResolver): Boolean = true

    override fun visit(data: Div.Grid, resolver: ExpressionResolver): Boolean {
        val columnsCount = data.value.columnCount.evaluate(resolver).toIntSafely()
        val columnsUsage = IntArray(columnsCount)
        val wrapContentItemCount = data.value.items.size

        var wrapContentHeightWithUnknownCellCount = 0
        var wrapContentWidthWithUnknownCellCount = 0

        for (item in data.value.items) { // Iterate by Grid's items without Grid recursive traversal
            // columnsUsage holds how many more rows each column stays occupied. The next item goes
            // to the leftmost least-used column, and subtracting that minimum frees it: [2,1,3]
            // gives position 1 and becomes [1,0,2].
            val offset = columnsUsage.minOrNull() ?: 0
            val position = columnsUsage.indexOf(offset)

            for (i in 0 until columnsCount)  // columnsUsage offsets re-calculating
                columnsUsage[i] = (columnsUsage[i] - offset).coerceAtLeast(0)

            val columnSpan = item.value().columnSpan?.evaluate(resolver)?.toIntSafely() ?: 1
            val rowSpan = item.value().rowSpan?.evaluate(resolver)?.toIntSafely() ?: 1
            if (position + columnSpan > columnsCount)
                return false // Items can't be stretched by columns

            for (i in position until position + columnSpan) {
                if (columnsUsage[i] > 0)
                    return false // Items can't overlap

                columnsUsage[i] = rowSpan
            }

            if (item.value().width is DivSize.MatchParent)
                wrapContentWidthWithUnknownCellCount += 1

            if (item.value().height is DivSize.MatchParent)
                wrapContentHeightWithUnknownCellCount += 1
        }

        // This rejects only when every item matches the parent. A grid with no items also hits
        // this, since both counts are 0.
        if (data.value.width is DivSize.WrapContent &&
            wrapContentWidthWithUnknownCellCount == wrapContentItemCount)
            return false // WrapContent sizes can't be used with match_parent values

        if (data.value.height is DivSize.WrapContent &&
            wrapContentHeightWithUnknownCellCount == wrapContentItemCount)
            return false // WrapContent sizes can't be used with match_parent values

        // The last row must end evenly, so [1,1,1] passes and [1,0,1] fails.
        return columnsUsage.all { it == columnsUsage.max() } // All items are included to grid bounds
    }
}

// Clamps to the Int range, reporting values that don't fit
private fun Long.toIntSafely(): Int {
    // shr 31 yields 0 or -1 exactly when the value fits in Int. 2^31 shifts to 1 and clamps to
    // Int.MAX_VALUE.
    if (this shr 31 == 0L || this shr 31 == -1L) return toInt()
    KAssert.fail { "Unable convert '$this' to Int" }
    return if (this > 0L) Int.MAX_VALUE else Int.MIN_VALUE
}
