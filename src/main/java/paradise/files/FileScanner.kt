/*
 * Lists a folder for the file browser in two passes on the caller's coroutine and posts each
 * result on the main thread. The first pass sorts entries accepted by the owner's sortListener,
 * puts a divider before the first non-directory and pushes the items with an optional highlighted
 * index. The second pass lists with viewStyleListener, adds qualifying archives to the owner's
 * shared selectedFiles set, then appends the rest to the shown list. Each main-thread update is
 * skipped once the owner's current directory no longer matches.
 */
package paradise.files

import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.zip.ZipFile
import paradise.util.AppUtils
import tasks.FileComparator

internal class FileScanner(
    private val owner: FileBrowserViewModel,
    private val directory: File,
    private val startFile: File?,
    private val fallbackFile: File?,
    private val markCurrent: Boolean,
) {
    suspend fun scan() {
        // startFile wins, and fallbackFile is used only when startFile is null.
        val target = startFile ?: fallbackFile
        var files: List<File> = directory
            .listFiles(owner.sortListener)
            ?.toList()
            ?: emptyList()

        files = preferredSort(files)

        // Separator between the leading directories and the files after them
        val firstFileIndex = files.indexOfFirst { !it.isDirectory }
        // The divider goes in only when at least one directory comes before a file, so [a/, b/,
        // x.txt] becomes [a/, b/, DIVIDER, x.txt]; an index of 0 (no leading directories) or -1
        // (no files) leaves the list as it is.
        if (firstFileIndex > 0) {
            val mutable = files.toMutableList()
            mutable.add(firstFileIndex, File("DIVIDER"))
            files = mutable
        }

        val finalTarget = target
        // This is computed after the divider is inserted so the index matches the built items, and
        // it is -1 when marking is off or the target is absent.
        val targetIndex = if (markCurrent) files.indexOfFirst { it == finalTarget } else -1
        val items = owner.buildItems(files)

        withContext(Dispatchers.Main) {
            // Dropped when the user has meanwhile left this folder (for another or the volumes).
            if (owner.uiState.value.currentDir == directory) owner.addNewFilesToGUI(items, targetIndex)
        }

        val alreadySelected = owner.selectedFiles
        val deletableFiles = directory
            .listFiles(owner.viewStyleListener)
            ?.asIterable()
            ?: emptyList()

        // Archives that cannot be read, or have no "hoops.xpub" or css entry, are marked as selected
        deletableFiles
            .filter { it !in alreadySelected }
            .filter { file ->
                try {
                    // use closes the archive even when reading its entries throws.
                    ZipFile(file).use { archive ->
                        archive.entries().toList().none { entry ->
                            entry.name.endsWith("hoops.xpub", true) ||
                                AppUtils.getLowerExtension(entry.name, true).equals("css", ignoreCase = true)
                        }
                    }
                } catch (_: Exception) {
                    // Any failure to open or read the file, including a non-zip file, counts as a
                    // match.
                    true
                }
            }
            .also { alreadySelected.addAll(it) }

        val remaining = deletableFiles.filter { it !in alreadySelected }
        if (remaining.isNotEmpty()) {
            val sorted = preferredSort(remaining)
            val newItems = owner.buildItems(sorted)
            // The cast assumes every entry already shown is a FileUiState, and the new items are
            // appended after them.
            val combined = owner.uiState.value
                .files
                .map { it as FileUiState }
                .toMutableList()
                .apply { addAll(newItems) }
            withContext(Dispatchers.Main) {
                if (owner.uiState.value.currentDir == directory) owner.refreshViewState(combined)
            }
        }
    }

    // By name or newest first as "pref_files_sort" says (adapters/ComparatorAdapter kinds 3 and 4 stand as
    // tasks/FileComparator, which reads the setting).
    private fun preferredSort(files: List<File>): List<File> {
        return files.sortedWith(FileComparator())
    }
}
