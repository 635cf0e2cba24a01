/*
 * Turns the billing repository's product list into rows of the purchases dialog. The init block
 * collects the repository's products flow in viewModelScope, so collection stops when the view
 * model is cleared; each emission runs onProducts, which finds the item for each option, works out
 * whether it counts as purchased, and replaces the row list in uiState through
 * PurchasesUiState.copy. toUiItem builds one row.
 */
package paradise.purchases

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import paradise.backup2.PurchaseUiItem
import paradise.backup2.PurchasesUiState
import paradise.billing2.BillingRepository
import paradise.billing2.PurchaseItem
import paradise.billing2.PurchaseState
import paradise.billing2.TempProState
import paradise.billing3.PurchaseOption

/**
 * State of the purchases dialog: the repository's products as list rows. Written from its callers
 * (PurchasesDialog, and the R8-merged SuspendTask variant 22, whose role [onProducts] is).
 */
class PurchasesViewModel : ViewModel() {
    /** The RuStore client (a stand-in that never connects) asks for no install and no sign-in. */
    @JvmField
    val uiState = MutableStateFlow(PurchasesUiState(emptyList<PurchaseUiItem>(), false, false))

    init {
        // Every emission rebuilds the whole row list, so the rows reflect only the latest product
        // state.
        viewModelScope.launch { BillingRepository.productsFlow.collect { onProducts(it) } }
    }

    fun onProducts(purchaseState: PurchaseState) {
        // For each option, the first item with that option is used. A missing item gives no row.
        @Suppress("UNCHECKED_CAST")
        val items = purchaseState.items as Iterable<PurchaseItem>
        fun find(option: PurchaseOption) = items.firstOrNull { it.product == option }
        // The Pro row is always passed enabled true, whatever its purchase state.
        val proUiItem = find(PurchaseOption.PRO_FEATURES)?.let { toUiItem(it, true, -13330213) }
        // Owning PRO_FEATURES marks cloud sync, converter, organizer and pattern editor as
        // purchased too.
        val proPurchased = BillingRepository.checkPurchased(PurchaseOption.PRO_FEATURES, false)
        val cloudUiItem = find(PurchaseOption.CLOUD_SYNC)?.let {
            // Example: with Pro owned, the cloud row gets true without asking about CLOUD_SYNC,
            // because || stops at proPurchased.
            toUiItem(it, proPurchased || BillingRepository.checkPurchased(PurchaseOption.CLOUD_SYNC, true), -586613271)
        }
        val converterUiItem = find(PurchaseOption.IMAGE_CONVERTER)?.let {
            toUiItem(it, proPurchased || BillingRepository.checkPurchased(PurchaseOption.IMAGE_CONVERTER, true), -812014)
        }
        val organizerUiItem = find(PurchaseOption.ORGANIZER_EDITOR)?.let {
            toUiItem(it, proPurchased || BillingRepository.checkPurchased(PurchaseOption.ORGANIZER_EDITOR, true), -13710223)
        }
        find(PurchaseOption.PATTERN_EDITOR)?.let {
            toUiItem(it, proPurchased || BillingRepository.checkPurchased(PurchaseOption.PATTERN_EDITOR, true), -13710223)
        }
        // The list order is pro, cloud sync, organizer, converter; mask 30 keeps the RuStore flags.
        uiState.update {
            // listOfNotNull drops options with no item, so without a CLOUD_SYNC item the list has
            // three rows; update re-applies the lambda if another writer changes the state
            // meanwhile.
            PurchasesUiState.copy(it, arrayListOf(*listOfNotNull(proUiItem, cloudUiItem, organizerUiItem, converterUiItem).toTypedArray()), false, false, 30)
        }
    }

    /**
     * connectedFlow.value and tempProAccess are read once when a row is built, so a later change
     * to either shows only after the next products emission.
     */
    companion object {
        /**
         * A row for [item]. It counts as purchased when the repository's item says so or its
         * purchase is cached (the flag the repository seeds its items from); the RuStore buttons
         * follow the RuStore client's connection, and temporary Pro is offered for Pro while the
         * remote config grants it.
         */
        @JvmStatic
        fun toUiItem(item: PurchaseItem, enabled: Boolean, titleColor: Int): PurchaseUiItem = PurchaseUiItem(
            item.title, item.description, item.product, item.priceGoogleStr, item.priceRuStoreStr, enabled,
            item.purchased || BillingRepository.isPurchasedCached(item.product), item.purchaseInfo,
            item.product == PurchaseOption.PRO_FEATURES && TempProState.tempProAccess,
            BillingRepository.getSettings().connectedFlow.value, titleColor,
        )
    }
}
