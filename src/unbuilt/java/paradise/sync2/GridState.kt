/*
 * Uploads a folder's groups to the cloud on the IO dispatcher, then reports the result and queues
 * a background sync. GridState is a suspend function that takes a scope, and invoking it runs
 * UploadToCloud as the withContext block. That block writes its upload count and failure flag into
 * shared Ref holders, which are read once it returns. Whatever happens, the finally block enqueues
 * CloudSyncWorker under one unique name, reloads the folders and clears the view model's progress.
 */
package paradise.sync2

import com.garrorel.crossstitch.R
import com.garrorel.crossstitch.sync.worker.CloudSyncWorker
import paradise.app.App
import paradise.collections.WorkContinuationNode
import paradise.logging.logException
import paradise.messages.showMessage
import paradise.workmanager.UniqueWorkContinuation
import paradise.workmanager.WorkSpecHolder
import paradise.workrequest.WorkerRequestBuilder
import java.io.File
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

class GridState(
    private val viewModel: SyncSettingsViewModel,
    private val recursive: Boolean,
    private val uploadFolder: File,
    private val replaceExisting: Boolean,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Ref holders let the upload block pass its results back here; they start at zero and
        // false.
        val uploadedCount = Ref.IntRef()
        val hadFailure = Ref.BooleanRef()
        try {
            withContext(
                Dispatchers.IO,
                UploadToCloud(
                    recursive = recursive,
                    folder = uploadFolder,
                    viewModel = viewModel,
                    uploadedCount = uploadedCount,
                    replaceExisting = replaceExisting,
                    hadFailure = hadFailure
                )
            )
            // A reported failure takes precedence over the count, so only one message is shown.
            if (hadFailure.element) {
                App.getInstance().getString(R.string.cloud_sync_group_failed)
                    .showMessage(3, 0)
            } else {
                App.getInstance().getString(R.string.cloud_sync_group_queued, uploadedCount.element, 0)
                    .showMessage(1, 0)
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown rather than shown as an error, and the finally block still
            // runs.
            throw e
        } catch (e: Exception) {
            // When the exception has no message, the generic failure string is shown instead.
            logException("SyncSettingsViewModel", e, "Unable to upload all groups to cloud")
            (e.message ?: App.getInstance().getString(R.string.cloud_sync_group_failed))
                .showMessage(3, 0)
        } finally {
            // Runs on success, failure and cancellation alike
            val request = WorkerRequestBuilder(CloudSyncWorker::class.java).build()
            val workManager = WorkSpecHolder.getInstance(App.getInstance())
            UniqueWorkContinuation(
                workManager,
                "cloud_sync",
                WorkContinuationNode.listOf(request),
            ).enqueue()
            // Reloading and resetting progress here means a cancelled or failed upload still
            // leaves the screen refreshed with progress back at zero.
            viewModel.loadFolders(true)
            viewModel.stateFlow.update { it.copy(progress = 0) }
        }
    }
}
