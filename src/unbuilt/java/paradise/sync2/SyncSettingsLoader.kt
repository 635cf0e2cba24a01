package paradise.sync2

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.flowOn
import paradise.dispatch.StateCollector
import paradise.b9.App
import paradise.billing2.BillingRepository
import paradise.progress.WorkProgressCollector

/**
 * Kind 0 tracks work progress, 1 reloads folders, 2 follows product changes, any other kind starts
 * a folder sync with a default request.
 */
class SyncSettingsLoader(
    private val dialog: SyncSettingsViewModel,
    private val kind: Int,
) {
    suspend operator fun invoke() {
        when (kind) {
            0 -> {
                val collectorState = paradise.dg.u()
                val workManager = paradise.n3.s.c0(App.context())
                val workSpecDao = workManager.d.w()
                val dispatcher = (workManager.e as paradise.s8.l).c as CoroutineDispatcher
                // Observes the WorkManager work tables on WorkManager's task dispatcher
                val workFlow = paradise.r9.a2.m(
                    workSpecDao.a_2,
                    true,
                    arrayOf("WorkTag", "WorkProgress", "workspec", "workname"),
                    paradise.nn.a6(workSpecDao, 13),
                )
                // The query runs on the WorkManager dispatcher and progress is reported to the
                // view model through collectorState.
                paradise.sg.j0.g(paradise.be.c0(workFlow, 1))
                    .flowOn(dispatcher)
                    .collect(WorkProgressCollector(collectorState, dialog, 4))
            }
            1 -> {
                dialog.loadFolders(true)
            }
            2 -> {
                // Collecting productsFlow never returns on its own, so this call suspends until
                // its scope is cancelled.
                BillingRepository.productsFlow.collect(StateCollector(dialog, 26))
            }
            else -> {
                dialog.syncFolders(SyncRequest())
            }
        }
    }
}
