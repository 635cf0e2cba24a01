/*
 * Holds the two views of a floss colour list row, found under the row's root, and builds the
 * binding by inflating that row layout.
 */
package com.garrorel.crossstitch.ui.material_edit

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.garrorel.crossstitch.R

/** View binding of R.layout.rv_item_floss_color. */
class RvItemFlossColorBinding(val root: View) {
    val flossLayout: View = root.findViewById<View>(R.id.flossLayout)!!
    val tvName: TextView = root.findViewById<TextView>(R.id.tvName)!!

    companion object {
        /**
         * With attach true and a parent given, LayoutInflater returns the parent, which then
         * becomes root.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
            RvItemFlossColorBinding(inflater.inflate(R.layout.rv_item_floss_color, parent, attach))
    }
}
