/*
 * Lists bundled fonts as RecyclerView rows, each showing the font name and a FontView preview
 * drawn in that typeface. The constructor loads one Typeface per name from assets before any
 * binding happens. Binding then marks which symbol ids of the row's font appear in fontUsages and
 * which one is selected. The symbol listener passed to the constructor is attached to each row's
 * FontView when its holder is created.
 */
package com.garrorel.crossstitch.ui.dialogs.material_edit

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import com.garrorel.crossstitch.MyApp
import com.garrorel.crossstitch.R
import fonts.FontList
import java.util.Locale
import r0.c0
import symbols.FontSymbol
import symbols.OnSymbolSelectedListener

class FontsListRVAdapter(context: Context, val symbolListener: OnSymbolSelectedListener?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val inflater: LayoutInflater = LayoutInflater.from(context)

    /**
     * Both this list and selectedFont are read at bind time, so new values appear only in rows
     * bound afterwards.
     */
    var fontUsages: List<FontSymbol> = emptyList()
    var selectedFont: FontSymbol? = null

    var fontNames: Array<String> = arrayOf()
    val typefaces = ArrayList<Typeface>()

    val context : Context = context

    init {
        try {
            fontNames = FontList.names.toTypedArray()
            typefaces.clear()
            for (str in fontNames) {
                // The asset path is fonts/ plus the lower-cased name plus .ttf; for example, Cross
                // gives fonts/cross.ttf.
                val typeface = Typeface.createFromAsset(MyApp.instance.assets, "fonts/" + str.lowercase(
                    Locale.ROOT) + ".ttf")
                typefaces.add(typeface)
            }
        } catch (e: Exception) {
            // A failing load ends the loop; typefaces loaded earlier are kept, and because
            // getItemCount uses typefaces.size, the remaining names get no rows.
            e.printStackTrace()
        }
        notifyDataSetChanged()
    }

    /**
     * Counting loaded typefaces rather than names keeps each position within both fontNames and
     * typefaces.
     */
    override fun getItemCount(): Int = typefaces.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val vh : ViewHolder = holder as ViewHolder
        val fontName = fontNames[position]
        val typeface = typefaces[position]

        vh.tvFontName!!.text = fontName
        vh.fontView!!.fontName = fontName
        vh.fontView!!.paint.typeface = typeface

        c0.d_2.k(vh.fontView!!)

        val usedIds = HashSet<Int>()
        for (fontUse in fontUsages) {
            // Matching is case-insensitive, so usages stored with a differently cased font name
            // still count for this row.
            if (fontUse.fontName.equals(fontName, ignoreCase = true)) {
                usedIds.add(fontUse.symbolId)
            }
        }
        vh.fontView!!.setUsedIds(usedIds)

        // Id 0 is passed when nothing is selected or when the selection belongs to another font.
        selectedFont?.let {
            if (it.fontName.equals(fontName, ignoreCase = true)) {
                vh.fontView!!.setSelectedId(it.symbolId)
            } else {
                vh.fontView!!.setSelectedId(0)
            }
        } ?: vh.fontView!!.setSelectedId(0)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ViewHolder(inflater.inflate(R.layout.rv_item_font_preview, parent, false), context)
    }

    /**
     * Declared inner so that its init block can reach the adapter's symbolListener.
     */
    inner class ViewHolder(view: View, context: Context) : RecyclerView.ViewHolder(view) {
        @BindView(R.id.fontView)
        @JvmField
        var fontView: FontView? = null
        @BindView(R.id.tvFontName)
        @JvmField
        var tvFontName: TextView? = null

        init {
            ButterKnife.a(view, this)
            fontView!!.setOnSymbolSelectedListener(symbolListener)
        }
    }
}
