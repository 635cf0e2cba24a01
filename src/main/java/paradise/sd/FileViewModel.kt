/*
 * View model of the rename dialog for one file. setFileName validates each typed name and flags a
 * clash with an existing file; rename, allowed only while neither flag is set and no rename runs,
 * moves the file, its progress file and its database record on the IO dispatcher, then clears the
 * busy flag, sets autodismiss on success and posts the new file on the EventBus.
 */
package paradise.sd

import android.text.format.Formatter
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garrorel.crossstitch.MyApp
import com.garrorel.crossstitch.db.AppDatabase
import com.garrorel.crossstitch.db.PatternInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import paradise.backup.BackupHistoryManager
import paradise.common.ProgressPaths
import paradise.events.FileHolder
import paradise.rename.RenameFileState
import paradise.util.AppUtils
import utils.DialogUtils
import java.io.File

/**
 * The rename dialog's model for one pattern [file]: checks the new name as it is typed, then renames
 * the pattern with the files that belong to it (its progress file and its backup folder) and moves
 * its favourites record, so the favourite stays.
 */
class FileViewModel(val file: File) : ViewModel() {
    private val state = MutableStateFlow(
        RenameFileState(file.nameWithoutExtension, file.extension, file.name,
            Formatter.formatShortFileSize(MyApp.context, file.length()), false, false, false, false)
    )
    val uiState: StateFlow<RenameFileState> = state.asStateFlow()

    /** The file the name stands for, in the pattern's folder with its extension. */
    private fun target(name: String): File =
        File(file.parentFile, if (state.value.fileExt.isEmpty()) name else name + "." + state.value.fileExt)

    fun setFileName(name: String) {
        if (name == state.value.fileName) return
        state.update {
            // Typing the unchanged original name sets fileNameExists, since the target is the file
            // itself, so a rename to the same name is refused.
            it.copy(fileName = name, hasIllegalSymbols = !AppUtils.isValidFileName(name), fileNameExists = target(name).exists())
        }
    }

    fun rename() {
        val current = state.value
        if (current.hasIllegalSymbols || current.fileNameExists || current.loadingFiles) return
        // loadingFiles is set before the coroutine starts, so a second call in the meantime
        // returns at the guard above.
        state.update { it.copy(loadingFiles = true) }
        viewModelScope.launch {
            val renamed = withContext(Dispatchers.IO) { renameFiles(target(current.fileName)) }
            // A failed rename keeps the dialog open, with the name checked again.
            state.update { it.copy(loadingFiles = false, autodismiss = renamed, fileNameExists = target(it.fileName).exists()) }
            if (renamed) EventBus.getDefault().post(FileHolder(target(current.fileName)))
        }
    }

    private fun renameFiles(newFile: File): Boolean {
        // The existence check repeats because a file can appear after typing; a failed renameTo
        // also leaves everything else untouched.
        if (newFile.exists() || !file.renameTo(newFile)) return false
        val progress = File(ProgressPaths.progressFilePath(file.absolutePath))
        if (progress.exists()) progress.renameTo(File(ProgressPaths.progressFilePath(newFile.absolutePath)))
        val dao = AppDatabase.getInstance().patternInfoDao()
        // A file with no database record still counts as renamed.
        val old = dao.findByPath(file.absolutePath) ?: return true
        // A title taken from the file name follows the new name; a pattern's own title stays.
        val title = if (old.title == DialogUtils.getFileTitle(old.filePath)) DialogUtils.getFileTitle(newFile.absolutePath) else old.title
        // The record keeps its id and figures, so updateInfo rewrites it in place with the new
        // path and title.
        val info = PatternInfo(old.id, newFile.absolutePath, title, old.width, old.height, old.totalStitches, old.lastUpdate, old.progress)
        dao.updateInfo(info)
        BackupHistoryManager.updatePath(old, info)
        return true
    }
}
