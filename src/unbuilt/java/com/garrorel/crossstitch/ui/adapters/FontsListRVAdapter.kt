package com.garrorel.crossstitch.ui.adapters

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
import com.garrorel.crossstitch.ui.views.FontView
import gb.FontSymbol
import ka.FontRegistry
import ob.SymbolListener
import q0.ViewCompat
import java.io.IOException

class FontsListRVAdapter(val context: Context, val symbolListener: SymbolListener) : RecyclerView.Adapter<FontsListRVAdapter.ViewHolder>() {
    private var fontNames: Array<String> = emptyArray()
    var fonts: List<FontSymbol> = emptyList()
    var selectedFont: FontSymbol? = null
    private val typefaces = ArrayList<Typeface>()
    private val inflater= LayoutInflater.from(context)

    override fun getItemCount(): Int {
        // Counted by typefaces, not fontNames: an IOException stops the loading loop, so only
        // fonts before the failing one are listed. Indexes still line up because both arrays share
        // the same order.
        return typefaces.size
    }

    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int,
    ) {
        holder.tvFontName.text = fontNames.get(position)
        holder.fontView.fontName = fontNames.get(position)
        holder.fontView.paint.typeface = typefaces.get(position)
        ViewCompat.postInvalidateOnAnimation(holder.fontView)
        // Symbols of this font that are already used in the pattern
        val symbols: MutableSet<Int> = HashSet()
        for (f in fonts) {
            if (f.name.equals(fontNames.get(position), true)) {
                symbols.add(f.id)
            }
        }
        holder.fontView.setUsedIds(symbols)
        val selected_font = selectedFont
        if (selected_font != null && selected_font.name.equals(fontNames.get(position), true)) {
            holder.fontView.setSelectedId(selected_font.id)
        } else {
            // 0 is passed when nothing is selected or the selection belongs to another font.
            holder.fontView.setSelectedId(0)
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
        init {
            ButterKnife.bind(this, view)
            fontView.setOnSymbolSelectedListener(symbolListener)
        }

        @BindView(R.id.tvFontName)
        lateinit var tvFontName: TextView
        @BindView(R.id.fontView)
        lateinit var fontView: FontView

    }
    init {
        try {
            fontNames = FontRegistry.names.toTypedArray()
            typefaces.clear()
            for (font in fontNames) {
                // The asset name is the lowercased registry name, so "Symbols" loads
                // fonts/symbols.ttf. Names are matched case-insensitively when binding.
                val tf = Typeface.createFromAsset(MyApp.getInstance().assets,
                    "fonts/" + font.lowercase() + ".ttf")
                typefaces.add(tf)
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }

        // Loading runs synchronously in the constructor, so this refresh happens before any view
        // is bound.
        notifyDataSetChanged()
    }
}
