/*
 * Shows purchase rows in a RecyclerView, each with a title, an HTML description, a status line and
 * up to three buttons. onCreateViewHolder inflates the row layout, finds its six child views and
 * wraps them in a FabricPopupBinding. onBindViewHolder reads the PurchaseUiItem at that position
 * and sets the texts, the colours and which buttons show, from its enabled flag, purchase status
 * and store flags. The three callbacks are public fields, and each holder is given the adapter
 * itself, so holders can reach them.
 */
package paradise.backup2

import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.garrorel.crossstitch.MyApp
import com.garrorel.crossstitch.R
import com.google.android.material.textview.MaterialTextView
import paradise.billing2.PurchaseStatus
import paradise.billing3.PurchaseOption
import paradise.binding.FabricPopupBinding
import paradise.ui.Formats
import java.util.Date

/**
 * The list of PurchasesDialog: the purchase mode (viewType 0) of the R8-merged BackupListAdapter,
 * moved here; its backup-manager mode waits in src/unbuilt (BackupListAdapter.2.kt). [primary] buys on
 * Google Play, [secondary] on RuStore, [tempPro] asks for temporary Pro.
 */
class PurchaseListAdapter(
    @JvmField val primary: (PurchaseOption) -> Unit,
    @JvmField val secondary: (PurchaseOption) -> Unit,
    @JvmField val tempPro: () -> Unit,
) : RecyclerView.Adapter<PurchaseViewHolder>() {

    /** PurchaseUiItem rows. */
    @JvmField
    var items: List<Any> = emptyList()

    /**
     * The count follows items directly, so whoever replaces items must also call a notify method,
     * as collectState does.
     */
    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PurchaseViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.rv_item_purchase, parent, false)
        // Tracks the view looked up last, so a null result names that id in the exception.
        var missingId = R.id.btnBuyGooglePlay
        // Each lookup runs only when the one before it succeeded, so at most one missing view is
        // reported: the first one missing in this order.
        val btnBuyGooglePlay = ViewBindings.findChildViewById<AppCompatButton>(view, R.id.btnBuyGooglePlay)
        if (btnBuyGooglePlay != null) {
            missingId = R.id.btnBuyRuStore
            val btnBuyRuStore = ViewBindings.findChildViewById<AppCompatButton>(view, R.id.btnBuyRuStore)
            if (btnBuyRuStore != null) {
                missingId = R.id.btnRequestTempPro
                val btnRequestTempPro = ViewBindings.findChildViewById<AppCompatButton>(view, R.id.btnRequestTempPro)
                if (btnRequestTempPro != null) {
                    missingId = R.id.textDescription
                    val textDescription = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.textDescription)
                    if (textDescription != null) {
                        missingId = R.id.textPurchaseInfo
                        val textPurchaseInfo = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.textPurchaseInfo)
                        if (textPurchaseInfo != null) {
                            missingId = R.id.textTitle
                            val textTitle = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.textTitle)
                            if (textTitle != null) {
                                // The cast assumes the layout root is a ConstraintLayout; any
                                // other root throws ClassCastException before the binding is
                                // built. The arguments follow the first FabricPopupBinding
                                // constructor's order, so textDescription lands in txtDescription.
                                val binding = FabricPopupBinding(view as ConstraintLayout, btnBuyGooglePlay, btnBuyRuStore,
                                    btnRequestTempPro, textDescription, textPurchaseInfo, textTitle)
                                return PurchaseViewHolder(this, binding)
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some required child view is absent from the inflated layout.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onBindViewHolder(holder: PurchaseViewHolder, position: Int) {
        // Every entry must be a PurchaseUiItem, because any other object throws ClassCastException
        // here; this is why collectState filters the list first.
        val item = items[position] as PurchaseUiItem
        holder.item = item
        val layout = holder.binding
        // run makes the row's context the receiver, so the bare getColor and getString calls below
        // use the row's context, while the status strings go through MyApp.appContext.
        holder.binding.root.context.run {
            layout.textTitle.text = item.title
            layout.textTitle.setTextColor(item.titleColor)
            // The description is parsed as HTML, so markup in it is rendered as styled text and
            // not shown as tags.
            layout.txtDescription.text = Html.fromHtml(item.description)
            // Resets the colour first, because a recycled holder may still carry the colour from a
            // previous status.
            layout.textPurchaseInfo.setTextColor(getColor(R.color.text))
            if (item.enabled) {
                // This when is an expression with no else branch, so it must cover every
                // PurchaseStatus value; adding a status means adding a branch here.
                layout.textPurchaseInfo.text = when (item.purchaseStatus) {
                    // If a confirmed purchase has no date, the current time is shown in its place.
                    PurchaseStatus.CONFIRMED -> MyApp.appContext.getString(R.string.purchase_confirmed, item.purchaseInfo?.invoiceId, Formats.dateTimeFormat.format(item.purchaseInfo?.purchaseDate ?: Date()))
                    PurchaseStatus.CACHED -> MyApp.appContext.getString(R.string.purchase_cached)
                    PurchaseStatus.NO_DATA -> MyApp.appContext.getString(R.string.purchase_no_data)
                }
                // Only confirmed and cached statuses get a highlight colour; NO_DATA keeps the
                // default text colour set above.
                when (item.purchaseStatus) {
                    PurchaseStatus.CONFIRMED -> layout.textPurchaseInfo.setTextColor(0xff2ecc71.toInt())
                    PurchaseStatus.CACHED -> layout.textPurchaseInfo.setTextColor(0xfff39c12.toInt())
                    else -> {}
                }
                // Every purchase button is hidden once the purchase is confirmed. The
                // store-specific buttons also depend on their flags.
                layout.btnRuStore.visibility = if (item.showRuStore && item.purchaseStatus != PurchaseStatus.CONFIRMED) View.VISIBLE else View.GONE
                // The Google Play button depends only on the status and has no flag, unlike the
                // other two, so it shows for every enabled item that is not confirmed. Example:
                // with showRuStore false, showTempPro false and status CACHED, this is the only
                // visible button.
                layout.btnGoogle.visibility = if (item.purchaseStatus != PurchaseStatus.CONFIRMED) View.VISIBLE else View.GONE
                layout.btnAction.visibility = if (item.showTempPro && item.purchaseStatus != PurchaseStatus.CONFIRMED) View.VISIBLE else View.GONE
                layout.btnRuStore.text = getString(R.string.purchase_on_rustore, item.priceRuStoreStr)
                layout.btnGoogle.text = getString(R.string.purchase_on_google_play, item.priceGoogleStr)
            } else {
                // Disabled items show only the notice, with every purchase action hidden.
                layout.textPurchaseInfo.text = getString(R.string.available_after_pro_purchase)
                layout.btnRuStore.visibility = View.GONE
                layout.btnGoogle.visibility = View.GONE
                layout.btnAction.visibility = View.GONE
            }
        }
    }
}
