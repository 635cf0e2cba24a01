/*
 * Runs one startup job chosen by mode. Mode 0 loads app data and then sets up the PDFBox resource
 * loader with the application context. Any other mode enqueues a one-time CloudSyncWorker as
 * unique work named "cloud_sync" with KEEP, so a sync that is already pending is not queued again.
 */
package paradise.startup

import com.garrorel.crossstitch.MyApp
import com.garrorel.crossstitch.sync.worker.CloudSyncWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader
import paradise.appdata.AppDataLoader
import paradise.sync.CloudSync
import paradise.util.AppUtils

class StartupCoroutine(private val app: MyApp, private val mode: Int) {
    suspend fun run() {

        when (mode) {
            0 -> {
                AppDataLoader.load()
                PDFBoxResourceLoader.init(app.applicationContext)
            }
            else -> {
                // Either early return skips scheduling entirely, and a missing or blank account
                // name stops before shouldSync is asked.
                if (AppUtils.getAccountName().isNullOrBlank()) return
                if (!CloudSync.shouldSync()) return

                val hash = OneTimeWorkRequest.Builder(
                    CloudSyncWorker::class.java
                ).build()
                val request1 = WorkManager
                    .getInstance(app)

                request1.beginUniqueWork(
                    "cloud_sync",
                    ExistingWorkPolicy.KEEP,
                    listOf(hash)
                )
                    .enqueue()
            }
        }
    }
}
