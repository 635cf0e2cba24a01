package paradise.backup2

import android.text.Html
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textview.MaterialTextView
import com.garrorel.crossstitch.MyApp
import com.garrorel.crossstitch.R
import com.garrorel.crossstitch.ui.common.table.BackupManagerRowView
import com.garrorel.crossstitch.ui.common.table.BackupsListRowView
import paradise.backup.BackupViewModel
import paradise.backuphistory.BackupHistoryViewHolder
import paradise.backup3.BackupRecordUiState
import paradise.backup3.BackupRecordViewHolder
import paradise.billing2.PurchaseStatus
import paradise.binding.FabricPopupBinding
import paradise.binding.RowBinding
import paradise.dg.j
import paradise.dispatch.ActionDispatcher
import paradise.favorites.ClickFunctionRef
import paradise.gridsettings.ActionRouter
import paradise.itemview.ColumnId
import paradise.itemview.ImageTableCell
import paradise.r9.a2
import paradise.ui.Formats
import paradise.util.AppUtils
import paradise.views.gone
import paradise.views.setVisible
import java.io.Serializable
import java.text.DateFormat
import java.util.Date

/**
 * A single adapter serves three row kinds. The constructor overload fixes which one, and every row
 * in an instance uses it.
 */
class BackupListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {

    // 0: purchases, 1: backups list, 2: backup records
    val viewType: Int
    val primary: j
    val secondary: j
    /**
     * Holds a DateFormat in the list and record modes, read back by a cast when rows are bound.
     * Purchase mode stores the dispatcher here instead, so it must not reach those casts.
     */
    val dateFormat: Serializable

    /**
     * Elements must match the mode: PurchaseUiItem, BackupViewModel or BackupRecordUiState. Any
     * other type fails the cast when the row is bound.
     */
    var items: List<Any> = emptyList()

