/*
 * Collects the view model's state and reflects it in the dialog's loading indicator, adapter
 * items, and empty-versus-list visibility.
 */
package paradise.backup2

import android.view.View
import paradise.q1.h

suspend fun PurchasesDialog.loadAndSync() {
    viewLifecycleOwner.lifecycle.h {
        viewModel.state.collect { itemUi ->
            if (itemUi.loading != isLoading) {
                isLoading = itemUi.loading
                b.progressLoading.visibility = if (isLoading) View.VISIBLE else View.GONE
            }
            adapter.items = itemUi.items
            adapter.notifyDataSetChanged()
            // The empty text shows only when there are no items and loading has finished, and the
            // list is hidden in exactly that case.
            b.emptyText.visibility = if (itemUi.items.isEmpty() && !isLoading) View.VISIBLE else View.GONE
            b.rv.visibility = if (itemUi.items.isEmpty() && !isLoading) View.GONE else View.VISIBLE
        }
    }
}
