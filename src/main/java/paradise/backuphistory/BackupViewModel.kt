/*
 * Holds the backup history state for one pattern and restores its backups. Loading starts in init
 * on viewModelScope. It scans the backup folder and reads the current progress file on
 * Dispatchers.IO, then publishes a single state. BackupHistoryCollector renders flow, and
 * BackupRestoreCoroutine calls restoreBackup.
 */
package paradise.backuphistory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garrorel.crossstitch.db.PatternInfo
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers
import com.garrorel.crossstitch.format.hvn.HeavenFile
import org.greenrobot.eventbus.EventBus
import paradise.backup.BackupHistoryManager
import paradise.backup.RestoreCoroutine
import paradise.common.ProgressPaths
import paradise.events.FileHolder

class BackupViewModel(
    val patternInfo: PatternInfo,
) : ViewModel() {
    /**
     * Starts with no backups, no current progress and the last flag true; loadBackups replaces it
     * with that flag false.
     */
    val state = MutableStateFlow(BackupHistoryUiState(emptyList<Any>(), null, true))
    val flow: StateFlow<BackupHistoryUiState> = state.asStateFlow()

    init {
        viewModelScope.launch {
            loadBackups()
        }
    }

    /**
     * The pattern's backups, newest first, and its current progress file (its progress and session
     * count; null when there is none).
     */
    suspend fun loadBackups() {
        val backups = withContext(Dispatchers.IO) {
            paradise.backup.BackupItem.scanBackupFiles(BackupHistoryManager.getPatternBackupDir(patternInfo, false))
        }
        val current = withContext(Dispatchers.IO) { HeavenFile.load(ProgressPaths.progressFilePath(patternInfo.filePath)) }
        // Assigned once, after both reads finish, so collectors never see the list without the
        // progress.
        state.value = BackupHistoryUiState(backups, current?.let { CurrentProgress(it.sessions.size, patternInfo.progress) }, false)
    }

    suspend fun restoreBackup(backup: paradise.backup.BackupItem): Boolean {
        val restoreResult = RestoreCoroutine.restoreProgress(patternInfo, backup, true)
        // Posted whether or not the restore succeeded.
        EventBus.getDefault().post(FileHolder(backup.patternFile))
        return restoreResult
    }
}
