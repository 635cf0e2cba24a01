/*
 * Backs a dialog list that shows floss brands (ColorPalette) in mode 0 and floss colors in any
 * other mode. The caller assigns items, and every accessor casts elements by mode, so the list
 * contents must match the mode. Color rows cache a ViewHolder in the view tag and show the floss
 * color with contrasting text.
 */
package paradise.fonts

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.FrameLayout
import android.widget.TextView
import com.garrorel.crossstitch.R
import com.garrorel.crossstitch.data.floss.ColorPalette
import com.garrorel.crossstitch.ui.dialogs.material_edit.MaterialEditDialog
import paradise.binding.RowBinding
import paradise.color2.Floss
import paradise.r9.a2
import paradise.util.AppUtils
import kotlin.math.min

// Mode 0 lists floss brands (ColorPalette), any other mode lists floss colors.
@Suppress("UNCHECKED_CAST")
class FlossListAdapter(
    val dialog: MaterialEditDialog,
    val mode: Int) : BaseAdapter() {

    var items: List<Any> = emptyList()

    /**
     * Matches colorCode case-insensitively and casts every item to Floss, so use it only outside
     * mode 0. A miss gives -1 from indexOfFirst, and min keeps it: with 3 items, min(2, -1) = -1.
     */
    fun findColorIndex(colorCode: String): Int {
        colorCode.let {
            items.indexOfFirst { (it as Floss).colorCode.equals(colorCode, true) }
        }
            .let {
                return min(items.size - 1, it)
            }
    }

    override fun getCount(): Int {
        return items.size
    }

    override fun getItem(position: Int): Any {
        return when (mode) {
            0 -> items[position] as ColorPalette
            else -> items[position] as Floss
        }
    }

    override fun getItemId(position: Int): Long {
        // Mode 0 uses the palette code and other modes use the color int, so two floss entries
        // with the same color share an id.
        return when (mode) {
            0 -> (items[position] as ColorPalette).code.toLong()
            else -> (items[position] as Floss).color.toLong()
        }
    }

    @SuppressLint("SetTextI18n")
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        return when (mode) {
            0 -> {
                // A recycled view is reused without checking its layout, which is safe only if it
                // came from this same mode.
                val li = convertView ?: LayoutInflater.from(dialog.h()
                    ).inflate(R.layout.rv_item_floss_brand, null)
                li.findViewById<TextView>(R.id.tvName).text = (items[position] as ColorPalette).name
                return li
            }
            else -> {
                // A new view stores its ViewHolder in the tag, and a recycled view reads it back,
                // so the tag must never be replaced.
                val li = if (convertView == null) {
                    val view = LayoutInflater.from(dialog.h())
                        .inflate(R.layout.rv_item_floss_color, null, false) as FrameLayout
                    // The row layout must contain the name view
                    val nameText = a2.z(view, R.id.tvName) as TextView?
                        ?: throw NullPointerException("Missing required view with ID: " +
                            view.resources.getResourceName(R.id.tvName))
                    val binding: RowBinding = RowBinding(view, view, nameText)
                    ViewHolder(binding, view).also { view.tag = it }
                } else
                    convertView.tag as ViewHolder
                val item = items[position] as Floss
                li.chart.root.setBackgroundColor( item.color)
                // Gives "310 (Black)" for code 310 named Black, or just "310" when the name is
                // empty.
                li.chart.nameText.text = "${item.colorCode}${
                    if (item.colorName.isEmpty()) "" else " (${item.colorName})"}"
                // White text goes on dark floss colors and black on light ones, so the label stays
                // readable.
                li.chart.nameText.setTextColor(
                    if (AppUtils.isDarkColor(item.color)) Color.WHITE else Color.BLACK)
                return li.container
            }
        }
    }
}
