/*
 * Decides whether a start-up sync runs. The two stored preferences are checked first, and the
 * purchase check is reached only when both hold, because && stops at the first false.
 */
package paradise.sync

import paradise.billing2.BillingRepository
import paradise.billing3.PurchaseOption
import paradise.config2.SyncPrefs

object CloudSync {
    /** A sync at start is due when cloud sync is bought, group sync is on and a cloud account is signed in. */
    @JvmStatic
    fun shouldSync(): Boolean =
        SyncPrefs.INSTANCE.groupSyncEnabled &&
            SyncPrefs.INSTANCE.yandexDiskAccessToken.isNotBlank() &&
            BillingRepository.checkPurchased(PurchaseOption.CLOUD_SYNC, true)
}
