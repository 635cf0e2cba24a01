/*
 * Runs two sync actions for one folder entry: queuing its favorite group for cloud sync, and
 * moving its files into the folder directory. Both do their storage work on Dispatchers.IO and
 * rethrow coroutine cancellation. They log other failures through StorageHelper and reload the
 * view model's folders in a finally block. The cloud path first ensures a group exists, then
 * schedules one shared background worker and reports the upload and download counts.
 */
package paradise.sync2

import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.garrorel.crossstitch.MyApp
import com.garrorel.crossstitch.R
import com.garrorel.crossstitch.sync.worker.CloudSyncWorker
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import com.garrorel.crossstitch.db.FavoriteGroup
import paradise.cloudsync.CloudSyncQueueRepository
import paradise.events.FileHolder
import paradise.ui.showMessage
import paradise.util.StorageHelper

object SyncGroupCoroutine {
    public suspend fun syncGroupToCloud(folderState: SyncFolderUiState, viewModel: SyncSettingsViewModel) {
        var fav = folderState.group
        if (fav == null) {
            // The folder has no group yet: create one and load it back
            val id = viewModel.insertGroup(folderState.cloudFolderName)
            fav = viewModel.database.favoriteGroupDao().getById(id.toInt())
            // If the inserted row can't be read back, it returns before the try, so folders are
            // not reloaded.
            if (fav == null) {
                return
            }
        }
        try {
            val group = fav
            val result = withContext(Dispatchers.IO) {
                CloudSyncQueueRepository.syncGroup(group, folderState.file, folderState.cloudFolder, true, false)
            }
            val summary = result
            val app = MyApp.instance
            val workRequest = OneTimeWorkRequest.Builder(CloudSyncWorker::class.java).build()
            // KEEP under the fixed name "cloud_sync" drops this request while an earlier one is
            // still pending or running.
            WorkManager.getInstance(app).beginUniqueWork("cloud_sync", ExistingWorkPolicy.KEEP, listOf(workRequest))
                .enqueue()
            MyApp.instance.getString(R.string.cloud_sync_group_queued, summary.uploaded, summary.downloaded).showMessage(1, 0)
        } catch (e: CancellationException) {
            throw e
        } catch (e2: Exception) {
            StorageHelper.logException("SyncSettingsViewModel", e2, "Unable to sync group ${fav.title} to cloud")
            var message = e2.message
            // Falls back to a generic string when the exception carries no message.
            if (message == null) {
                message = MyApp.instance.getString(R.string.cloud_sync_group_failed)
            }
            message.showMessage(3, 0)
        } finally {
            viewModel.loadFolders(true)
        }
    }

    public suspend fun syncGroupToFolder(folderState: SyncFolderUiState, group: FavoriteGroup, viewModel: SyncSettingsViewModel) {
        val fav = group
        try {
            val success = withContext(Dispatchers.IO) { viewModel.moveFilesToDir(folderState) }
            if (success) {
                // The event is posted only when the move reports success.
                EventBus.getDefault().post(FileHolder(folderState.file))
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e2: Exception) {
            // Failures here are only logged; no message is shown.
            StorageHelper.logException("SyncSettingsViewModel", e2, "Unable to sync group ${fav.title} to folder")
        } finally {
            viewModel.loadFolders(true)
        }
    }
}
