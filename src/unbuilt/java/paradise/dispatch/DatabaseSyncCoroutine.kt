package paradise.dispatch

import com.garrorel.crossstitch.db.AppDatabase
import paradise.billing2.BillingRepository
import paradise.oc.QueryBlock

internal suspend fun syncDatabase(viewModel: MainViewModel) {
    val repository = AppDatabase.getInstance().favoritesRepository()
    // Counts matching rows in the favorites database; the result is boxed, so it is read through
    // Number.
    val count = paradise.h.a.U(repository.database, true, false, QueryBlock(10)) as Number
    // The sync button is shown only when the count is zero.
    val canSync = count.toInt() == 0
    val state = viewModel.mutableUiState
    // Retries compare-and-set until no other writer changed the state in between, so only
    // showSyncButton changes and concurrent updates are kept.
    while (true) {
        val current = state.value
        if (state.compareAndSet(current, current.copy(showSyncButton = canSync))) {
            break
        }
    }
}

internal suspend fun observeProducts(viewModel: MainViewModel) {
    BillingRepository.productsFlow.collect(StateCollector(viewModel, 1))
}
