package paradise.sync2

import com.garrorel.crossstitch.db.FavoriteGroup
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import paradise.events.FileHolder
import paradise.ln.EventBus
import paradise.util.StorageHelper

/** Waiting remainder of SyncGroupCoroutine (merges back with SyncSettingsViewModel.moveFilesToDir). */
object SyncGroupCoroutine2 {
    public suspend fun syncGroupToFolder(folderState: SyncFolderUiState, group: FavoriteGroup, viewModel: SyncSettingsViewModel) {
        val fav = group
        try {
            val success = withContext(Dispatchers.IO) { viewModel.moveFilesToDir(folderState) }
            // The file event is posted only when the move reports success.
            if (success) {
                EventBus.getDefault().post(FileHolder(folderState.file))
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e2: Exception) {
            StorageHelper.logException("SyncSettingsViewModel", e2, "Unable to sync group ${fav.name} to folder")
        } finally {
            viewModel.loadFolders(true)
        }
    }
}
