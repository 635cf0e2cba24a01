package paradise.startup

import com.garrorel.crossstitch.MyApp
import com.garrorel.crossstitch.sync.worker.CloudSyncWorker
import org.apache.pdfbox.android.PDFBoxResourceLoader
import paradise.appdata.AccountSettings
import paradise.appdata.AppDataLoader
import paradise.billing.CellStyle
import paradise.sync.CloudSync
import paradise.text.StringUtil
import paradise.work.WorkContinuationNode
import paradise.work.WorkSpecHolder
import paradise.workrequest.WorkRequestBuilder

/**
 * Mode 0 loads app data and PDF resources; any other mode may queue a cloud sync.
 */
class StartupCoroutine(private val app: MyApp, private val mode: Int) {
    suspend fun run() {

        when (mode) {
            0 -> {
                AppDataLoader.load()
                PDFBoxResourceLoader.init(app.applicationContext)
            }
            else -> {
                // A blank account name or a false shouldSync ends startup here, so no sync work is
                // queued.
                if (StringUtil.isBlank(AccountSettings.accountName())) return
                if (!CloudSync.shouldSync()) return

                val hash = WorkRequestBuilder(
                    CloudSyncWorker::class.java
                ).build()
                val request1 = WorkSpecHolder
                    .getInstance(app)

                // The sync request is enqueued under the fixed name "cloud_sync" so repeated
                // starts share one named chain.
                WorkContinuationNode(
                    request1,
                    "cloud_sync",
                    CellStyle.listOf(hash)
                )
                    .enqueue()
            }
        }
    }
}
