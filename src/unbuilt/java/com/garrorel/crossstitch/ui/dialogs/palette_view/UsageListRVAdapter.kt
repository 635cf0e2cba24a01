/*
 * Builds and shows a per-color thread usage table for the current pattern in a RecyclerView.
 * Construction shows the empty view and submits a UsageLoader to the io executor. calculate
 * rereads the usage preferences, folds every stitch, back stitch, long stitch and knot into
 * ColorEntry rows through addUsage, computes each slot's thread length, sorts the rows and posts a
 * UsageUpdater to the main thread. Binding reads only items, not rows, and clicking a row
 * highlights its color and posts a ColorSelectedEvent for the matching material.
 */
package com.garrorel.crossstitch.ui.dialogs.palette_view

import android.content.Context
import android.content.SharedPreferences
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder

import com.garrorel.crossstitch.R
import com.garrorel.crossstitch.data.floss.Material
import com.garrorel.crossstitch.ui.common.table.UsageListRowView

import bb.ColorEntry
import bb.ColorFormat

import db.PatternItem

import hb.ColorSelectedEvent

import ac.ColorViewTableCell
import ac.UsageColumn

import gc.UsageComparator
import gc.UsageLoader
import gc.UsageUpdater

import ib.App

import va.AppExecutors

import xa.Prefs

import ya.Pattern

import java.text.DecimalFormat
import java.util.Arrays
import java.util.concurrent.atomic.AtomicBoolean

import org.apache.commons.lang3.ArrayUtils

