package paradise.progress

import androidx.work.impl.model.WorkSpec
import paradise.dg.u
import paradise.m3.WorkInfo
import paradise.sg.FlowCollector
import paradise.tg.AbortFlowException
import paradise.sync2.SyncSettingsViewModel

/**
 * Collector whose behaviour depends on [kind]: constraint listener (0), take-while (1),
 * first-match (2), on-each (3) or work progress reporting (any other kind).
 */
class WorkProgressCollector(
    val first: Any?,
    val second: Any?,
    val kind: Int
) : FlowCollector<Any?> {

    constructor(downstream: FlowCollector<Any?>, action: suspend (Any?) -> Unit) : this(downstream, action, 3)

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val state = value as ConstraintsState
                (first as OnConstraintsStateChangedListener).onConstraintsStateChanged(second as WorkSpec, state)
            }
            1 -> {
                if (!(first as suspend (Any?) -> Boolean).invoke(value)) {
                    // Throwing stops the upstream at the first rejected value; that value is never
                    // forwarded downstream.
                    throw AbortFlowException(this)
                }
                (second as FlowCollector<Any?>).emit(value)
            }
            2 -> {
                if ((first as suspend (Any?) -> Boolean).invoke(value)) {
                    (second as u).b = value
                    // Stores the match before aborting, so the caller can read it after catching
                    // the exception.
                    throw AbortFlowException(this)
                }
            }
            3 -> {
                val downstream = first as FlowCollector<Any?>
                (second as suspend (Any?) -> Unit).invoke(value)
                downstream.emit(value)
            }
            else -> {
                val workInfos = value as List<WorkInfo>
                val lastId = first as u
                // Prefer running work, then any unfinished work, then the work reported last time.
                val info = workInfos.firstOrNull { it.state == WorkInfo.State.RUNNING }
                    ?: workInfos.firstOrNull { !it.state.isFinished }
                    ?: workInfos.firstOrNull { it.id == lastId.b }
                // The id is kept only when a match exists, so an empty list leaves the last
                // reported work unchanged.
                if (info != null) {
                    lastId.b = info.id
                }
                // Finished work reports its output data and unfinished work its progress data;
                // with no match every field falls back to empty or zero.
                val data = if (info != null && info.state.isFinished) {
                    info.outputData
                } else if (info != null) {
                    info.progress
                } else {
                    null
                }
                val uiState = (second as SyncSettingsViewModel).uiState
                // Retries with a fresh snapshot until compareAndSet succeeds, so concurrent
                // changes to other fields survive.
                do {
                    val current = uiState.value
                    val isSyncing = info != null && !info.state.isFinished
                    // Cancelled work clears the message rather than showing stale text.
                    val message = if (info?.state != WorkInfo.State.CANCELLED) {
                        data?.getString("progress_message") ?: ""
                    } else {
                        ""
                    }
                    val progressCurrent = data?.getInt("progress_current", 0) ?: 0
                    val progressMax = data?.getInt("progress_max", 0) ?: 0
                } while (!uiState.compareAndSet(
                        current,
                        current.copy(
                            progressMessage = message,
                            isSyncing = isSyncing,
                            progressCurrent = progressCurrent,
                            progressMax = progressMax
                        )
                    )
                )
            }
        }
    }
}
