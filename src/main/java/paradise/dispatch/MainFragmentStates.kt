/*
 * Two reactions of the pattern browser root. showMainState applies a MainFragmentUiState to the
 * fragment's pager, pro badge and action button, and only reads the state it is given.
 * updateProState only writes the view model's mutableUiState. It keeps the page and the sync flag
 * and replaces the pro flag with a fresh answer from BillingRepository.
 */
package paradise.dispatch

import android.view.View
import com.garrorel.crossstitch.ui.pattern_browser.MainFragment
import kotlinx.coroutines.flow.update
import paradise.billing2.BillingRepository
import paradise.billing3.PurchaseOption

/**
 * The browser root's kinds of the R8-merged StateCollector (kept in src/unbuilt with the other
 * screens' kinds): kind 0 shows a MainFragmentUiState on the fragment, kind 1 copies the pro flag
 * into the model's state on each purchases emission.
 */
fun showMainState(fragment: MainFragment, uiState: MainFragmentUiState) {
    val binding = fragment.binding
    val currentItem = binding.pager.currentItem
    val currentTab = uiState.currentPage
    // The pager is moved only when the tab differs, so swipes that already updated the
    // state do not restart the animation.
    if (currentItem != currentTab) {
        binding.pager.setCurrentItem(currentTab, true)
    }
    val proBadge = binding.proBadge
    // The badge's visibility is assigned only when it actually changes; the action button below is
    // assigned on every call.
    if (uiState.isPro) {
        if (proBadge.visibility != View.VISIBLE) {
            proBadge.visibility = View.VISIBLE
        }
    } else if (proBadge.visibility != View.GONE) {
        proBadge.visibility = View.GONE
    }
    binding.actionButton.visibility = if (uiState.showSyncButton) View.VISIBLE else View.GONE
}

fun updateProState(viewModel: MainViewModel) {
    // The emitted purchases state is not read; the pro flag is read from the billing repository
    // and copied into the browser state.
    viewModel.mutableUiState.update {
        // Page and sync button come from the current state; only isPro is new.
        MainFragmentUiState(it.currentPage, it.showSyncButton, BillingRepository.checkPurchased(PurchaseOption.PRO_FEATURES, true))
    }
}