    constructor(primary: ClickFunctionRef, secondary: ClickFunctionRef) : super() {
        viewType = 1
        this.primary = primary
        this.secondary = secondary
        // The list rows show a medium date with a short time.
        dateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT)
    }

    constructor(primary: ClickFunctionRef, secondary: ActionRouter) : super() {
        viewType = 2
        this.primary = primary
        this.secondary = secondary
        // The record rows show a short date and time.
        dateFormat = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT)
    }

    constructor(primary: ClickFunctionRef, secondary: ClickFunctionRef, dateFormat: ActionDispatcher) : super() {
        viewType = 0
        this.primary = primary
        this.secondary = secondary
        this.dateFormat = dateFormat
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // This switches on the adapter's mode rather than the viewType parameter, because all rows
        // share one layout.
        return when(this.viewType) {
            0 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.rv_item_purchase, parent, false)
                // Tracks the view looked up last, so a null result names that id in the exception.
                var missingId = R.id.btnBuyGooglePlay
                val btnBuyGooglePlay = a2.z(view, R.id.btnBuyGooglePlay) as AppCompatButton?
                if (btnBuyGooglePlay != null) {
                    missingId = R.id.btnBuyRuStore
                    val btnBuyRuStore = a2.z(view, R.id.btnBuyRuStore) as AppCompatButton?
                    if (btnBuyRuStore != null) {
                        missingId = R.id.btnRequestTempPro
                        val btnRequestTempPro = a2.z(view, R.id.btnRequestTempPro) as AppCompatButton?
                        if (btnRequestTempPro != null) {
                            missingId = R.id.textDescription
                            val textDescription = a2.z(view, R.id.textDescription) as MaterialTextView?
                            if (textDescription != null) {
                                missingId = R.id.textPurchaseInfo
                                val textPurchaseInfo = a2.z(view, R.id.textPurchaseInfo) as MaterialTextView?
                                if (textPurchaseInfo != null) {
                                    missingId = R.id.textTitle
                                    val textTitle = a2.z(view, R.id.textTitle) as MaterialTextView?
                                    if (textTitle != null) {
                                        val layout = view as ConstraintLayout
                                        val binding = FabricPopupBinding(layout, btnBuyGooglePlay, btnBuyRuStore,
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
            1 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.rv_item_backup, parent, false)
                val layout = view as FrameLayout
                val tableRow = a2.z(view, R.id.tableRow) as BackupsListRowView?
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tableRow))
                val binding = RowBinding(layout, layout, tableRow)
                BackupHistoryViewHolder(this, binding)
            }
            else -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.rv_item_backup_record, parent, false)
                val layout = view as FrameLayout
                val tableRow = a2.z(view, R.id.tableRow) as BackupManagerRowView?
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tableRow))
                val binding = RowBinding(layout, layout, tableRow)
                BackupRecordViewHolder(this, binding)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when(this.viewType) {
            0 -> {
                // Both casts depend on the mode and the item list agreeing.
                val holder = holder as PurchaseViewHolder
                val item = items[position] as PurchaseUiItem
                holder.item = item
                val layout = holder.binding
                holder.binding.root.context.run {
                    layout.textTitle.text = item.title
                    layout.textTitle.setTextColor(item.titleColor)
                    layout.textDescription.text = Html.fromHtml(item.description)
                    // Resets the colour first, because a recycled holder may still carry the
                    // colour from a previous status.
                    layout.textPurchaseInfo.setTextColor(getColor(R.color.text))
                    if (item.enabled) {
                        layout.textPurchaseInfo.text = when (item.purchaseStatus) {
                            // If a confirmed purchase has no date, the current time is shown in
                            // its place.
                            PurchaseStatus.CONFIRMED -> MyApp.appContext.getString(R.string.purchase_confirmed, item.purchaseInfo?.invoiceId, Formats.dateTimeFormat.format(item.purchaseInfo?.purchaseDate ?: Date()))
                            PurchaseStatus.CACHED -> MyApp.appContext.getString(R.string.purchase_cached)
                            PurchaseStatus.NONE -> MyApp.appContext.getString(R.string.purchase_no_data)
                        }
                        // Only confirmed and cached statuses get a highlight colour; NONE keeps
                        // the default text colour set above.
                        when (item.purchaseStatus) {
                            PurchaseStatus.CONFIRMED, PurchaseStatus.CACHED -> layout.textPurchaseInfo.apply {
                                val color = when (item.purchaseStatus) {
                                    PurchaseStatus.CONFIRMED -> 0xff2ecc71.toInt()
                                    PurchaseStatus.CACHED -> 0xfff39c12.toInt()
                                    else -> 0x0
                                }
                                setTextColor(color)
                            }
                            else -> {}
                        }
                        // Every purchase button is hidden once the purchase is confirmed. The
                        // store-specific buttons also depend on their flags.
                        layout.btnBuyRuStore.setVisible(item.showRuStore && item.purchaseStatus != PurchaseStatus.CONFIRMED)
                        layout.btnBuyGooglePlay.setVisible(item.purchaseStatus != PurchaseStatus.CONFIRMED)
                        layout.btnRequestTempPro.setVisible(item.showTempPro && item.purchaseStatus != PurchaseStatus.CONFIRMED)
                        layout.btnBuyRuStore.text = getString(R.string.purchase_on_rustore, item.priceRuStoreStr)
                        layout.btnBuyGooglePlay.text = getString(R.string.purchase_on_google_play, item.priceGoogleStr)
                    } else {
                        // Disabled items show only the notice, with every purchase action hidden.
                        layout.textPurchaseInfo.text = getString(R.string.available_after_pro_purchase)
                        layout.btnBuyRuStore.gone()
                        layout.btnBuyGooglePlay.gone()
                        layout.btnRequestTempPro.gone()
                    }
                }
            }
            1 -> {
                val holder = holder as BackupHistoryViewHolder
                val item = items[position] as BackupViewModel
                holder.item = item
                val tableRow = holder.binding.tableRow as BackupsListRowView
                tableRow.apply {
                    // Rows are numbered from the newest backup down
                    setCellText(ColumnId.Position, (holder.presenter.items.size - holder.position).toString())
                    setCellText(ColumnId.Date, (holder.presenter.dateFormat as DateFormat).format(Date(item.timestamp)))
                    setCellText(ColumnId.Progress, Formats.progressFormat.format(item.progress))
                }
            }
            else -> {
                val holder = holder as BackupRecordViewHolder
                val item = items[position] as BackupRecordUiState
                holder.item = item
                val tableRow = holder.binding.tableRow as BackupManagerRowView
                tableRow.apply {
                    // A warning colour is used when either file is missing. Otherwise the paint is
                    // reset, because rows are recycled.
                    if (item.sourceFileNotExists || item.patternFileNotExists)
                        setTextColor(context.getColor(R.color.ksnack_warning))
                    else
                        textPaint.color = context.getColor(R.color.text)

                    setCellText(ColumnId.Date, (holder.presenter.dateFormat as DateFormat).format(item.lastProgressDate))
                    // The preview cell is located by column id rather than by index, so column
                    // order can change.
                    for (index in 0 until cells.size) {
                        if (cells[index].columnId == ColumnId.Preview) {
                            (cells[index] as ImageTableCell).bitmap = item.preview
                        }
                    }
                    // Redraws the row so the new bitmap appears.
                    postInvalidate()
                    setCellText(ColumnId.Count, item.records.toString())
                    setCellText(ColumnId.Progress, Formats.progressFormat.format(item.lastProgress))
                    // Prefixes the path with an error line only when the source file is missing.
                    val notFound =
                        if (item.sourceFileNotExists) context.getString(R.string.file_not_found_error) + "\n"
                        else ""
                    setCellText(ColumnId.FilePath, notFound + AppUtils.mapStoragePath(item.sourcePath))
                }
            }
        }
    }
}