class UsageListRVAdapter(val context: Context, val emptyView: View, proMode: Boolean, onlyInUse: Boolean) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    @JvmField
    var onlyInUse = false
    var proMode = false
    /**
     * Set to an empty array by calculate before any addUsage call, and addUsage reads it, so
     * addUsage needs calculate to have run first.
     */
    lateinit var rows: Array<ColorEntry>
    @JvmField
    var skeinLength = 0f
    @JvmField
    var strandsPerSkein = 0
    @JvmField
    var roundUpSkeins = false
    @JvmField
    var extraStitchesFactor = 0f
    @JvmField
    var extraBackStitchesFactor = 0f
    /**
     * Holds a color value, not a list position, with -1 meaning nothing is selected, so every row
     * sharing that color value is highlighted.
     */
    @JvmField
    var selectedIndex = -1
    val handler = Handler(Looper.getMainLooper())

    /**
     * The array that getItemCount and onBindViewHolder read, which starts empty, so the init block
     * takes its empty-view branch.
     */
    var items: Array<ColorEntry?> = arrayOf()
    val inflater: LayoutInflater
    @JvmField
    var colorMode = UsageColumn.Color
    @JvmField
    var unitsMode = 1
    var calcNotCompleted = false
    val lengthFormat = DecimalFormat("0.#")
    val amountFormat = DecimalFormat("0.##")
    @JvmField
    val palette: Pattern = App.instance.pattern

    companion object {
        // Reloads the usage settings, collects the pattern items per color and computes the thread length of every strand slot
        @JvmStatic
        fun calculate(adapter: UsageListRVAdapter) {
            val prefs: SharedPreferences = Prefs.preferences
            adapter.strandsPerSkein = prefs.getInt("strands_per_skein", 6)
            val strands = adapter.strandsPerSkein
            // The stored preference is scaled by the strand count, so the defaults 795 and 6 give
            // 795 * 6 / 100 = 47.7.
            adapter.skeinLength = prefs.getInt("skein_length", 795) * strands / 100.0f
            adapter.roundUpSkeins = Prefs.getBoolean("round_up_skeins", false)
            // Percent preferences become multipliers: 20 gives 1.2 here and 50 gives 1.5 for back
            // and long stitches.
            adapter.extraStitchesFactor = prefs.getInt("extra_stitches_usage", 20) / 100.0f + 1.0f
            adapter.extraBackStitchesFactor = prefs.getInt("extra_back_stitches_usage", 50) / 100.0f + 1.0f
            adapter.calcNotCompleted = Prefs.getBoolean("calc_not_completed", false)
            adapter.rows = arrayOf()
            val pattern = adapter.palette
            for (item in pattern.stitches) adapter.addUsage(item)
            for (item in pattern.partialStitches) adapter.addUsage(item)
            for (item in pattern.backStitches) adapter.addUsage(item)
            for (item in pattern.longStitches) adapter.addUsage(item)
            for (item in pattern.knots) adapter.addUsage(item)
            for (row in adapter.rows) {
                val clothCount = pattern.settings.clothCount
                // Normalizes to 14-count cloth: a count of 14 gives 1.0 and a count of 28 gives
                // 0.5.
                val scale = (14.0f / clothCount).toDouble()
                val count = clothCount.toDouble()
                val extra = adapter.extraStitchesFactor.toDouble()
                val extraBack = adapter.extraBackStitchesFactor.toDouble()
                // Each row has 12 strand slots, and null slots are skipped.
                for (s in 0 until 12) {
                    val slot = row.slots[s]
                    if (slot != null) {
                        slot.totalLength = 0.0
                        val fullLength = slot.fullStitches * row.fullStitchLength * scale * extra + 0.0
                        val halfLength = slot.halfStitches * row.halfStitchLength
                        val areaLength = slot.quarterStitches * row.quarterStitchLength * scale * extra + (halfLength * scale * extra + fullLength)
                        val withPetite = slot.petiteStitches * row.petiteStitchLength * scale * extra + areaLength
                        // Knots are padded by the extra factor but not scaled by cloth count.
                        val stitchesLength = slot.knots * row.knotLength * extra + withPetite
                        // line lengths are given in cells, converted to meters by the cloth count
                        val lineFactor = row.lineFactor
                        // For example, 28 cells at count 14 give 2 * 0.0251 = 0.0502 before
                        // lineFactor.
                        val backLength = slot.backStitchCells / count * 0.0251 * lineFactor
                        slot.backStitchLength += backLength
                        // Long stitches already include extraBack here, so the total below adds
                        // them as they are.
                        val longLength = slot.longStitchCells / count * 0.0251 * lineFactor * extraBack
                        slot.longStitchLength += longLength
                        // The stored backStitchLength stays unpadded, while the total pads back
                        // stitches by extraBack here.
                        slot.totalLength = longLength + (backLength * extraBack + stitchesLength)
                    }
                }
            }
            // The handler is bound to the main looper, so UsageUpdater runs on the main thread
            // even when calculate does not.
            Arrays.sort(adapter.rows, UsageComparator(adapter))
            adapter.handler.post(UsageUpdater(adapter))
        }
    }

    /**
     * Finds tableRow, checks it is a UsageListRowView and routes clicks on rvItem to the holder's
     * onClick.
     */
    class ViewHolder_ViewBinding(target: ViewHolder, source: View) : Unbinder {
        var target: ViewHolder?
        var view: View? = null

        init {
            this.target = target
            target.tableRow = l3.c_2.a(l3.c_2.b(source, "field 'tableRow'", R.id.tableRow), R.id.tableRow, "field 'tableRow'", UsageListRowView::class.java)
            view = l3.c_2.b(source, "method 'onClick'", R.id.rvItem)
            view!!.setOnClickListener(object : l3.b_2() {
                override fun a(clicked: View) {
                    target.onClick(clicked)
                }
            })
        }

        override fun unbind() {
            val target = target
            // A second unbind throws, because the first one cleared target.
            if (target == null) throw IllegalStateException("Bindings already cleared.")
            this.target = null
            target.tableRow = null
            view!!.setOnClickListener(null)
            view = null
        }
    }

    override fun getItemCount(): Int {
        return items!!.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val h = holder as ViewHolder
        val row = items!![position]!!
        h.row = row
        val i = row.key!!.colorValue
        // The selected color is reused with its alpha byte replaced by 0x70, so 0xFF112233 becomes
        // 0x70112233. Other rows alternate between transparent on even positions and the highlight
        // color on odd ones.
        val bg = if (i == selectedIndex) {
            i and 0x70ffffff.toInt()
        } else if (position % 2 == 0) {
            0
        } else {
            h.context!!.getColor(R.color.cell_highlight)
        }
        h.tableRow!!.setBackgroundColor(bg)
        h.tableRow!!.setCell(UsageColumn.Position, (position + 1).toString())
        val skeinsColumn: UsageColumn = UsageColumn.SkeinsCount
        val lengthColumn: UsageColumn = UsageColumn.SkeinLength
        val backStitchColumn: UsageColumn = UsageColumn.BackStitch
        // Without pro mode, only the first row shows its figures and later rows show the pro-only
        // text.
        if (!proMode && position > 0) {
            h.tableRow!!.setCell(lengthColumn, h.context!!.getString(R.string.only_in_pro))
            h.tableRow!!.setCell(backStitchColumn, null)
            h.tableRow!!.setCell(skeinsColumn, null)
        } else {
            val sb = StringBuilder()
            // The length is multiplied by 100 for centimeters, so 0.0502 prints as "5 cm" under
            // the "0.#" format.
            if (row.backStitchLength() > 0) h.tableRow!!.setCell(backStitchColumn, lengthFormat.format(row.backStitchLength() * 100.0) + " cm") else h.tableRow!!.setCell(backStitchColumn, null)
            if (row.key!!.countsInPieces)  //hiding length column
            {
                h.tableRow!!.setCell(lengthColumn, null)
                var pcs = 0
                // Piece-counted materials show the sum of pieces over the non-null slots instead
                // of a length.
                for (s in 0 until 12) if (row.slots[s] != null) pcs += row.slots[s]!!.pieces
                h.tableRow!!.setCell(skeinsColumn, sb.append(pcs).append(" ").append(h.context!!.getString(R.string.pcs)).toString())
            } else  //skein length
            {
                // Shows the length per strand: the total divided by strandsPerSkein, times 100, in
                // centimeters.
                h.tableRow!!.setCell(lengthColumn, lengthFormat.format(row.totalLength() / strandsPerSkein.toFloat() * 100.0) + " cm")
                //skeins count
                val skeins = if (roundUpSkeins) Math.round(row.totalLength() / this.skeinLength + 0.5).toString() else amountFormat.format(if (this.skeinLength > 0) Math.max(0.01f.toDouble(), row.totalLength() / this.skeinLength) else row.totalLength() / this.skeinLength)
                h.tableRow!!.setCell(skeinsColumn, skeins)
            }
        }
        // The brand id is formatted by ColorFormat, with the description on a second line.
        h.tableRow!!.setCell(UsageColumn.Info, ColorFormat.format(row.key!!.brandId, false) + "\n" + row.key!!.description)
        // Only the cell whose column is Color receives the key and the color.
        for (cell in h.tableRow!!.cells) {
            if (cell.column === UsageColumn.Color) {
                (cell as ColorViewTableCell).key = row.key!!
                cell.view.setColor(row.key!!)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val v = inflater.inflate(R.layout.rv_item_usage, parent, false)
        return ViewHolder(v, context)
    }

    inner class ViewHolder(view: View, context: Context) : RecyclerView.ViewHolder(view) {
        @BindView(R.id.tableRow)
        var tableRow: UsageListRowView? = null
        var row: ColorEntry? = null
        val context: Context?

        @OnClick(R.id.rvItem)
        fun onClick(rvItem: View?) {
            // notifyDataSetChanged redraws every row so the old highlight clears and the new one
            // appears.
            selectedIndex = row!!.key!!.colorValue
            notifyDataSetChanged()
            // Only the first material whose name matches the row key, ignoring case, gets an
            // event, and with no match no event is posted.
            for (m in palette.materials) if (m.name.equals(row!!.key!!.name, ignoreCase = true)) {
                dk.b_2.b().e(ColorSelectedEvent(m.id))
                break
            }
        }

        init {
            this.context = context
            ButterKnife.a(view, this)
            // Cells are sized from the palette's cellSize as soon as the views are bound.
            tableRow!!.cellSize = palette.cellSize
        }
    }

    /**
     * Merges one pattern item into rows. Items are skipped if they are not in use while onlyInUse
     * is set, or if they are completed while calcNotCompleted is set. A material without parts is
     * matched to an existing row by brandId plus a case-insensitive name, added as a new row if
     * none matches, and given the converter's length for the item count. A material with parts
     * adds each part to its own row with that part's partCount.
     */
    fun addUsage(item: PatternItem?) {
        if (onlyInUse && !item!!.inUse) return
        if (calcNotCompleted && item!!.isCompleted) return
        var m: Material?
        var g: ColorEntry? = null
        if (!item!!.material.hasParts()) {
            m = item.material
            var f = false
            for (g0 in rows) if (g0.key!!.brandId == m.brandId && g0.key!!.name.equals(m!!.name, ignoreCase = true)) {
                g = g0
                f = true
                break
            }
            // ArrayUtils.add returns a new array one element longer, so rows is replaced rather
            // than grown in place.
            if (!f) rows = ArrayUtils.add(rows, ColorEntry(m).also {g = it})
            g!!.add(item, m.converter.lengthOf(item.count.toFloat()).toDouble())
            return
        }
        for (m0 in item.material!!.parts) {
            var f = false
            for (g0 in rows) if (g0.key!!.brandId == m0.brandId && g0.key!!.name.equals(m0.name, ignoreCase = true)) {
                g = g0
                f = true
                break
            }
            if (!f) rows = ArrayUtils.add(rows, ColorEntry(m0).also {g = it})
            g!!.add(item, m0.partCount.toDouble())
        }
    }

    init {
        this.onlyInUse = onlyInUse
        this.proMode = proMode
        inflater = LayoutInflater.from(context)
        AtomicBoolean(false)
        // Shows the empty view and starts loading on the io executor.
        if (items!!.size == 0) {
            emptyView.visibility = View.VISIBLE
            AppExecutors.io.submit(UsageLoader(this))
        } else {
            emptyView.visibility = View.GONE
        }
    }
}
