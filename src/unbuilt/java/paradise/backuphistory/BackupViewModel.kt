package paradise.backuphistory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garrorel.crossstitch.db.PatternInfo
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import paradise.backup.BackupHistoryManager
import paradise.backup.BackupInfo
import paradise.rg.ViewModelLoader
import paradise.events.FileHolder

/**
 * Holds the backup list state for one pattern; it starts empty with isLoading true until the
 * loader fills it.
 */
class BackupViewModel(
    val patternInfo: PatternInfo,
) : ViewModel() {
    val state = MutableStateFlow(BackupHistoryUiState(
        backups = emptyList(),
        restoreDir = null,
        isLoading = true,
    ))
    val flow: StateFlow<BackupHistoryUiState> = state.asStateFlow()

    init {
        viewModelScope.launch {
            // Loading starts at construction and is cancelled with viewModelScope when the view
            // model is cleared.
            ViewModelLoader(this@BackupViewModel, 9)()
        }
    }

    suspend fun restoreBackup(backup: BackupInfo): Boolean {
        val restoreResult = BackupHistoryManager.restoreBackup(patternInfo, backup, true)
        // The file event is posted whether or not the restore succeeded; callers post it again on
        // success.
        paradise.ln.d.b().e(FileHolder(backup.backupFile))
        return restoreResult
    }
}
