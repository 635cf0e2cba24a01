/*
 * Looks up the material edit dialog's views once, by id under the given root, when the binding is
 * built, and keeps them as typed fields for the dialog code to read.
 */
package com.garrorel.crossstitch.ui.material_edit

import android.view.View
import android.widget.CheckBox
import android.widget.Spinner
import androidx.recyclerview.widget.RecyclerView
import com.garrorel.crossstitch.R
import com.garrorel.crossstitch.ui.views.MaterialView

/** View binding of R.layout.dialog_edit_material. */
class DialogEditMaterialBinding(val root: View) {
    /**
     * Every lookup ends in !!, so a root that lacks any of these ids makes the constructor throw
     * at once.
     */
    val materialView: MaterialView = root.findViewById<MaterialView>(R.id.materialView)!!
    val spFlossBrand: Spinner = root.findViewById<Spinner>(R.id.spFlossBrand)!!
    val spFlossCode1: Spinner = root.findViewById<Spinner>(R.id.spFlossCode1)!!
    val spFlossCode2: Spinner = root.findViewById<Spinner>(R.id.spFlossCode2)!!
    val cbBlend: CheckBox = root.findViewById<CheckBox>(R.id.cbBlend)!!
    val btnRestore: View = root.findViewById<View>(R.id.btnRestore)!!
    val btnSortFloss: View = root.findViewById<View>(R.id.btnSortFloss)!!
    val rvFontsList: RecyclerView = root.findViewById<RecyclerView>(R.id.rvFontsList)!!
}
