/*
 * Cancels the unique "cloud_sync" work and then deletes every sync queue row, on an IO coroutine
 * started for each broadcast.
 */
package com.garrorel.crossstitch.sync.worker

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.work.WorkManager
import com.garrorel.crossstitch.db.AppDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import paradise.util.StorageHelper

/** The sync notification's abort action: stops the "cloud_sync" work and empties the queue. */
class CancelCloudSyncReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // goAsync keeps the broadcast alive after onReceive returns, so the blocking calls below
        // can finish off the main thread.
        val pendingResult = goAsync()
        CoroutineScope(Dispatchers.IO).launch {
            try {
                // get() blocks until the cancel request completes, so the queue is cleared only
                // after that. If it throws, the clear is skipped and the error is logged.
                WorkManager.getInstance(context).cancelUniqueWork("cloud_sync").result.get()
                AppDatabase.getInstance().syncQueueDao().clear()
            } catch (e: Exception) {
                StorageHelper.logException("CancelCloudSyncReceiver", e, "Unable to cancel cloud sync")
            } finally {
                // finish() must always be called so the broadcast's pending result is released,
                // whether or not the cancellation succeeded.
                pendingResult.finish()
            }
        }
    }
}
