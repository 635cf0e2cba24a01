package paradise.backup

import com.garrorel.crossstitch.db.AppDatabase
import com.garrorel.crossstitch.db.PatternInfo
import com.garrorel.crossstitch.data.floss.Material
import java.io.File
import kotlinx.coroutines.flow.update
import paradise.cloud.CloudSyncManager
import paradise.core.App
import paradise.events.ValueEvent
import paradise.fonts.MaterialEditViewModel
import paradise.pattern2.ProgressState
import paradise.patterndb.PatternInfoRepository
import paradise.progress.ProgressFiles
import paradise.sync2.SyncFolderUiState
import paradise.sync2.SyncSettingsViewModel
import paradise.util.AppUtils
import paradise.util.StorageHelper

/**
 * Shared suspend helpers for restoring backups, applying materials and cloud folder sync.
 */
object RestoreCoroutine{
    /**
     * Восстанавливает прогресс из бэкапа. Если файл паттерна отсутствует, повреждён или задано
     * принудительное восстановление — восстанавливает и его.
     *
     * @return false при ошибке или если в бэкапе нет файла паттерна, иначе true.
     */
    suspend fun restoreProgress(info: PatternInfo, backup: BackupViewModel, forceRestorePatternFile: Boolean): Boolean {
        try {
            // 1. Восстанавливаем прогресс (процессы)
            File(ProgressFiles.getProgressPath(info.filePath)).let { file ->
                backup.processes.copyTo(file, true)
                StorageHelper.logInfo("BackupHistoryManager", "Restore backup progress to", file.absolutePath)
                // The fresh timestamp and reloadRequired flag make the restored progress get
                // reloaded.
                file.setLastModified(System.currentTimeMillis())
                ProgressState.reloadRequired = true
            }
            // 2. Проверяем файл паттерна
            val patternFile = File(info.filePath)
            val needsRestorePattern = forceRestorePatternFile ||
                    !patternFile.exists() ||
                    BackupHistoryManager.isZeroFilled(patternFile)
            if (needsRestorePattern) {
                // Проверяем что бэкап файла валиден
                val backupPatternFile = backup.deleteBackupFile
                // Returning false here leaves the progress already copied in step 1.
                if (!backupPatternFile.exists()) return false
                val isBackupFileValid = backupPatternFile.let { it.exists() && it.length() > 0 && !BackupHistoryManager.isZeroFilled(it) }
                if (isBackupFileValid) {
                    // Источник для переименования — из бэкапа
                    val srcExt = AppUtils.getExtension(backupPatternFile.name, true)
                    // Цель для переименования — текущий файл паттерна
                    val dstExt = AppUtils.getExtension(patternFile.name, true)
                    // Восстанавливаем файл
                    StorageHelper.logInfo("BackupHistoryManager", "Restore backup pattern to", patternFile.absolutePath)
                    backupPatternFile.copyTo(patternFile, true)
                    // Переименовываем если расширения разные
                    if (!srcExt.equals(dstExt, ignoreCase = true)) {
                        // Replaces every occurrence of the old extension in the path, not only the
                        // final one.
                        val patternName = patternFile.absolutePath.replace(".$dstExt", ".$srcExt")
                        val file = File(patternName)
                        val progressFile = File(ProgressFiles.getProgressPath(patternName))
                        patternFile.renameTo(file)
                        // The progress file is renamed with the pattern so it still matches the
                        // new pattern path.
                        File(ProgressFiles.getProgressPath(info.filePath)).renameTo(progressFile)
                        StorageHelper.logInfo("BackupHistoryManager", "Rename pattern to", file.absolutePath)
                        info.filePath = patternName
                        // The database row is updated so it keeps pointing at the renamed file.
                        AppDatabase.getInstance().patternInfoDao().update(info)
                    }
                }
            }
            // 3. Обновляем прогресс в базе
            PatternInfoRepository.updateProgress(
                AppDatabase.getInstance().patternInfoDao(),
                info.id,
                backup.backupWidth.toDouble()
            )
            return true
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
    }
    /**
     * Общая логика применения кастомного материала.
     * @param viewModel ViewModel редактора
     * @param material Выбранный материал
     * @param updateColors Если true — пересохранить файл паттерна
     */
    suspend fun applyMaterial(viewModel: MaterialEditViewModel, material: Material, updateColors: Boolean) {
        if (updateColors) {
            App.savePattern(viewModel.pattern)
        }
        paradise.ln.d.b().e(ValueEvent(material.id))
        viewModel.uiState.update { state -> state.copy(isSaving = false) }
    }
    suspend fun syncFolders(
        settingsViewModel: SyncSettingsViewModel,
        folderState: SyncFolderUiState?,
        forceSync: Boolean): Any {
        val yandexDiskFolder = folderState?.cloudFolder
        return CloudSyncManager.sync(
            forceSync,
            yandexDiskFolder?.path ?: "app:/",
            folderState?.file ?: if(yandexDiskFolder != null) File(App.getChartsDir(), yandexDiskFolder.name)
            else File(App.getChartsDir()),
            { progress -> settingsViewModel.onSyncProgress(progress) }
        )
    }
}
