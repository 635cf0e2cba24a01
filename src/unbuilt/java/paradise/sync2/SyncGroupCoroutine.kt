package paradise.sync2

import com.garrorel.crossstitch.R
import com.garrorel.crossstitch.db.FavoriteGroup
import com.garrorel.crossstitch.sync.worker.CloudSyncWorker
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import paradise.b9.App
import paradise.events.FileHolder
import paradise.favorites.CoroutineTask
import paradise.ln.EventBus
import paradise.n3.WorkContinuationNode
import paradise.n3.WorkSpecHolder
import paradise.trust.ArrayUtils2
import paradise.util.StorageHelper
import paradise.x6.AppSetIdClient

object SyncGroupCoroutine {
    public suspend fun syncGroupToCloud(folderState: SyncFolderUiState, viewModel: SyncSettingsViewModel) {
        var fav = folderState.group
        if (fav == null) {
            // The folder has no group yet: create one and load it back
            val id = viewModel.insertGroup(folderState.cloudFolderName)
            fav = viewModel.database.groupDao().findById(id.toInt())
            // If the inserted group cannot be read back, the method returns before the try block,
            // so no message is shown and the folder list is not reloaded.
            if (fav == null) {
                return
            }
        }
        try {
            val result = withContext(Dispatchers.IO, CoroutineTask(fav, folderState, viewModel))
            val summary = result
            val app = App.instance()
            val workRequest = AppSetIdClient(CloudSyncWorker::class.java).build()
            // The work is enqueued under the single name "cloud_sync", so every group sync goes
            // through one named queue instead of starting independent workers.
            WorkContinuationNode(WorkSpecHolder.getInstance(app), "cloud_sync", listOf(workRequest))
                .enqueue()
            ArrayUtils2.showMessage(App.instance().getString(R.string.cloud_sync_group_queued, summary.fileCount, summary.itemCount), 1, 0)
        } catch (e: CancellationException) {
            // Cancellation is rethrown so it is not caught by the general Exception handler below,
            // which would report it as a sync failure and stop the coroutine from cancelling.
            throw e
        } catch (e2: Exception) {
            StorageHelper.logException("SyncSettingsViewModel", e2, "Unable to sync group ${fav.name} to cloud")
            var message = e2.message
            // A generic failure text is used when the exception has no message.
            if (message == null) {
                message = App.instance().getString(R.string.cloud_sync_group_failed)
            }
            ArrayUtils2.showMessage(message, 3, 0)
        } finally {
            // Folders are reloaded on success and on failure, so the list reflects any group
            // created above even when the sync fails.
            viewModel.loadFolders(true)
        }
    }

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
