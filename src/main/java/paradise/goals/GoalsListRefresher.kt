/*
 * Runs as a suspending lambda that follows the dialog's UI state flow and pushes each state into
 * the adapter and the header. collectLatest cancels an unfinished block when a newer state
 * arrives, so only the latest state finishes updating the view. The adapter's counter is set
 * before its list. The header is updated only when the binding exists and its checkBox is a
 * GoalsListHeaderView; otherwise that state skips the header.
 */
package paradise.goals

import com.garrorel.crossstitch.ui.common.table.GoalsListHeaderView
import com.garrorel.crossstitch.ui.dialogs.goals_list.GoalsListDialog
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

/**
 * Collects the goals list state: each state gives the adapter its goals, in the adapter's sort
 * order, and the stitch counter that picks the shown columns of the rows and the header.
 */
class GoalsListRefresher(private val dialog: GoalsListDialog, continuation: Continuation<*>?, private val kind: Int) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        dialog.goalsState.value.uiStateFlow.collectLatest { value ->
            val state = value as GoalsListUiState
            val adapter = dialog.adapter
            adapter.counter = state.stats
            // sortedWith builds a new list, so the state's own goals keep their order.
            adapter.goals = state.goals.sortedWith(ComparatorWrapper(adapter, 0))
            adapter.notifyDataSetChanged()
            val header = dialog.binding?.checkBox as? GoalsListHeaderView ?: return@collectLatest
            header.updateStitchStats(state.stats, false, false)
            header.setSortState(adapter.sortColumn, adapter.sortOrder)
        }
    }
}
