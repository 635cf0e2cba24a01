/*
 * Runs as the fragment's collecting coroutine: it redraws the list, sort arrow, info lines and
 * progress bar for every state the usage model emits. A StateFlow never completes, so invoke
 * returns only when its scope is cancelled. collectLatest would cancel a block still running when
 * a newer state arrives, but this block has no suspension point, so each state is drawn in full.
 */
package paradise.usage

import android.view.View
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

/**
 * Collects the usage view model: each state fills the list, the header's sort arrow and the fabric
 * and size lines, and shows the progress bar while the usage is computed.
 */
class UsageRefreshCoroutine(private val fragment: UsageFragment, continuation: Continuation<*>?, private val kind: Int) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val viewModel = fragment.usageViewModel.value as UsageViewModel
        viewModel.state.collectLatest { value ->
            val state = value as UsageUiState
            val adapter = fragment.adapter.value as UsageListAdapter
            adapter.items = state.usageResult
            // The whole list is rebound because items was replaced outright rather than edited.
            adapter.notifyDataSetChanged()
            val binding = fragment.binding
            binding.header.setSortColumn(state.sortCellId, state.sortOrder)
            binding.titleView.text = state.fabricInfo
            binding.countView.text = state.sizeInfo
            binding.progress.visibility = if (state.loading) View.VISIBLE else View.GONE
        }
    }
}
