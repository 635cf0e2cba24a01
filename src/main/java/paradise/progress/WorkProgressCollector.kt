/*
 * Turns lists of WorkManager WorkInfo into sync progress on SyncSettingsViewModel's state, or, for
 * kind 3, runs a side action on each value before passing it downstream. The first and second
 * fields mean different things for each kind and are cast on every emit. In the progress path, the
 * ObjectRef in first is state shared across emissions: it remembers the work id chosen last time.
 * State is written through a compare-and-set loop.
 */
package paradise.progress

import androidx.work.WorkInfo
import java.util.UUID
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import paradise.sync2.SyncSettingsUiState
import paradise.sync2.SyncSettingsViewModel

/**
 * Collector whose behaviour depends on [kind]: on-each (3) or work progress reporting (any other
 * kind). Its kinds constraint listener (0), take-while (1) and first-match (2) wait in
 * WorkProgressCollector.2.kt.
 */
class WorkProgressCollector(
    val first: Any?,
    val second: Any?,
    val kind: Int
) : FlowCollector<Any?> {

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (kind) {
            // The action finishes before the value is forwarded, so downstream only sees values
            // whose side effects are done; if the action throws, the value is never forwarded.
            3 -> {
                val downstream = first as FlowCollector<Any?>
                (second as suspend (Any?) -> Unit).invoke(value)
                downstream.emit(value)
            }
            else -> {
                val workInfos = value as List<WorkInfo>
                // Because lastId lives across emits, the last fallback can still find a run that
                // has already finished.
                val lastId = first as Ref.ObjectRef<UUID?>
                // Prefer running work, then any unfinished work, then the work reported last time.
                val info = workInfos.firstOrNull { it.state == WorkInfo.State.RUNNING }
                    ?: workInfos.firstOrNull { !it.state.isFinished }
                    ?: workInfos.firstOrNull { it.id == lastId.element }
                // On an empty list or no match, lastId keeps its previous id.
                if (info != null) {
                    lastId.element = info.id
                }
                // Finished work holds its final values in outputData, while enqueued or running
                // work reports through progress.
                val data = if (info != null && info.state.isFinished) {
                    info.outputData
                } else if (info != null) {
                    info.progress
                } else {
                    null
                }
                val uiState = (second as SyncSettingsViewModel).stateFlow
                // If another writer changes the state between the read and compareAndSet, the loop
                // copies from the new value and tries again.
                do {
                    val current = uiState.value
                    val isSyncing = info != null && !info.state.isFinished
                    // Cancelled work always clears the message, and a missing key gives an empty
                    // string.
                    val message = if (info?.state != WorkInfo.State.CANCELLED) {
                        data?.getString("progress_message") ?: ""
                    } else {
                        ""
                    }
                    // Example: if no work matches, data is null, so both counters become 0 and
                    // isSyncing is false, which resets the progress shown.
                    val progressCurrent = data?.getInt("progress_current", 0) ?: 0
                    val progressMax = data?.getInt("progress_max", 0) ?: 0
                } while (!uiState.compareAndSet(
                        current,
                        SyncSettingsUiState.`copy$default`(current, null, false, false, false, false, 0, message, isSyncing, progressCurrent, progressMax, 63)
                    )
                )
            }
        }
    }
}
