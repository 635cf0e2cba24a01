package paradise.backup

import com.garrorel.crossstitch.MyApp
import com.garrorel.crossstitch.data.floss.Material
import com.garrorel.crossstitch.db.AppDatabase
import com.garrorel.crossstitch.db.PatternInfo
import java.io.File
import kotlinx.coroutines.flow.update
import org.greenrobot.eventbus.EventBus
import paradise.events.ValueEvent
import paradise.fonts.MaterialEditUiState
import paradise.fonts.MaterialEditViewModel
import paradise.common.ProgressPaths
import paradise.pattern2.PatternHolder
import paradise.util.AppUtils
import paradise.util.StorageHelper

/**
 * Shared suspend helpers for restoring backups and applying an edited material (syncFolders waits in
 * src/unbuilt RestoreCoroutine.2.kt).
 */
object RestoreCoroutine{
    /**
     * Общая логика применения кастомного материала.
     * @param viewModel ViewModel редактора
     * @param material Выбранный материал
     * @param updateColors Если true — пересохранить файл паттерна
     */
    suspend fun applyMaterial(viewModel: MaterialEditViewModel, material: Material, updateColors: Boolean) {
        if (updateColors) {
            MyApp.savePattern(viewModel.pattern)
        }
        EventBus.getDefault().post(ValueEvent(material.id))
        // The saved state may close the dialog (canClose is set by every copy that replaces it).
        viewModel.uiState.update { state -> MaterialEditUiState.copy(state as MaterialEditUiState, 0, null, null, null, null, null, false, false, false, null, null, false, false, false, false, null, null, null, null, false, 0, 16252927) }
    }

    /**
     * Восстанавливает прогресс из бэкапа. Если файл паттерна отсутствует, повреждён или задано
     * принудительное восстановление — восстанавливает и его.
     *
     * @return false при ошибке или если в бэкапе нет файла паттерна, иначе true.
     */
    suspend fun restoreProgress(info: PatternInfo, backup: BackupItem, forceRestorePatternFile: Boolean): Boolean {
        try {
            // 1. Восстанавливаем прогресс (процессы)
            File(ProgressPaths.progressFilePath(info.filePath)).let { file ->
                backup.progressFile.copyTo(file, true)
                StorageHelper.logInfo("BackupHistoryManager", "Restore backup progress to", file.absolutePath)
                // The fresh timestamp and reloadRequired flag make the restored progress get
                // reloaded.
                file.setLastModified(System.currentTimeMillis())
                PatternHolder.changed = true
            }
            // 2. Проверяем файл паттерна
            val patternFile = File(info.filePath)
            val needsRestorePattern = forceRestorePatternFile ||
                    !patternFile.exists() ||
                    BackupHistoryManager.isZeroFilled(patternFile)
            if (needsRestorePattern) {
                // Проверяем что бэкап файла валиден
                val backupPatternFile = backup.patternFile
                // Returning false here leaves the progress already copied in step 1.
                if (!backupPatternFile.exists()) return false
                val isBackupFileValid = backupPatternFile.let { it.exists() && it.length() > 0 && !BackupHistoryManager.isZeroFilled(it) }
                if (isBackupFileValid) {
                    // Источник для переименования — из бэкапа
                    val srcExt = AppUtils.getLowerExtension(backupPatternFile.name, true)
                    // Цель для переименования — текущий файл паттерна
                    val dstExt = AppUtils.getLowerExtension(patternFile.name, true)
                    // Восстанавливаем файл
                    StorageHelper.logInfo("BackupHistoryManager", "Restore backup pattern to", patternFile.absolutePath)
                    backupPatternFile.copyTo(patternFile, true)
                    // Переименовываем если расширения разные
                    if (!srcExt.equals(dstExt, ignoreCase = true)) {
                        // Replaces every occurrence of the old extension in the path, not only the
                        // final one.
                        val patternName = patternFile.absolutePath.replace(".$dstExt", ".$srcExt")
                        val file = File(patternName)
                        val progressFile = File(ProgressPaths.progressFilePath(patternName))
                        patternFile.renameTo(file)
                        // The progress file is renamed with the pattern so it still matches the
                        // new pattern path.
                        File(ProgressPaths.progressFilePath(info.filePath)).renameTo(progressFile)
                        StorageHelper.logInfo("BackupHistoryManager", "Rename pattern to", file.absolutePath)
                        info.filePath = patternName
                        // The database row is updated so it keeps pointing at the renamed file.
                        AppDatabase.getInstance().patternInfoDao().updateInfo(info)
                    }
                }
            }
            // 3. Обновляем прогресс в базе
            AppDatabase.getInstance().patternInfoDao().updateProgress(
                backup.progress,
                System.currentTimeMillis(),
                info.id
            )
            return true
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
    }
}
