/*
 * Suspends the caller while saveSettings runs for target, handing it the current continuation.
 */
package paradise.printorganizer

import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

class PrintOrganizersRefreshJob(
    val target: PrintOrganizersViewModel,
    val kind: Int,
) {
    suspend fun run() {
        suspendCoroutineUninterceptedOrReturn<Any?> { PrintOrganizersViewModel.saveSettings(this.target, it) }
    }
}
