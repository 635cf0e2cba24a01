/*
 * Draws a one-row table on a canvas from an ordered list of CanvasItem cells and turns taps on
 * those cells into per-column click and long-click callbacks. Each enabled cell takes its size in
 * order from the left. The same running sum of sizes is used for drawing, hit testing, ripple
 * bounds and measuring, so the four always agree on where a column sits. Callers add cells with
 * the add*Cell methods and set rowHeight before the view is measured or drawn. After that, cells
 * are changed through the setCell* methods and found again by their ColumnId. Listeners are stored
 * per ColumnId, and ColumnId.ALL serves as the fallback for any cell that has no listener of its
 * own.
 */
package paradise.table

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.RippleDrawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import androidx.core.graphics.withTranslation
import com.garrorel.crossstitch.R
import com.garrorel.crossstitch.data.floss.Material
import com.garrorel.crossstitch.data.stat.StitchCounter
import paradise.color2.Color2
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import paradise.itemview.CanvasItem
import paradise.itemview.SwatchItem
import paradise.itemview.ColumnId
import paradise.itemview.IconLabel
import paradise.itemview.MaterialItem
import paradise.itemview.SortOrder
import paradise.itemview.MultilineLabel
import paradise.pattern.PatternDocument
import androidx.appcompat.content.res.AppCompatResources
import paradise.stitch2.StitchType
import paradise.util.AppUtils
import kotlin.math.roundToInt

