/*
 * Lists the symbol fonts whose typefaces could be loaded from assets, one row per font with its
 * name and a FontView preview. Names and typefaces are loaded once in init in SymbolFonts.names
 * order. Each bind then marks which symbols of that font appear in fonts and which one matches
 * selectedFont. Symbol taps go from every FontView straight to symbolListener.
 */
package com.garrorel.crossstitch.ui.adapters

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garrorel.crossstitch.MyApp
import com.garrorel.crossstitch.R
import com.garrorel.crossstitch.ui.views.FontView
import androidx.core.view.ViewCompat
import paradise.fonts.FontSymbol
import paradise.pattern.SymbolFonts

class FontsListRVAdapter(val context: Context, val symbolListener: (FontSymbol) -> Unit) : RecyclerView.Adapter<FontsListRVAdapter.ViewHolder>() {
    var fontNames: Array<String> = emptyArray()
    /**
     * Symbols already in use, matched to rows by font name ignoring case. Assigning it does not
     * refresh rows; the caller must notify the adapter.
     */
    var fonts: List<FontSymbol> = emptyList()
    var selectedFont: FontSymbol? = null
    /**
     * Parallel to fontNames by index, but shorter if loading stopped early.
     */
    private val typefaces = ArrayList<Typeface>()
    private val inflater= LayoutInflater.from(context)

    override fun getItemCount(): Int {
        // Counted by typefaces, not fontNames: a missing font asset stops the loading loop, so only
        // fonts before the failing one are listed. Indexes still line up because both arrays share
        // the same order.
        return typefaces.size
    }

    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int,
    ) {
        holder.tvFontName.text = fontNames.get(position)
        holder.fontView.title = fontNames.get(position)
        holder.fontView.fontPaint.typeface = typefaces.get(position)
        ViewCompat.postInvalidateOnAnimation(holder.fontView)
        // Symbols of this font that are already used in the pattern
        val symbols: MutableSet<Int> = HashSet()
        // Scans all fonts on every bind. A code listed twice collapses into one set entry.
        for (f in fonts) {
            if (f.fontName.equals(fontNames.get(position), true)) {
                symbols.add(f.code)
            }
        }
        holder.fontView.usedIds = symbols
        // Copied to a local so the null check and the reads below see one value.
        val selected_font = selectedFont
        if (selected_font != null && selected_font.fontName.equals(fontNames.get(position), true)) {
            holder.fontView.selectedId = selected_font.code
        } else {
            holder.fontView.selectedId = 0
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): ViewHolder {
        val view =inflater.inflate(R.layout.rv_item_font_preview, parent, false)
        return ViewHolder(view, context)
    }

    inner class ViewHolder(view: View, context: Context) : RecyclerView.ViewHolder(view) {
        val tvFontName: TextView = view.findViewById<TextView>(R.id.tvFontName)!!
        val fontView: FontView = view.findViewById<FontView>(R.id.fontView)!!

        init {
            fontView.onSymbolSelectedListener = symbolListener
        }

    }
    /**
     * Runs after the property initializers above it, so typefaces and inflater already exist here.
     * For a name "Abc" the asset path is fonts/abc.ttf.
     */
    init {
        try {
            fontNames = SymbolFonts.names.map { it as String }.toTypedArray()
            typefaces.clear()
            for (font in fontNames) {
                val tf = Typeface.createFromAsset(MyApp.instance.assets,
                    "fonts/" + font.lowercase() + ".ttf")
                typefaces.add(tf)
            }
        } catch (e: RuntimeException) {
            e.printStackTrace()
        }

        notifyDataSetChanged()
    }
}
