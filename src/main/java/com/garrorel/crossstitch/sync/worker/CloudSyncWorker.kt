/*
 * Drains a persistent sync queue inside a WorkManager coroutine worker that runs as a foreground
 * job with a progress notification. doWork prepares the queue through its DAO and then loops: it
 * takes the next item, marks it in progress, updates the notification, hands the item to
 * processItem and deletes it only once the item is done. processItem picks the work from the
 * item's operation string, either an upload or a download through downloadFile, which asks the
 * Yandex Disk REST API for a link and streams the file into place. The first failure marks the
 * item failed and ends the whole run. Every status change goes through showNotification, which
 * publishes both WorkManager progress data and the foreground notification.
 */
package com.garrorel.crossstitch.sync.worker

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build

import android.os.Handler
import android.os.Looper
import android.widget.Toast

import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ForegroundInfo
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters

import com.garrorel.crossstitch.MyApp
import com.garrorel.crossstitch.R
import com.garrorel.crossstitch.db.AppDatabase
import com.garrorel.crossstitch.format.hvn.HeavenFile
import com.garrorel.crossstitch.sync.data.SyncQueueItem
import com.garrorel.crossstitch.MainActivity

import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.CancellationException

import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.serialization.KSerializer

import paradise.cloud.DownloadLinkResponse
import paradise.cloud.YandexDiskApi
import paradise.events.FileHolder
import org.greenrobot.eventbus.EventBus
import paradise.util.StorageHelper
import paradise.config2.SyncPrefs
import paradise.ui.Formats

