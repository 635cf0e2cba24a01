/*
 * Routes a click on a favourites row to one of the adapter's callbacks, picked by the action code
 * fixed at construction. Each branch reads the holder's current item at click time and acts only
 * when it is the kind that action expects: pattern rows for codes 0 to 2, group rows for the rest.
 */
package paradise.favorites

import android.app.Activity
import android.view.View
import com.garrorel.crossstitch.R
import paradise.ui.DialogHelper

class ItemClickListener(
    private val holder: FavoriteViewHolder,
    private val adapter: FavoritesAdapter,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                val item = holder.currentItem
                if (item is FavoritePatternUiState) {
                    adapter.onPatternClick.invoke(item.patternInfo)
                }
            }

            1 -> {
                val item = holder.currentItem
                if (item is FavoritePatternUiState)
                    adapter.onPatternMenuClick.invoke(v!!, item.patternInfo)
            }

            2 -> {
                val item = holder.currentItem
                if (item is FavoritePatternUiState) {
                    val pattern = item.patternInfo
                    // Shows the pattern's path in a confirm dialog, and only confirming passes the
                    // pattern to patternCallback. The cast needs the adapter's context to be an
                    // Activity.
                    DialogHelper.showConfirmDialogText(
                        adapter.context as Activity,
                        R.string.destination_warning,
                        adapter.context.getString(R.string.destination_info, pattern.filePath),
                        // kind 1 of the merged FavoriteActionLambda: the adapter's copy to a safe place
                        { adapter.patternCallback.invoke(pattern) }
                    )
                }
            }

            3 -> {
                val item = holder.currentItem
                if (item is FavoriteGroupUiState)
                    adapter.onGroupClick.invoke(item)
            }

            else -> {
                // Every code other than 0 to 3 opens the group menu.
                val item = holder.currentItem
                if (item is FavoriteGroupUiState) {
                    adapter.onGroupMenuClick.invoke(v!!, item)
                }
            }
        }

    }
}
