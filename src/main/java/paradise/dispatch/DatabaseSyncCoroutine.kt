/*
 * Recomputes one flag of the main UI state from the favourite-pattern count, and reruns
 * updateProState for each billing product emission.
 */
package paradise.dispatch

import com.garrorel.crossstitch.db.AppDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import paradise.billing2.BillingRepository

internal suspend fun updateSyncButton(viewModel: MainViewModel) {
    // Counts the rows of the favourite patterns table.
    val count = withContext(Dispatchers.IO) { AppDatabase.getInstance().favoritePatternDao().count() }
    // True only when the table is empty.
    val canSync = count == 0
    val state = viewModel.mutableUiState
    // Retries until compareAndSet wins, keeping page and isPro from the latest value.
    while (true) {
        val current = state.value
        if (state.compareAndSet(current, MainFragmentUiState(current.currentPage, canSync, current.isPro))) {
            break
        }
    }
}

internal suspend fun observeProducts(viewModel: MainViewModel) {
    BillingRepository.productsFlow.collect { updateProState(viewModel) }
}
