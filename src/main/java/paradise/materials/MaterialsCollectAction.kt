/*
 * Keeps the palette tab in step with its MaterialsViewModel. Two collections run at once: a child
 * coroutine mirrors the selected material into PaletteViewState, while the main body redraws the
 * list, the header and the totals row for every MaterialsState.
 */
package paradise.materials

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Collects the palette tab's view model: each state fills the list adapter, the header's sort arrow
 * and the columns of both table rows; each material choice is handed to the viewer's file view model.
 */
class MaterialsCollectAction(private val fragment: MaterialsFragment, continuation: Continuation<*>?, private val kind: Int) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val viewModel = fragment.viewModel.value
        // Launched as a child because collecting a StateFlow never completes; collected inline,
        // the uiState loop below would never start.
        scope.launch {
            viewModel.selectedMaterial.collectLatest { fragment.paletteViewState.value.selectedMaterial.value = it }
        }
        viewModel.uiState.collectLatest { value ->
            val state = value as MaterialsState
            val adapter = fragment.adapter.value
            adapter.items = state.items
            adapter.counter = state.counter
            adapter.notesVisible = state.notesVisible
            adapter.notifyDataSetChanged()
            val binding = fragment.binding
            binding.header.setSortColumn(state.sortColumn, state.sortOrder)
            binding.header.updateStitchStats(state.counter, true, state.notesVisible)
            binding.row.bindCounter(state.counter, true, state.notesVisible)
            // Hidden once the first state arrives, so the bar shows only until the view model's
            // first refresh reaches the view.
            binding.progress.visibility = android.view.View.GONE
        }
    }
}
