package paradise.backup

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Сервис загрузки списка бекапов
 */
object BackupListLoader {
    /**
     * Загружает список бекапов
     */
    suspend fun load(): List<BackupEntry> {
        // Only files accepted by BackupFileFilter become entries; a missing or unreadable folder
        // (listFiles gives null) has none.
        val files = BackupHistoryManager.backupDir.listFiles(BackupFileFilter()) ?: emptyArray()
        // Each entry is loaded on the IO dispatcher one after another, keeping the directory
        // order.
        return files.map { file -> withContext(Dispatchers.IO) { BackupEntryLoader(file).invoke() } }
    }
}
