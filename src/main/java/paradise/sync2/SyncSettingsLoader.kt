package paradise.sync2

import androidx.lifecycle.Observer
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.garrorel.crossstitch.MyApp
import java.util.UUID
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.update
import paradise.billing2.BillingRepository
import paradise.billing3.PurchaseOption
import paradise.progress.WorkProgressCollector

/**
 * Kind 0 tracks work progress, 1 reloads folders, 2 follows product changes, any other kind lists
 * the folders against an empty cloud result.
 */
class SyncSettingsLoader(
    private val dialog: SyncSettingsViewModel,
    private val kind: Int,
) {
    suspend operator fun invoke() {
        when (kind) {
            0 -> {
                val collectorState = Ref.ObjectRef<UUID?>()
                val workInfos = WorkManager.getInstance(MyApp.context).getWorkInfosForUniqueWorkLiveData("cloud_sync")
                // Observes the "cloud_sync" work on the main thread (LiveData) and reports its
                // progress to the view model through collectorState.
                callbackFlow<List<WorkInfo>> {
                    val observer = Observer<List<WorkInfo>> { trySend(it) }
                    workInfos.observeForever(observer)
                    awaitClose { workInfos.removeObserver(observer) }
                }.flowOn(Dispatchers.Main)
                    .collect(WorkProgressCollector(collectorState, dialog, 4))
            }
            1 -> {
                dialog.loadFolders(true)
            }
            2 -> {
                // Collecting productsFlow never returns on its own, so this call suspends until
                // its scope is cancelled.
                BillingRepository.productsFlow.collect {
                    dialog.stateFlow.update {
                        SyncSettingsUiState.`copy$default`(it, null, false, false, BillingRepository.checkPurchased(PurchaseOption.CLOUD_SYNC, true), false, 0, null, false, 0, 0, 1015)
                    }
                }
            }
            else -> {
                dialog.syncFolders(CloudFoldersLoadResult())
            }
        }
    }
}
