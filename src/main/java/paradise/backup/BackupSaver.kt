/*
 * Saves one pattern backup: backupPattern runs first, then a file named from the pattern's backup
 * directory and the progress value is created and filled with content, then old backups are
 * pruned. Any exception is printed, logged and recorded to Crashlytics, and save returns false
 * instead of throwing.
 */
package paradise.backup

import com.garrorel.crossstitch.db.PatternInfo
import com.google.firebase.crashlytics.FirebaseCrashlytics
import paradise.util.StorageHelper

/**
 * Сервис сохранения бекапов паттерна
 */
class BackupSaver(
    private val info: PatternInfo,
    private val progress: Double,
    private val content: String
) {
    suspend fun save(): Boolean {
        return try {
            BackupHistoryManager.backupPattern(info)
            StorageHelper.logDebug(
                "BackupHistoryManager", "addToBackup",
                BackupHistoryManager.makeBackupFileName(BackupHistoryManager.getPatternBackupDir(info, true), progress)
                    .apply { createNewFile() }
                    .also { it.writeText(content) }
                    .name
            )
            // Pruning runs only after the new file was written; a failed write jumps to the catch
            // and skips it.
            BackupHistoryManager.pruneOldBackups(info)
            return true
        }
        catch (e: Exception) {
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().log("Backup save failed")
            FirebaseCrashlytics.getInstance().recordException(e)
            return false
        }
    }
}
