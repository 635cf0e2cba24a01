/*
 * Runs one CloudSyncManager.sync for a folder and forwards each progress update to the settings
 * view model.
 */
package paradise.backup

import java.io.File
import paradise.cloud.CloudSyncManager
import paradise.core.App
import paradise.sync2.SyncFolderUiState
import paradise.sync2.SyncSettingsViewModel

/** Waiting remainder of RestoreCoroutine.kt (merges back into object RestoreCoroutine once its
  * cloud-sync callers build; applyMaterial is built). */
object RestoreCoroutine2 {
    suspend fun syncFolders(
        settingsViewModel: SyncSettingsViewModel,
        folderState: SyncFolderUiState?,
        forceSync: Boolean): Any {
        val yandexDiskFolder = folderState?.cloudFolder
        // Without folder state, the remote path is "app:/" and the local target is the charts
        // directory itself; a cloud folder with no file maps to a subdirectory of the same name
        // inside it.
        return CloudSyncManager.sync(
            forceSync,
            yandexDiskFolder?.path ?: "app:/",
            folderState?.file ?: if(yandexDiskFolder != null) File(App.getChartsDir(), yandexDiskFolder.name)
            else File(App.getChartsDir()),
            { progress -> settingsViewModel.onSyncProgress(progress) }
        )
    }
}
