/*
 * Shows a color palette's flosses as RecyclerView rows, each with position, number, brand, name,
 * RGB values and a swatch. refresh loads palette 0 when none is set, copies its flosses into items
 * and notifies the view. The init block calls it, so items is filled before the first bind.
 * onCreateViewHolder inflates rows and onBindViewHolder fills them from items by position.
 */
package com.garrorel.crossstitch.ui.materials_viewer

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import bb.ColorFormat
import bb.Floss

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.OnLongClick

import com.garrorel.crossstitch.R
import com.garrorel.crossstitch.data.floss.ColorPalette

class MaterialListRVAdapter(private val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val inflater = LayoutInflater.from(context)
    /**
     * Set this and then call refresh to show another palette; if it is left null, refresh falls
     * back to palette 0 and keeps it.
     */
    var palette: ColorPalette? = null
    var items: Array<Floss?> = emptyArray()

    init {
        refresh()
    }

    fun refresh() {
        if (palette == null)
            palette = ColorFormat.getPalette(0)

        // clone gives the adapter its own array, so changing its slots leaves the palette's array
        // untouched; the Floss objects stay shared.
        items = palette!!.getFlosses().clone()

        notifyDataSetChanged()
    }

    inner class ViewHolder(itemView: View, @JvmField val context: Context, rvAdapter: MaterialListRVAdapter) :
        RecyclerView.ViewHolder(itemView) {
        @JvmField @BindView(R.id.selected) var selected: View? = null
        @JvmField @BindView(R.id.tvPos) var tvPos: TextView? = null
        @JvmField @BindView(R.id.tvName) var tvName: TextView? = null
        @JvmField @BindView(R.id.tvNumber) var tvNumber: TextView? = null
        @JvmField @BindView(R.id.tvBrand) var tvBrand: TextView? = null
        @JvmField @BindView(R.id.tvColor) var tvColor: TextView? = null
        @JvmField @BindView(R.id.color) var color: View? = null

        init {
            ButterKnife.a(itemView, this)
        }

        @OnClick(R.id.rvItem)
        fun onClick(view: View) {}

        @OnLongClick(R.id.rvItem)
        fun onLongClick(view: View): Boolean {
            // Returning true consumes the long press, so no click follows it.
            return true
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only creates this ViewHolder type.
        val vh = holder as ViewHolder
        val item = items[position]

        // Even positions get a transparent background and odd ones the highlight. Both branches
        // set a color so a recycled row never keeps the previous row's shade.
        if (position % 2 == 0) vh.selected!!.setBackgroundColor(0)
        else vh.selected!!.setBackgroundColor(holder.context.getColor(R.color.cell_highlight))

        vh.tvPos!!.text = (position + 1).toString()
        // A null entry in items throws here.
        vh.tvNumber!!.text = item!!.number
        vh.tvBrand!!.text = ColorFormat.getBrandName(item.brand, false)
        vh.tvName!!.text = item.name
        // Prints the channels in decimal, e.g. 0xFF336699 gives "51 102 153".
        vh.tvColor!!.text = "${Color.red(item.color)} ${Color.green(item.color)} ${Color.blue(item.color)}"
        vh.color!!.setBackgroundColor(item.color)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = inflater.inflate(R.layout.rv_item_palette, parent, false)
        return ViewHolder(view, context, this)
    }
}
