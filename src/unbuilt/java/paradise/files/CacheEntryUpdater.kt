package paradise.files

import android.graphics.Bitmap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import java.io.File

/**
 * Bundles the state for two callbacks. The preview overload needs entries and function, and the
 * flow overload needs task. A missing one fails with a null pointer exception when its overload
 * runs.
 */
class CacheEntryUpdater(
    val variant: Int,
    private val entries: MutableList<FileItem>?,
    private val function: ((List<FileItem>) -> Unit)?,
    private val task: (suspend (Any?) -> Any?)?
) {

    // Stores the bitmap as preview of the entry that belongs to the given file
    suspend fun invoke(file: File, bitmap: Bitmap?) {
        val list = entries!!
        val idx = list.indexOfFirst { it.file == file }
        // A file that is no longer in the list is ignored, so a late thumbnail does not touch
        // other entries.
        if (idx < 0) return

        // Replaces the entry with a copy instead of mutating it, so observers comparing items by
        // equality see the change.
        list[idx] = list[idx].copy(previewUiState = PreviewUiState(bitmap))

        withContext(Dispatchers.Main) {
            function!!.invoke(list)
        }
    }

    // Emits the transformed value to the collector
    suspend fun invoke(collector: FlowCollector<Any?>, value: Any?) {
        collector.emit(task!!.invoke(value))
    }
}
