/*
 * Routes a click on a material row to one of three adapter actions picked by the variant: toggling
 * the selection, deleting after confirmation, or editing.
 */
package paradise.pdfconvert

import android.view.View
import com.garrorel.crossstitch.R
import paradise.ui.DialogHelper

class SelectionClickListener(
    private val adapter: MaterialAdapter,
    private val holder: MaterialViewHolder,
    private val variant: Int
) : View.OnClickListener {

    /**
     * Defaults the variant to 2, which lands in the else branch, so listeners built this way edit
     * the material.
     */
    constructor(holder: MaterialViewHolder, adapter: MaterialAdapter) : this(adapter, holder, 2)

    override fun onClick(view: View) {
        when (variant) {
            0 -> {
                // Clicking the already selected material clears the selection to null, and
                // clicking any other material selects it.
                adapter.selectedMaterial = if (adapter.selectedMaterial == holder.material) null else holder.material
                // Redraws every row so that the row that lost the selection updates as well as the
                // clicked one.
                adapter.notifyDataSetChanged()
                adapter.selectListener.invoke(adapter.selectedMaterial)
            }
            1 -> {
                // Deletion runs only after the user confirms the dialog (favorites.FavoriteActionLambda
                // kind 4: the delete callback, then the list is redrawn).
                DialogHelper.showConfirmDialog(
                    adapter.context,
                    R.string.confirmation_title,
                    R.string.delete_selected_material
                ) {
                    adapter.deleteListener.invoke(holder.material!!)
                    adapter.notifyDataSetChanged()
                }
            }
            else -> {
                val material = holder.material
                // A row with no material fires no edit callback.
                if (material != null) {
                    adapter.editListener.invoke(material)
                }
            }
        }
    }
}