abstract class CellTableView constructor(context: Context, attrs: AttributeSet?) :
    View(context, attrs) {
    companion object {
        const val NONE = 0

        @JvmStatic
        fun addIcon(table: CellTableView, id: ColumnId, width: Float, iconSize: Int, iconResid: Int) {
            table.addIconCell(id, width, iconSize, iconResid, "")
        }

        @JvmStatic
        fun setDefaultClickListener(table: CellTableView, listener: CellClickListener?) {
            // A listener registered under ColumnId.ALL is the one onTouchEvent falls back to when
            // the pressed column has no listener of its own.
            table.setCellClickListener(ColumnId.ALL, listener)
        }

        @JvmStatic
        fun removeCell(table: CellTableView, id: ColumnId) {
            var nextId = ColumnId.INVALID
            val index = table.cells.indexOfFirst { it.column == id }
            // Only a column that has at least one more cell after it hands its width to the next
            // cell; when the column is the last, or is absent, nextId stays
            // INVALID and the freed width is lost, shrinking the row.
            if (index >= 0 && index < table.cells.lastIndex) {
                nextId = table.cells[index + 1].column
            }
            // Example: with widths A=50, B=30 and C=20, removing B gives C a width of 50 and hides
            // B, so the row stays 100 wide.
            val width = table.getCellWidth(id)
            table.setCellWidth(nextId, table.getCellWidth(nextId) + width)
            table.setCellWidth(id, 0f)
            table.setCellVisible(id, false)
        }
    }

    /**
     * Setting the row height also sets the sort-arrow size to 70% of it, truncated; for example,
     * 40 gives 28.
     */
    var rowHeight = 0f
        set(value) {
            field = value
            iconSize = (value * 0.7f).toInt()
        }
    private var iconSize = 0
    var touchStartTime = 0L

    // Painting cells
    private val textPaint: Paint = Paint().apply {
        isAntiAlias = true
        color = context.getColor(R.color.text)
        textSize = AppUtils.dpToPx(16f)
        textAlign = Paint.Align.CENTER
    }
    /**
     * Fills the background of every second enabled cell to make stripes.
     */
    private val highlightPaint: Paint = Paint().apply {
        color = context.getColor(R.color.cell_highlight)
    }
    /**
     * Strokes one outline around the whole row, not around each cell.
     */
    private val gridPaint: Paint = Paint().apply {
        style = Paint.Style.STROKE
        strokeWidth = AppUtils.dpToPx(1f)
        isAntiAlias = false
        color = context.getColor(R.color.cell_highlight)
    }

    // Listeners support
    private val clickListeners = mutableMapOf<ColumnId, CellClickListener?>()
    private val longClickListeners = mutableMapOf<ColumnId, CellClickListener?>()
    /**
     * The !! makes construction throw if the drawable cannot be loaded.
     */
    private val arrowUpDrawable =
        AppCompatResources.getDrawable(context, R.drawable.ic_arrow_drop_up)!!
    private val arrowDownDrawable =
        AppCompatResources.getDrawable(context, R.drawable.ic_arrow_drop_down)!!

    // Cell information
    protected val cells = mutableListOf<CanvasItem>()
    /**
     * While this is INVALID, draw() shows no sort arrow unless some cell uses INVALID as its
     * column.
     */
    private var sortColumn = ColumnId.INVALID
    private var sortOrder = SortOrder.ASC
    /**
     * Holds the ids that currently have a non-null click listener; onTouchEvent checks this set
     * before it starts a ripple or falls back to ColumnId.ALL.
     */
    private val clickableCellIds = mutableSetOf<ColumnId>()

    // Clicking support
    private val rippleDrawable: RippleDrawable

    /**
     * Set on ACTION_DOWN and reset to INVALID on ACTION_UP or ACTION_CANCEL, so ACTION_UP can tell
     * whether the finger was lifted over the same cell.
     */
    private var pressedCellId = ColumnId.INVALID
    var drawBackground = true

    /**
     * Only enabled cells are counted; for example, enabled widths 50 and 30 plus a hidden 20 give
     * 80.
     */
    private val cellsTotalWidth: Float
        get() {
            var width = 0f
            for (i in cells.indices) {
                if (cells[i].enabled) {
                    width += cells[i].size
                }
            }
            return width
        }

    fun addColorCell(id: ColumnId, width: Float) {
        val cell = SwatchItem(id, width, context)
        cell.view.setRoundCorners(false)
        cell.swatchPadding = -0.5f
        cells.add(cell)
    }

    fun addTextCell(id: ColumnId, width: Float, text: String?): MultilineLabel {
        val cell = MultilineLabel(id, width, textPaint, text, 0, null)
        cells.add(cell)
        return cell
    }

    fun addBlankTextCell(id: ColumnId, width: Float) {
        val cell = MultilineLabel(id, width, textPaint, null, 0, null)
        cells.add(cell)
    }

    fun addIconCell(id: ColumnId, width: Float, iconSize: Int, drawable: Int, text: String?) {
        val icon = VectorDrawableCompat.create(resources, drawable, null)
        val cell = IconLabel(id, width, iconSize, icon, text, context.getColor(R.color.icons))
        cells.add(cell)
    }

    /**
     * The order of drawing is the ripple, then the grid outline, then the cell stripes and
     * content, so the stripes and content cover the ripple.
     */
    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        rippleDrawable.draw(canvas)

        // Draw table grid
        canvas.drawRect(0f, 0f, cellsTotalWidth, rowHeight, gridPaint)

        // Draw cell content
        var x = 0f
        var enabledCellCnt = 0
        for (i in cells.indices) {
            val item = cells[i]
            if (item.enabled) {
                // The stripe counter counts only enabled cells, so hiding a column does not break
                // the alternation; the second, fourth and later visible cells are shaded.
                if (drawBackground && enabledCellCnt % 2 == 1) canvas.drawRect(
                    x, 0f, x + item.size,
                    rowHeight,
                    highlightPaint
                )
                // Content is drawn only for clickable cells, so an Edit cell turned off with
                // setEditCellsEnabled(false) shows just its stripe.
                if (item.clickable) item.drawContent(canvas, x, rowHeight)

                // Draw an arrow if a sorted column
                if (sortColumn == item.column) {
                    val arrow = if (sortOrder == SortOrder.ASC) arrowUpDrawable else arrowDownDrawable
                    val cx = x + item.size / 2
                    val cy = rowHeight * 0.1f
                    val arrowHalf = iconSize / 2f
                    val padding = 0
                    // The bounds are set again on every draw because one drawable per direction is
                    // shared by all rows drawn with this view.
                    arrow.setBounds(padding, padding, iconSize, iconSize)
                    arrow.alpha = 230
                    canvas.withTranslation(cx - arrowHalf, cy - arrowHalf) { arrow.draw(canvas) }
                }
                x += item.size
                enabledCellCnt++
            }
        }
    }

    /**
     * Returns the first matching cell, whether or not it is enabled, and null if none matches.
     */
    fun getCell(id: ColumnId): CanvasItem? {
        for (item in cells) if (item.column == id) return item
        return null
    }

    /**
     * Returns column id at the specified x coordinate.
     *
     * @param x View coordinate to get column ID for.
     * @return Column id belonging to the requested x coordinate, or ColumnId.INVALID if not found.
     */
    fun getCellIdAt(x: Float): ColumnId {
        var cellX = 0f
        // Every enabled cell takes up width here, as in draw(), but only a clickable cell can be
        // returned as a hit.
        for (i in cells.indices) {
            if (cells[i].enabled) {
                // The inequalities are strict, so with widths 50 and 30 an x of exactly 50 returns
                // INVALID, while an x of 60 returns the second column.
                if (cells[i].clickable && x > cellX && x < cellX + cells[i].size) {
                    return cells[i].column
                }
                cellX += cells[i].size
            }
        }
        return ColumnId.INVALID
    }

    val visibleCellsCount: Int
        get() = if (cells.isEmpty()) 0 else cells.count { it.enabled }

    /**
     * An absent id, INVALID included, yields 0, which lets removeCell add the freed width to
     * INVALID without any effect.
     */
    fun getCellWidth(id: ColumnId): Float {
        val cell = cells.firstOrNull { it.column == id }
        if (cell != null) {
            return cell.size
        }
        return 0f
    }

    /**
     * Update and redraw the stitch stats table
     *
     * @param stats Stitch statistics object used to decide which cells to hide or show.
     * @param isEditable True if we are editable
     * @return Returns true if the total width changed, in which case the view is measured again.
     */
    fun updateStitchStats(stats: StitchCounter, isEditable: Boolean, hasNotes: Boolean): Boolean {
        // Both widths are truncated to Int before they are compared, so a change smaller than one
        // pixel can go unnoticed.
        val startWidth = cellsTotalWidth.toInt()
        setCellVisible(ColumnId.FullStitch, stats.hasStitchType(StitchType.Full))
        setCellVisible(ColumnId.HalfStitch, stats.hasStitchType(StitchType.HalfBottom))
        setCellVisible(ColumnId.BackStitch, stats.hasStitchType(StitchType.BackStitch))
        setCellVisible(ColumnId.BackStitchLength, stats.hasStitchType(StitchType.BackStitch))
        setCellVisible(ColumnId.FrenchKnot, stats.hasStitchType(StitchType.FrenchKnot))
        // Each of these columns is shown based on one type of its family (PetiteBL, QuarterBL,
        // SplitHorizontalBL, DiagonalBL), not by checking every variant of that family.
        setCellVisible(ColumnId.Petite, stats.hasStitchType(StitchType.PetiteBL))
        setCellVisible(ColumnId.Quarter, stats.hasStitchType(StitchType.QuarterBL))
        setCellVisible(ColumnId.Special, stats.hasStitchType(StitchType.SpecialtyStitch))
        setCellVisible(ColumnId.Bead, stats.hasStitchType(StitchType.Bead))
        setCellVisible(ColumnId.Split, stats.hasStitchType(StitchType.SplitHorizontalBL))
        setCellVisible(ColumnId.Diagonal, stats.hasStitchType(StitchType.DiagonalBL))

        // The ColumnId.Marathon is visible if we have any stitch type other than full
        setCellVisible(
            ColumnId.Marathon, stats.hasStitchType(StitchType.HalfBottom) ||
                    stats.hasStitchType(StitchType.BackStitch) ||
                    stats.hasStitchType(StitchType.FrenchKnot) ||
                    stats.hasStitchType(StitchType.PetiteBL) ||
                    stats.hasStitchType(StitchType.QuarterBL) ||
                    stats.hasStitchType(StitchType.SpecialtyStitch) ||
                    stats.hasStitchType(StitchType.Bead) ||
                    stats.hasStitchType(StitchType.SplitHorizontalBL) ||
                    stats.hasStitchType(StitchType.DiagonalBL)
        )

        setCellVisible(ColumnId.Edit, isEditable)
        setCellVisible(ColumnId.Notes, hasNotes)

        // Measure again if we've changed the view's width, then invalidate
        val endWidth = cellsTotalWidth.toInt()
        // The view measures itself again right away so that its measured width follows the newly
        // shown or hidden cells; the return value tells the caller that layout must follow.
        val reflow = startWidth != endWidth
        if (reflow) {
            measure(
                View.MeasureSpec.getSize(endWidth),
                View.MeasureSpec.getSize(rowHeight.toInt())
            )
        }
        // postInvalidate is used instead of invalidate, so this method can be called from a thread
        // other than the UI thread.
        postInvalidate()
        return reflow
    }

    fun setCellEnabled(id: ColumnId?, enabled: Boolean) {
        for (i in cells.indices) {
            if (cells[i].column == id) {
                cells[i].highlighted = enabled
            }
        }
        postInvalidate()
    }

    /**
     * Changes widths only; the caller must remeasure and redraw. An id that no cell has matches
     * nothing.
     */
    fun setCellWidth(id: ColumnId?, width: Float) {
        val cellsToChange = cells.filter { it.column == id }
        for (item in cellsToChange) {
            item.size = width
        }
    }

    /**
     * This neither remeasures nor redraws, which is why updateStitchStats does both after its
     * calls to setCellVisible.
     */
    fun setCellVisible(id: ColumnId, visible: Boolean) {
        for (i in cells.indices) {
            if (cells[i].column == id) {
                if (cells[i].enabled != visible) {
                    cells[i].enabled = visible
                }
            }
        }
    }

    fun setCellInfo(id: ColumnId?, info: String?) {
        for (i in cells.indices) {
            if (cells[i].column == id) {
                // The cast throws ClassCastException if a cell with this id is not a
                // SwatchItem. The same holds for the casts in setCellColor,
                // setCellMaterial and setCellText.
                val swatch = cells[i] as SwatchItem
                swatch.view.setInfo(info)
            }
        }
    }

    fun setCellColor(colId: ColumnId?, color: Color2?) {
        for (i in cells.indices) {
            if (cells[i].column == colId) {
                val swatch = cells[i] as SwatchItem
                // A null color is stored on the item, but the swatch view keeps the color it last
                // received.
                swatch.color = color
                if (color != null) {
                    swatch.view.setColor(color)
                }
            }
        }
    }

    /**
     * Turning clickable off also removes Edit cells from hit testing in getCellIdAt and stops
     * their content from being drawn.
     */
    fun setEditCellsEnabled(enabled: Boolean) {
        for (i in cells.indices) {
            if (cells[i].column == ColumnId.Edit) {
                cells[i].clickable = enabled
            }
        }
        postInvalidate()
    }

    fun setCellMaterial(material: Material?, pattern: PatternDocument?) {
        for (i in cells.indices) {
            // Only ColumnId.Color cells change, and the pattern is handed to the view before the
            // material.
            if (cells[i].column == ColumnId.Color) {
                val item = cells[i] as MaterialItem
                val view = item.materialView
                item.material = material
                view.setPattern(pattern)
                view.setMaterial(material)
            }
        }
    }

    /**
     * The parent's measure specs are ignored, and the size always comes from the enabled cell
     * widths and rowHeight.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(
            View.MeasureSpec.getSize(cellsTotalWidth.toInt()),
            View.MeasureSpec.getSize(rowHeight.toInt())
        )
    }

    /**
     * This stays true after a listener is cleared to null, because the key remains in the map.
     */
    private val hasClickListeners: Boolean
        get() = !clickListeners.isEmpty() || !longClickListeners.isEmpty()

    // =============================================================================================
    // Interactions
    // =============================================================================================
    override fun onTouchEvent(event: MotionEvent): Boolean {
        touchStartTime = System.currentTimeMillis()
        var handled = false

        // If we have click listeners
        if (hasClickListeners) {
            val x = event.x
            if (event.action == MotionEvent.ACTION_DOWN) {
                // Only a clickable, enabled cell can be hit here; anywhere else yields INVALID.
                pressedCellId = getCellIdAt(x)
                val item = getCell(pressedCellId)
                // Returning false on ACTION_DOWN makes the view receive no further events for this
                // gesture, so a cell that is neither resizable nor clickable never gets the
                // matching ACTION_UP.
                if (item != null && !item.resizable && !item.clickable) return false
                // The touch is claimed only if the pressed id, or ColumnId.ALL, has a registered
                // click listener.
                handled = clickableCellIds.contains(pressedCellId) || clickableCellIds.contains(ColumnId.ALL)
                if (handled && (clickListeners[pressedCellId] != null || clickListeners[ColumnId.ALL] != null ||
                            longClickListeners[pressedCellId] != null ||
                            longClickListeners[ColumnId.ALL] != null)
                ) {
                    // A touch that misses every clickable cell shows no ripple, even if a
                    // ColumnId.ALL listener exists.
                    if (pressedCellId != ColumnId.INVALID) {
                        val cellBounds: Rect =
                            if (pressedCellId == ColumnId.ALL) Rect(
                                0, 0, cellsTotalWidth.roundToInt(),
                                rowHeight.roundToInt()
                            ) else {
                                // This walks the enabled cells in the same way as draw(); for
                                // example, widths 50 and 30 with the second pressed give Rect(50,
                                // 0, 80, rowHeight). If no cell matches, the bounds are an empty
                                // Rect.
                                var left = 0f
                                var found: Rect? = null
                                for (i in cells.indices) {
                                    if (cells[i].enabled) {
                                        if (cells[i].column == pressedCellId) {
                                            found = Rect(
                                                left.roundToInt(), 0, (left + cells[i].size).roundToInt(),
                                                rowHeight.roundToInt()
                                            )
                                            break
                                        }
                                        left += cells[i].size
                                    }
                                }
                                found ?: Rect()
                            }
                        rippleDrawable.bounds = cellBounds
                        rippleDrawable.setHotspot(event.x, event.y)
                        // The pressed and enabled states start the ripple animation from the
                        // hotspot.
                        rippleDrawable.setState(intArrayOf(android.R.attr.state_pressed, android.R.attr.state_enabled))
                        postInvalidate()

                        // Redraw again shortly after the press
                        postDelayed({ invalidate() }, 300)
                    }
                }
            } else if (event.action == MotionEvent.ACTION_UP) {
                // ACTION_UP is reported as handled when nothing is dispatched; a listener's return
                // value replaces it only when the finger is lifted over the cell where it went
                // down.
                handled = true
                val downCellId = pressedCellId
                val upCellId = getCellIdAt(x)
                if (downCellId == upCellId) {
                    val delta = System.currentTimeMillis() - touchStartTime
                    if (delta >= ViewConfiguration.getLongPressTimeout() &&
                        longClickListeners[downCellId] != null ||
                        longClickListeners[ColumnId.ALL] != null
                    ) {
                        // Long-click listener
                        handled = if (longClickListeners[downCellId] != null) longClickListeners[downCellId]!!.onCellClick(
                            downCellId
                        ) else if (clickableCellIds.contains(ColumnId.ALL)) longClickListeners[ColumnId.ALL]!!.onCellClick(
                            downCellId
                        ) else false
                    } else {
                        // Regular click listener
                        handled = if (clickListeners[downCellId] != null) clickListeners[downCellId]!!.onCellClick(
                            downCellId
                        ) else if (clickableCellIds.contains(ColumnId.ALL)) clickListeners[ColumnId.ALL]!!.onCellClick(
                            downCellId
                        ) else false
                    }
                }
                // Clearing the pressed id and the ripple state makes the next gesture start fresh
                // and ends the ripple.
                pressedCellId = ColumnId.INVALID
                rippleDrawable.setState(intArrayOf())
                postInvalidate()
            } else if (event.action == MotionEvent.ACTION_CANCEL) {
                // On a cancelled gesture nothing is dispatched; the ripple is only reset.
                pressedCellId = ColumnId.INVALID
                rippleDrawable.setState(intArrayOf())
                postInvalidate()
            }
        }
        return handled
    }

    fun setCellClickListener(cellId: ColumnId, listener: CellClickListener?) {
        // A null listener takes the id out of the clickable set, so the touch handling will not
        // treat that column as claimable.
        if (listener != null) clickableCellIds.add(cellId) else clickableCellIds.remove(cellId)
        clickListeners[cellId] = listener
    }

    /**
     * The arrow moves to the new column on the next draw, and the column needs no clickable flag
     * to show it.
     */
    fun setSortColumn(id: ColumnId, sortOrder: SortOrder) {
        sortColumn = id
        this.sortOrder = sortOrder
        postInvalidate()
    }

    fun setCellText(id: ColumnId, text: String?) {
        for (i in cells.indices) {
            if (cells[i].column == id) {
                // The cast requires every cell with this id to be a MultilineLabel.
                val cell = cells[i] as MultilineLabel
                cell.text = text
            }
        }
    }

    fun setTextColor(color: Int) {
        textPaint.color = color
    }

    fun setTextSizeDp(textSizeDp: Float) {
        textPaint.textSize = AppUtils.dpToPx(textSizeDp)
    }

    /**
     * Registers the listener under ColumnId.ALL, exactly as the companion's
     * setDefaultClickListener does.
     */
    fun setOnCellClickListener(listener: CellClickListener?) {
        setDefaultClickListener(this, listener)
    }

    /**
     * Only visibility changes here; updateStitchStats is the path that also remeasures.
     */
    fun setEditable(editable: Boolean) {
        setCellVisible(ColumnId.Edit, editable)
    }

    fun setHasNotes(hasNotes: Boolean) {
        setCellVisible(ColumnId.Notes, hasNotes)
    }

    /**
     * The ripple is made with no content and no mask, and its color comes from the finished_goal
     * resource.
     */
    init {
        rippleDrawable = RippleDrawable(
            ColorStateList.valueOf(resources.getColor(R.color.finished_goal)),
            null,
            null
        )
    }
}
