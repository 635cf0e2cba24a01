/*
 * Keeps the organizer screen in step with its view model. Each state replaces the adapter's rows,
 * redraws the whole list, and shows or hides the print button and the title warning. The when has
 * only an else branch, so every variant runs this collection.
 */
package paradise.organizer2

import android.view.View
import kotlinx.coroutines.CoroutineScope

class OrganizerUiStateCollector(
    private val owner: OrganizerFragment,
    private val variant: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Variant 0 collects the UI state flow itself: the rows, the print button and the .dize warning.
        when (variant) {
            else -> {
                // collect suspends for as long as the launching scope lives.
                owner.getOrganizerViewModel().uiStateFlow.collect { value ->
                    val state = value as OrganizerUiState
                    val adapter = owner.adapter.value as OrganizerAdapter
                    adapter.items = state.items
                    adapter.notifyDataSetChanged()
                    val binding = owner.binding
                    binding.actionButton.visibility = if (state.showPrintButton) View.VISIBLE else View.GONE
                    binding.titleView.visibility = if (state.showDizeWarning) View.VISIBLE else View.GONE
                }
            }
        }
    }
}
