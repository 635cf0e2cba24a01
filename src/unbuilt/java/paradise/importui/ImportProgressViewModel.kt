package paradise.importui

import android.text.TextUtils
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garrorel.crossstitch.db.AppDatabase
import com.garrorel.crossstitch.db.PatternInfo
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import paradise.backup.BackupItem
import paradise.backup.RestoreCoroutine
import paradise.backup.RestoreLoader
import paradise.backup.RestoreParams
import paradise.core.App
import paradise.pattern2.PatternBundle
import paradise.files.PatternFilesUseCase
import paradise.util.AppUtils

/**
 * Holds the import screen state for one pattern file; import starts as soon as the view model is
 * created.
 */
class ImportProgressViewModel(
    val patternPath: String) : ViewModel() {
    /**
     * Starts with loadingProgress true and zero size; the title and base name come from the incoming
     * path until import finishes.
     */
    val state = MutableStateFlow(ImportProgressUiState(
        emptyList(), // processes
        File(patternPath).name, // backupFileName
        false, // forceRestorePatternFile
        false, // deleteBackupFile
        AppUtils.getNameWithoutExtension(patternPath), // patternName
        true, // loadingProgress
        false, // isSagaProgress
        false, // isInvalidProgressFile
        0, // backupWidth
        0, // backupHeight
        0.0, // backupProgress
        null // patternPreview
    ))
    // Публичное состояние — StateHolder
    val stateHolder: StateFlow<ImportProgressUiState> = state.asStateFlow()

    init {
        // Запускаем корутину
        viewModelScope.launch {
        importPattern()
        }
    }

    // === LOAD PATTERN ===
    private suspend fun updatePreview(bundle: PatternBundle) {
        val bitmap = bundle.preview
        val info = bundle.info
        if (bitmap != null && info != null) {
            // Materials are fetched only when both the preview and the info exist, so the preview
            // fields are left unchanged otherwise.
            val materialList = AppDatabase.getInstance().materialDao().getMaterials(info.width, info.height)
            state.update { state ->
                // Mask 254 keeps every field but the list, size, progress and preview.
                ImportProgressUiState.copyWith(state, materialList, false, false, false, false,
                    info.width, info.height, info.progress, bitmap, 254)
            }
        }
        // Очищаем loading флаг
        state.update { state ->
            // Mask 4063 keeps every field but loadingProgress.
            ImportProgressUiState.copyWith(state, null, false, false, false, false, 0, 0, 0.0, null, 4063)
        }
    }

    // === IMPORT OR RESTORE PATTERN ===
    suspend fun importPattern(): Boolean {
        // A null load result ends the import with false before anything is written to the database
        // or deleted.
        val params = RestoreLoader.load(patternPath) ?: return false
        val info = params.info
        // === 1. Определяем имя из файла ===
        val fileName = info.let {
            // An empty title falls back to the source file name without extension, so the target
            // name is never just the extension.
            val baseName = it.title.takeIf { name -> !TextUtils.isEmpty(name)  }
                ?: AppUtils.getNameWithoutExtension(it.filePath)
            // The extension is taken from the source path before filePath is overwritten below.
            val ext = AppUtils.getExtension(info.filePath, true)
            "${App.getChartsDir()}${toFileName("$baseName.$ext")}"
        }
        // === 2. Сохраняем в БД с chartsDir ===
        info.filePath = fileName
        AppDatabase.getInstance().patternInfoDao().insert(info)
        // === 3. Восстанавливаем прогресс и обрабатываем файл паттерна ===
        info.let {
            // A failed restore ends the import with false and keeps the temporary files.
            if (!runRestore(info, params)) return false
            // Read after runRestore because restore may rename the file and change info.filePath.
            val chartFile = File(params.info.filePath)
            PatternFilesUseCase.setAsProcessWithDefaults(chartFile)
        }
        // === 4. Удаляем временные файлы ===
        params.patternFile.delete()
        params.progressFile.delete()
        return true
    }

    /**
     * Replaces both path separators and NUL with underscores, so a title like "a/b" becomes "a_b"
     * and cannot escape the charts directory.
     */
    private fun toFileName(name: String): String =
        name.replace('/', '_').replace('\\', '_').replace('\u0000', '_')

    suspend fun runRestore(info: PatternInfo, restoreParams: RestoreParams): Boolean {
        // The progress value is read from the current state, so it is zero unless updatePreview
        // already ran.
        val backup = BackupItem(restoreParams.progressFile, stateHolder.value.backupProgress, 0L,
            restoreParams.patternFile)
        val forceRestorePatternFile = stateHolder.value.forceRestorePatternFile
        return withContext(Dispatchers.IO) {
            // File copying and database work run on the IO dispatcher.
            RestoreCoroutine.restoreProgress(info, backup, forceRestorePatternFile)
        }
    }

    var pendingRestore: RestoreParams? = null

    suspend fun syncPattern(info: PatternInfo): Boolean {
        state.update { state ->
            ImportProgressUiState.copyWith(state, null, false, false, true, false, 0, 0, 0.0, null, 4063)
        }
        // Saga progress restores directly from the original file; otherwise a pending restore must
        // have been set first, or false is returned.
        return if (stateHolder.value.isSagaProgress) {
            withContext(Dispatchers.IO) {
                RestoreLoader.restoreFromFile(info, patternPath)
            }
        } else {
            val params = pendingRestore ?: return false
            if (!runRestore(info, params)) return false
            // pendingRestore is read a second time here, so it must not be cleared while
            // runRestore is suspended.
            val restored = pendingRestore!!
            restored.patternFile.delete()
            restored.progressFile.delete()
            true
        }
    }
}
