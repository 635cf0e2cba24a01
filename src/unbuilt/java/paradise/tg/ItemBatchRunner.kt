package paradise.tg

import java.util.concurrent.atomic.AtomicInteger
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import paradise.dispatch.ViewModelAccessor
import paradise.color.k
import paradise.progress.ProgressUpdate
import paradise.progress.ViewModelStoreItem
import paradise.sync2.SyncFolderUiState
import paradise.sync2.SyncSettingsViewModel

/**
 * Collects every flow of [sources] in its own coroutine, each one sending its
 * indexed values into a shared channel. Received values are applied in batches;
 * a batch ends when the channel has nothing more queued or when one source shows
 * up twice in it. After each batch, once every source has produced a value, a
 * copy of the latest values is handed to [progress] together with [collector].
 */
@Suppress("UNCHECKED_CAST")
suspend fun CoroutineScope.runItemBatch(
    sources: Array<Flow<*>>,
    accessor: ViewModelAccessor,
    progress: ProgressUpdate,
    collector: FlowCollector<Any?>
) {
    val itemCount = sources.size
    if (itemCount == 0) return
    val results = arrayOfNulls<Any>(itemCount)
    results.fill(b.c, 0, itemCount)
    val tasks = Channel<IndexedValue<Any?>>(itemCount)
    val errors = AtomicInteger(itemCount)

    for (index in 0 until itemCount) {
        launch(block = k(sources, index, errors, tasks, null))
    }

    // Batch number in which each source was last seen
    val progressMarker = ByteArray(itemCount)

    var pendingResultCount = itemCount
    var progressFlag: Byte = 0

    while (true) {
        // Increments before each receive so no marker, all starting at 0, matches at the first
        // entry.
        progressFlag++
        // The first receive of a batch suspends; a closed channel ends the loop
        var entry = tasks.receiveCatching().getOrNull() ?: break
        while (true) {
            val resultIndex = entry.index
            val previous = results[resultIndex]
            results[resultIndex] = entry.value
            // Each slot is decremented only on its first value, when the previous content is still
            // the fill value from the start.
            if (previous === b.c) pendingResultCount--

            if (progressMarker[resultIndex] == progressFlag) break
            progressMarker[resultIndex] = progressFlag
            val queued = tasks.tryReceive().getOrNull() ?: break
            entry = queued
        }

        if (pendingResultCount == 0) {
            // copyInto needs the receiver array to hold at least itemCount entries.
            val snapshot = arrayOfNulls<ViewModelStoreItem>((accessor.receiver as Array<Flow<*>>).size)
            results.copyInto(snapshot as Array<Any?>)
            progress(collector, snapshot)
        }
    }
}

/**
 * Runs [moveFilesToDir] for each of [folders], records in [deletedAny] whether any
 * call returned true, and publishes the running percentage into `syncProgress`.
 */
suspend fun SyncSettingsViewModel.moveFilesInto(
    folders: ArrayList<SyncFolderUiState>,
    deletedAny: Ref.BooleanRef
) {
    if (folders.isEmpty()) return
    folders.forEachIndexed { folderIndex, folder ->
        val moved = moveFilesToDir(folder)
        // Once true, it stays true for later folders.
        deletedAny.element = moved || deletedAny.element
        // With 3 folders this publishes 33, 67, then 100.
        val percent = ((folderIndex + 1) / folders.size.toDouble() * 100).roundToInt()
        // Retries until no other update to _state slipped in, so other fields are kept.
        while (true) {
            val current = _state.value
            if (_state.compareAndSet(current, current.copy(syncProgress = percent))) break
        }
    }
}