class CloudSyncWorker(
    appContext: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(appContext, workerParams) {

    /**
     * The sync queue DAO, looked up on first use, so the database is only reached once doWork
     * starts.
     */
    private val scope by lazy {
        AppDatabase.getInstance().syncQueueDao()
    }

    override suspend fun doWork(): Result {
        // The notification goes up first, so the worker runs in the foreground before any database
        // or network work; with both counts at 0 it shows no progress bar.
        showNotification(applicationContext.getString(R.string.cloud_setup_in_progress), 0, 0, true)
        // These DAO calls run before the first countPending, so whatever they change in the queue
        // is included in the count.
        scope.resetInProgress()
        scope.requeueFailed()
        scope.requeueStale()
        var done = 0
        return try {
            var total = scope.countPending()
            var processed = 0

            // total is read again after each item, so items added during the run are also
            // processed and the displayed total grows with them.
            while (total > 0) {
                currentCoroutineContext().ensureActive()
                // A null from getNext ends the loop even if the last count was positive.
                val queueItem = scope.getNext() ?: break
                scope.markInProgress(queueItem.id)

                // Current is processed + 1 and the total is processed + pending; for example, with
                // 2 items done and 3 pending the text ends in "(3/5)".
                val notificationText = buildStatusText(queueItem, processed + 1, processed + total)
                showNotification(notificationText, processed, processed + total, true)

                processItem(queueItem)

                // If the run was cancelled while processItem ran, the item is kept in the queue
                // rather than deleted.
                currentCoroutineContext().ensureActive()
                // Items are deleted only after success; a failed item stays in the queue with its
                // failed mark.
                scope.delete(queueItem.id)

                processed += 1
                total = scope.countPending()
            }

            val successMessage = applicationContext.getString(R.string.cloud_sync_completed)
            // The final notification is not ongoing, so it has no abort action and can be
            // dismissed.
            showNotification(successMessage, processed, processed, false)
            Result.success(progressData(processed, processed, successMessage))
        } catch (e: CancellationException) {
            // Rethrown so that WorkManager treats the stop as a cancellation and not as a failure.
            throw e
        } catch (e: Exception) {
            // If the job was cancelled, this turns an error raised by that cancellation into a
            // cancellation instead of a reported failure.
            currentCoroutineContext().ensureActive()
            StorageHelper.logException("CloudSyncWorker", e, "Unable to process cloud sync queue")
            val message = e.message ?: applicationContext.getString(R.string.cloud_setup_failed)
            showNotification(message, done, done, false)
            Result.failure(progressData(done, done, message))
        }
    }

    /**
     * Any error here is recorded on the item and then rethrown, so one failed item ends the run in
     * doWork.
     */
    private suspend fun processItem(item: SyncQueueItem) {
        try {
            val localFile = File(item.localPath)
            when (item.operation) {
                "download_progress_file" -> {
                    downloadFile(item, sendToDevice = true)
                }
                "download_missing_file" -> {
                    // Skips the network entirely when the file is already present locally.
                    if (!localFile.exists()) {
                        downloadFile(item, sendToDevice = false)
                    }
                }
                "download_file" -> {
                    downloadFile(item, sendToDevice = false)
                }
                "upload_file" -> {
                    YandexDiskApi.uploadFile(localFile, item.remotePath)
                }
                "upload_meta" -> {
                    YandexDiskApi.uploadMetaFile()
                }
                else -> throw IllegalStateException("Unsupported sync operation: ${item.operation}")
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            currentCoroutineContext().ensureActive()
            // Stores the error text on the queue item, or an empty string if the exception has
            // none.
            scope.markFailed(item.id, e.message ?: "")
            throw e
        }
    }

    /**
     * Two requests: an authorised API call returns a download href, then that href is fetched with
     * a plain HttpURLConnection that sends no token.
     */
    private suspend fun downloadFile(item: SyncQueueItem, sendToDevice: Boolean) {
        val localFile = File(item.localPath)
        val remotePath = item.remotePath
        val accessToken = SyncPrefs.INSTANCE.getYandexDiskAccessToken()
        // A blank token fails the item before any folder is created or any request is sent.
        if (accessToken.isBlank()) {
            throw IllegalArgumentException("Cloud token is empty")
        }

        val parentDir = localFile.parentFile
        // A null parent, as for a bare file name, skips folder creation.
        if (parentDir != null && !parentDir.exists() && !parentDir.mkdirs()) {
            throw IllegalArgumentException("Unable to create local folder: ${parentDir.absolutePath}")
        }

        // The remote path is URL-encoded into the query; sendRequest's code and body are checked
        // and parsed below.
        val linkResponse = YandexDiskApi.sendRequest(
            YandexDiskApi.baseUrl + "/v1/disk/resources/download?path=" + YandexDiskApi.encodeUrl(remotePath),
            "GET",
            accessToken
        )
        if (linkResponse.code !in 200..299) {
            throw IllegalStateException("Get download link failed: HTTP ${linkResponse.code}")
        }

        val linkJson = YandexDiskApi.json.decodeFromString(DownloadLinkResponse.Companion.serializer() as KSerializer<DownloadLinkResponse>, linkResponse.body)
        val href = linkJson.href
        val connection = (URL(href).openConnection() as HttpURLConnection).apply {
            requestMethod = "GET"
            // 10 s to connect and 60 s between reads, for the file transfer only.
            connectTimeout = 10_000
            readTimeout = 60_000
        }

        val responseCode = connection.responseCode
        if (responseCode in 200..299) {
            // Download into a temporary file first, then move it into place
            val tmpFile = File(localFile.parentFile, "${localFile.name}.download")
            try {
                connection.inputStream.use { input ->
                    tmpFile.outputStream().use { output -> input.copyTo(output) }
                }
                // renameTo returns false when it cannot move the file; the content is then copied
                // over the target and the temporary file removed.
                if (!tmpFile.renameTo(localFile)) {
                    tmpFile.copyTo(localFile, overwrite = true)
                    tmpFile.delete()
                }
            } catch (e: Exception) {
                // Removes the partial file before the error propagates.
                tmpFile.delete()
                throw e
            }
        } else {
            // On a non-2xx code only the error stream is closed; the exception is raised just
            // below.
            connection.errorStream?.close()
        }

        if (responseCode !in 200..299) {
            throw IllegalStateException("Download file failed: HTTP $responseCode")
        }

        // Subscribers on the default EventBus receive the downloaded file after every successful
        // download.
        EventBus.getDefault().post(FileHolder(localFile))
        // The pattern's progress is only updated for download_progress_file items whose file type
        // is "progress".
        if (sendToDevice && item.fileType == "progress") {
            updateProgressFile(localFile)
        }
    }

    /**
     * Downloads are named by the local file name and uploads by the remote file name; an unknown
     * operation is shown as its raw string.
     */
    private fun buildStatusText(item: SyncQueueItem, current: Int, total: Int): String {
        val action = when (item.operation) {
            "download_file" -> applicationContext.getString(
                R.string.cloud_sync_downloading_file,
                File(item.localPath).name
            )
            "download_missing_file" -> applicationContext.getString(
                R.string.cloud_sync_downloading_file,
                File(item.localPath).name
            )
            "download_progress_file" -> applicationContext.getString(
                R.string.cloud_sync_downloading_file,
                File(item.localPath).name
            )
            "upload_file" -> applicationContext.getString(
                R.string.cloud_sync_uploading_file,
                File(item.remotePath).name
            )
            "upload_meta" -> applicationContext.getString(R.string.cloud_sync_uploading_meta)
            else -> item.operation
        }
        return "$action ($current/$total)"
    }

    private suspend fun updateProgressFile(localFile: File) {
        // The progress file sits next to the pattern file with an extra ".hvn" suffix
        val localASFile = File(localFile.absolutePath.removeSuffix(".hvn"))
        val patRepository = AppDatabase.getInstance().patternInfoDao()
        // Returns quietly when no pattern record matches or the file cannot be loaded; nothing is
        // updated.
        val localPattern = patRepository.findByPath(localASFile.absolutePath) ?: return
        val remoteProgressFile = HeavenFile.load(localFile.absolutePath) ?: return
        // The progress file keeps the count of completed stitches; the record keeps the total.
        val completed = remoteProgressFile.progress?.stitches?.count ?: 0
        // For example, 250 completed out of 1000 total gives 25.0; a total of 0 gives 0.0 rather
        // than dividing by zero.
        val percent = if (localPattern.totalStitches > 0) completed * 100.0 / localPattern.totalStitches else 0.0

        patRepository.updateProgress(percent, System.currentTimeMillis(), localPattern.id)
        val progressUpdatedMsg = MyApp.context.getString(R.string.cloud_progress_updated, Formats.decimalOne.format(percent))
        // The toast is posted to the main looper, because the worker does not run on the main
        // thread.
        Handler(Looper.getMainLooper()).post { Toast.makeText(applicationContext, progressUpdatedMsg, Toast.LENGTH_SHORT).show() }
    }

    /**
     * Called for every status change; each call replaces the same foreground notification and the
     * worker's progress data.
     */
    private suspend fun showNotification(text: String, current: Int, total: Int, ongoing: Boolean) {
        setProgress(progressData(current, total, text))

        val notificationManager =
            applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The channel is created only on the first call; low importance keeps the updates silent.
        if (notificationManager.getNotificationChannel(NOTIFICATION_CHANNEL_ID) == null) {
            notificationManager.createNotificationChannel(
                NotificationChannel(
                    NOTIFICATION_CHANNEL_ID,
                    applicationContext.getString(R.string.cloud_sync_notification_channel),
                    NotificationManager.IMPORTANCE_LOW
                )
            )
        }

        val openIntent = Intent(applicationContext, MainActivity::class.java)
        // Tapping the notification opens MainActivity.
        val pendingIntent = PendingIntent.getActivity(
            applicationContext,
            0,
            openIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        val builder = Notification.Builder(applicationContext, NOTIFICATION_CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_baseline_published_with_changes_24)
            .setContentTitle(applicationContext.getString(R.string.cloud_sync_notification_title))
            .setContentText(text)
            .setContentIntent(pendingIntent)
            .setOngoing(ongoing)
            .setOnlyAlertOnce(true)

        // With a total of 0 the notification shows no progress bar.
        if (total > 0) {
            builder.setProgress(total, current, false)
        }

        // Only ongoing notifications get an abort button, which sends a broadcast to
        // CancelCloudSyncReceiver.
        if (ongoing) {
            val cancelIntent = Intent(applicationContext, CancelCloudSyncReceiver::class.java)
            val cancelPendingIntent = PendingIntent.getBroadcast(
                applicationContext,
                0,
                cancelIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
            builder.addAction(
                Notification.Action.Builder(
                    null,
                    applicationContext.getString(R.string.cloud_sync_abort),
                    cancelPendingIntent
                ).build()
            )
        }

        val notification = builder.build()
        // From Android Q on, the foreground job is declared as the data sync type.
        val foregroundInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ForegroundInfo(
                NOTIFICATION_ID,
                notification,
                ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC
            )
        } else {
            ForegroundInfo(NOTIFICATION_ID, notification, 0)
        }
        // The same NOTIFICATION_ID is used on every call, so each call updates one notification in
        // place.
        setForeground(foregroundInfo)
    }

    /** The run's progress for observers of the work: items done, items in all, status text. */
    private fun progressData(current: Int, total: Int, text: String): Data =
        Data.Builder().putString("progress_message", text).putInt("progress_current", current).putInt("progress_max", total).build()

    companion object {
        private const val NOTIFICATION_CHANNEL_ID = "cloud_sync"
        // Shared by all the foreground notifications of this worker.
        private const val NOTIFICATION_ID = 2201
    }
}
