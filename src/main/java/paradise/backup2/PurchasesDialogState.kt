/*
 * Keeps the purchases dialog in step with its view model. Each emitted state replaces the
 * adapter's rows, redraws the whole list, and shows or hides the two store buttons, until the view
 * lifecycle scope is cancelled.
 */
package paradise.backup2

import android.view.View
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Shows each state of the purchases view model in the dialog: the rows, and the RuStore install
 * and sign-in buttons when they are needed. Written for PurchasesDialog.setupViews (the role of the
 * R8-merged SyncCoroutine kind 1, which stays in src/unbuilt); it runs in the view lifecycle scope,
 * so it ends along with the view.
 */
fun PurchasesDialog.collectState(): Job = viewLifecycleOwner.lifecycleScope.launch {
    viewModel.value.uiState.collect { state ->
        adapter.items = state.purchases.filterIsInstance<PurchaseUiItem>()
        adapter.notifyDataSetChanged()
        // With no binding, only the button visibility is skipped. The rows were already updated,
        // and collection goes on with the next state.
        val binding = binding ?: return@collect
        binding.secondButton.visibility = if (state.needInstallRuStore) View.VISIBLE else View.GONE
        binding.firstButton.visibility = if (state.needAuthInRuStore) View.VISIBLE else View.GONE
    }
}
