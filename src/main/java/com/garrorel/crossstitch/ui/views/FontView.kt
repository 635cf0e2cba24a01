/*
 * Shows character codes 33 to 255 as a grid of square cells and lets the user tap one to pick it.
 * onMeasure sets countInLine and cellSize from the available width, and both draw and the tap
 * handler rely on them, so nothing lines up until a measure pass has run. draw fills each cell
 * white and draws the glyph in blue if its code is in usedIds, otherwise in black, and circles the
 * cell whose code equals selectedId. Setting selectedId or usedIds schedules a redraw. Taps are
 * mapped back to a code and passed to onSymbolSelectedListener.
 */
package com.garrorel.crossstitch.ui.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View

import androidx.core.view.ViewCompat

import kotlin.math.roundToInt

import paradise.fonts.FontSymbol

import utils.DialogUtils

class FontView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    var countInLine: Int = 0
    var cellSize: Float = 0.0f
    val fontPaint = Paint()
    val selectedPaint = Paint()
    val minCellSize = DialogUtils.dpToPx(40f)
    val TAG = "FontView"

    var selectedId: Int = 0
        set(value) {
            field = value
            ViewCompat.postInvalidateOnAnimation(this)
        }
    var usedIds: Set<Int> = HashSet()
        set(usedCodes) {
            field = usedCodes
            ViewCompat.postInvalidateOnAnimation(this)
        }

    private val gestureDetector: GestureDetector

    var onSymbolSelectedListener: ((FontSymbol) -> Unit)? = null
    var title: String = ""

    init {
        gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
            // A tap on a cell picks its symbol for the font (title); the soft hyphen (173) is kept as 256.
            override fun onSingleTapUp(e: MotionEvent): Boolean {
                // Column and row come from dividing the touch point by cellSize; e.g. countInLine
                // 8, cellSize 100, tap at (250, 120) gives column 2, row 1, code 33 + 8 + 2 = 43.
                val x = (e.x / cellSize).toInt()
                val id = 33 + (e.y / cellSize).toInt() * countInLine + x
                // Taps to the right of the last column, or past code 255 in a partly filled last
                // row, are ignored.
                if (x >= countInLine || id >= 256) return false
                onSymbolSelectedListener?.invoke(FontSymbol(title, if (id != 173) id else 256))
                return true
            }
        })

        fontPaint.apply {
            textAlign = Paint.Align.CENTER
            isAntiAlias = true
        }
        selectedPaint.apply {
            isAntiAlias = true
            color = Color.RED
            style = Paint.Style.STROKE
            strokeWidth = DialogUtils.dpToPx(2.0f)
        }
    }

    override fun draw(canvas: Canvas) {
        super.draw(canvas)

        var x = 0
        var y = 0
        // x and y are the column and row of code i, which wrap to the next row after countInLine
        // cells, matching the mapping in onSingleTapUp.
        for (i in 33 until 256) {
            val left = x * cellSize
            val top = y * cellSize
            val cx = cellSize / 2
            val cy = cellSize / 2
            fontPaint.apply {
                textAlign = Paint.Align.CENTER
                color = Color.WHITE
            }
            canvas.drawRect(left, top, left + cellSize, top + cellSize, fontPaint)
            if (usedIds.contains(i)) {
                fontPaint.color = Color.BLUE
            } else {
                fontPaint.color = Color.BLACK
            }
            fontPaint.textSize = cellSize * 0.7f
            // ascent is negative, so subtracting half of (descent + ascent) from the cell centre
            // lowers the baseline until the glyph is vertically centred.
            val textOffset = (fontPaint.descent() + fontPaint.ascent()) / 2.0f
            val char = if (i != 173) i else 256       //  Soft hyphen (173) is drawn as code 256
            canvas.drawText(String(Character.toChars(char)), left + cx, top + cy - textOffset, fontPaint)


            if (i == selectedId) {
                canvas.drawCircle(left + cx, top + cy, cx * 0.9f, selectedPaint)
            }

            x += 1
            if (x == countInLine) {
                x = 0
                y += 1
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val w = MeasureSpec.getSize(widthMeasureSpec)
        // The column count is rounded down (but kept at one or more), so each cell is at least
        // minCellSize wide when the width allows and all cells together fill the width exactly.
        countInLine = (w / minCellSize).toInt().coerceAtLeast(1)
        cellSize = w.toFloat() / countInLine
        // The row count is truncated after adding one; e.g. countInLine 8 gives 223 / 8 + 1 =
        // 28.875, so 28 rows, enough for the 223 cells.
        var h = ((256 - 33f) / countInLine + 1).toInt() * cellSize
        // Keeps the height at one or more cells.
        h = cellSize.coerceAtLeast(h)
        setMeasuredDimension(w, MeasureSpec.getSize(h.roundToInt()))
        ViewCompat.postInvalidateOnAnimation(this)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        gestureDetector.onTouchEvent(event)
        // Always consumes the event so the detector keeps receiving the whole gesture and can
        // report the tap-up.
        return true
    }
}
