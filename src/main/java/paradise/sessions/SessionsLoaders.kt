/*
 * Two coroutine bodies for the sessions dialog. LoadSessionsCoroutine copies the sessions, groups
 * them on Dispatchers.Default, computes the total, the average and the predicted speed through
 * SessionsViewModel, and launches SessionsMergeCoroutine with the result in a new child coroutine
 * rather than awaiting it. SessionsViewCoroutine collects the view model's state and writes each
 * emission into the dialog's adapter, tab, progress bar, header and the average and total rows.
 */
package paradise.sessions

import android.view.View
import android.widget.ProgressBar
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import com.garrorel.crossstitch.R
import com.garrorel.crossstitch.format.hvn.StitchingSession
import com.garrorel.crossstitch.ui.common.table.SessionsListHeaderView
import com.garrorel.crossstitch.ui.common.table.SessionsListRowView
import com.garrorel.crossstitch.ui.dialogs.sessions_list.SessionsDialog
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import paradise.config2.AppPreferences
import paradise.enums.BackupInterval
import paradise.itemview.ColumnId
import paradise.itemview.IconLabel

/**
 * Loads the rows of the sessions list (the view model's loadSessions): the sessions of the
 * grouping merged into one row a day, week or month, where a day ends dayEndTimeShift hours after
 * midnight; then the total, the average and the predicted sessions, which SessionsMergeCoroutine
 * stores.
 */
class LoadSessionsCoroutine(
    private val config: Ref.ObjectRef<*>,
    private val groupType: BackupInterval,
    private val viewModel: SessionsViewModel,
    continuation: Continuation<*>?,
    private val kind: Int
) : suspend (CoroutineScope) -> Unit {
    /**
     * The sessions are copied into a new list so grouping works on a snapshot of the captured
     * list.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        @Suppress("UNCHECKED_CAST")
        val sessions = ArrayList(config.element as List<StitchingSession>)
        // The day-end shift arrives in hours and is turned into milliseconds: 4 becomes
        // 14,400,000.
        val shift = (viewModel.state.value as SessionsUiState).dayEndTimeShift * 3600000L
        val rows = withContext(Dispatchers.Default) {
            // Each session moves back by the shift, so one stitched after midnight but before the
            // day's end counts to the day before; the rows move forward again after grouping.
            val shifted = sessions.map { s ->
                s.clone().also {
                    it.totalTime = s.totalTime
                    it.startTime = s.startTime - shift
                    // An end time of 0 is left as 0 rather than shifted.
                    if (it.endTime != 0L) it.endTime = s.endTime - shift
                }
            }.toTypedArray()
            // NONE keeps one row per session; any other grouping passes its ordinal plus 2 as the
            // period, so ordinal 1 gives 3.
            val period = if (groupType == BackupInterval.NONE) 1 else groupType.ordinal + 2
            val grouped = if (period == 1) sessions.toTypedArray()
            else StitchingSession.groupByPeriod(shifted, period).onEach {
                // With a 4-hour shift a session begun at 02:00 has a shifted start of 22:00 the
                // previous day, so it falls in that day's group; date keeps the shifted value
                // while start and end are moved back.
                it.date = it.startTime
                it.startTime += shift
                if (it.endTime != 0L) it.endTime += shift
            }
            // Without grouping the rows are the copied list's own session objects, so their date
            // is written on the shared objects, unshifted.
            if (period == 1) grouped.forEach { it.date = it.startTime }
            grouped.toList()
        }
        val total = SessionsViewModel.sumOf(0, rows)
        val average = SessionsViewModel.averageOf(viewModel, rows)
        val result = Ref.ObjectRef<List<StitchingSession>>()
        result.element = rows
        // invoke returns without waiting for the merge, which runs as a separate child of scope.
        scope.launch {
            SessionsMergeCoroutine(viewModel, result, total, average, SessionsViewModel.predictedSpeed(viewModel, average), groupType, null)
                .invoke(this, null)
        }
    }
}

/**
 * Shows the sessions list state (dispatch/StateCollector kind 22): the adapter's rows, the tab of
 * the grouping, the loading view, the header's columns and the average and total rows.
 */
class SessionsViewCoroutine(private val dialog: SessionsDialog, continuation: Continuation<*>?, private val kind: Int) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // collectLatest cancels the rendering of a state as soon as a newer one arrives.
        dialog.viewModel.state.collectLatest { value ->
            val uiState = value as SessionsUiState
            // No binding, as when the dialog's view is gone, skips the emission.
            val binding = dialog.binding ?: return@collectLatest
            val progress = binding.progress as ProgressBar
            val headerView = binding.header as SessionsListHeaderView
            val adapter = dialog.adapter
            val counter = uiState.stats
            adapter.stats = counter
            // The fixed 1000 matches the value passed to both setSession calls below.
            adapter.maxSpeed = 1000
            // Sorting a clone keeps the state's own list in its original order.
            adapter.sessionStates = uiState.sessions.clone()
            adapter.sessionStates.sortWith(adapter.comparator)
            adapter.notifyDataSetChanged()
            // The click handler is reassigned on each emission so the adapter always points at
            // the current view model.
            adapter.sortOrderChanged = { session: Any? -> dialog.viewModel.selectSession(session as StitchingSession) }

            dialog.selectTab(uiState.groupType.ordinal)
            progress.visibility = if (uiState.loading) View.VISIBLE else View.GONE

            headerView.updateStitchStats(counter, false, false)
            val avgView = binding.firstRow as SessionsListRowView
            avgView.setStats(counter, false, false)
            avgView.setBackgroundColor(avgView.context.getColor(R.color.cell_highlight))
            avgView.setSession(uiState.averageSession, 1000)
            avgView.setCellText(ColumnId.Position, null)
            val predicted = uiState.predicted
            // Example: 0.4 rounds to 0 and is shown as 1, while 2.5 rounds to 3; a predicted value
            // of 0 or less shows only the average label.
            if (predicted > 0f) {
                // The predicted count is rounded, and anything below 1 is shown as 1.
                val sessionsCount = predicted.roundToInt()
                avgView.setCellText(
                    ColumnId.Date, avgView.context.getString(R.string.average) + "\n" +
                            avgView.context.getString(R.string.predicted_sessions, if (sessionsCount >= 1) sessionsCount else 1)
                )
            } else {
                avgView.setCellText(ColumnId.Date, avgView.context.getString(R.string.average))
            }

            // A selectedCount of zero falls back to the number of rows.
            val total = if (uiState.selectedCount <= 0) uiState.sessions.size else uiState.selectedCount
            val totalView = binding.secondRow as SessionsListRowView
            totalView.setStats(counter, false, false)
            totalView.setBackgroundColor(totalView.context.getColor(R.color.total_highlight))
            totalView.setSession(uiState.totalSession, 1000)
            totalView.setCellText(ColumnId.Position, null)
            totalView.setCellText(ColumnId.Date, totalView.context.getString(R.string.total, total))
            // The total row shows no speed.
            totalView.setCellText(ColumnId.Speed, "")

            headerView.showSortOrder(adapter.sortColumn, adapter.sortOrder)
            val iconId = if (AppPreferences.isSingleBackStitchLength()) R.drawable.ic_marathon_fast else R.drawable.ic_marathon
            val marathonCell = headerView.getCell(ColumnId.Marathon)
            if (marathonCell is IconLabel) {
                // The icon is replaced only when the marathon cell is an IconLabel; postInvalidate
                // then schedules a redraw of the header.
                marathonCell.icon = VectorDrawableCompat.create(headerView.resources, iconId, null)
                headerView.postInvalidate()
            }
        }
    }
}
