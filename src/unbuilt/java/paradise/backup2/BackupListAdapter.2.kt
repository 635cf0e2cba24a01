// Waiting part of BackupListAdapter, the R8-merged adapter of three row kinds: its purchase rows (viewType 0) and
// backup-history rows (viewType 1) stand, moved, in the built backup2/PurchaseListAdapter and
// backuphistory/BackupHistoryAdapter (each with its own view holder's types, binding names and layout); what is left is the
// shell and the backup-manager record rows (viewType 2: backup3/*, whose dialog BackupManagerDialog is missing).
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
import paradise.backup.BackupItem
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
    /**
     * Holds a ClickFunctionRef in modes 0 and 1 but an ActionRouter in mode 2, so code that reads
     * it must not assume one type.
     */
    val secondary: j
    /**
     * Holds a DateFormat in the list and record modes, read back by a cast when rows are bound.
     * Purchase mode stores the dispatcher here instead, so it must not reach those casts.
     */
    val dateFormat: Serializable

    /**
     * Elements must match the mode: PurchaseUiItem, BackupItem or BackupRecordUiState. Any
     * other type fails the cast when the row is bound.
     */
    var items: List<Any> = emptyList()

    /**
     * Mode 1, the backups list, takes two click handlers and builds its own date format.
     */
    constructor(primary: ClickFunctionRef, secondary: ClickFunctionRef) : super() {
        viewType = 1
        this.primary = primary
        this.secondary = secondary
        // The list rows show a medium date with a short time.
        dateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT)
    }

    /**
     * Mode 2, the backup records, differs from mode 1 only in its ActionRouter second handler and
     * its shorter date style.
     */
    constructor(primary: ClickFunctionRef, secondary: ActionRouter) : super() {
        viewType = 2
        this.primary = primary
        this.secondary = secondary
        // The record rows show a short date and time.
        dateFormat = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT)
    }

    /**
     * Mode 0, purchases, is the only mode that takes a third argument, and it builds no date
     * format.
     */
    constructor(primary: ClickFunctionRef, secondary: ClickFunctionRef, dateFormat: ActionDispatcher) : super() {
        viewType = 0
        this.primary = primary
        this.secondary = secondary
        // The dispatcher goes into the dateFormat field, whose Serializable type lets it hold
        // either a DateFormat or this dispatcher.
        this.dateFormat = dateFormat
    }

    /**
     * Assigning a new items list does not notify the adapter, so callers need to signal the change
     * themselves.
     */
    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // This switches on the adapter's mode rather than the viewType parameter, because all rows
        // share one layout.
        return when(this.viewType) {
            else -> {
                // Every mode reaches this else branch, so rows are always inflated from
                // rv_item_backup_record; passing false leaves attaching the view to RecyclerView.
                val view = LayoutInflater.from(parent.context).inflate(R.layout.rv_item_backup_record, parent, false)
                val layout = view as FrameLayout
                // When a2.z yields null, the NullPointerException names the resource of
                // R.id.tableRow, and a non-null result of another type fails the cast.
                val tableRow = a2.z(view, R.id.tableRow) as BackupManagerRowView?
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tableRow))
                val binding = RowBinding(layout, layout, tableRow)
                // The holder receives this adapter, and binding later reads the date format back
                // through holder.presenter.
                BackupRecordViewHolder(this, binding)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // As in onCreateViewHolder, every mode takes the else branch and binds the row as a backup
        // record.
        when(this.viewType) {
            else -> {
                val holder = holder as BackupRecordViewHolder
                val item = items[position] as BackupRecordUiState
                // The item is stored on the holder on every bind, because a recycled holder still
                // carries the previous row's item.
                holder.item = item
                val tableRow = holder.binding.tableRow as BackupManagerRowView
                tableRow.apply {
                    // A warning colour is used when either file is missing. Otherwise the paint is
                    // reset, because rows are recycled.
                    if (item.sourceFileNotExists || item.patternFileNotExists)
                        // A missing pattern file on its own also gives the warning colour, but
                        // only a missing source file adds the error line to the path cell.
                        setTextColor(context.getColor(R.color.ksnack_warning))
                    else
                        textPaint.color = context.getColor(R.color.text)

                    // The Date column shows item.lastProgressDate, formatted with the format read
                    // back through the holder.
                    setCellText(ColumnId.Date, (holder.presenter.dateFormat as DateFormat).format(item.lastProgressDate))
                    // The preview cell is located by column id rather than by index, so column
                    // order can change.
                    for (index in 0 until cells.size) {
                        // The loop does not stop at a match, so every Preview cell in the row gets
                        // the bitmap.
                        if (cells[index].columnId == ColumnId.Preview) {
                            (cells[index] as ImageTableCell).bitmap = item.preview
                        }
                    }
                    // Redraws the row so the new bitmap appears.
                    postInvalidate()
                    // The count cell shows records through toString, with no locale formatting.
                    setCellText(ColumnId.Count, item.records.toString())
                    setCellText(ColumnId.Progress, Formats.progressFormat.format(item.lastProgress))
                    // Prefixes the path with an error line only when the source file is missing.
                    val notFound =
                        if (item.sourceFileNotExists) context.getString(R.string.file_not_found_error) + "\n"
                        else ""
                    // The path is shown as AppUtils.mapStoragePath maps it, not as the raw
                    // sourcePath stored in the item.
                    setCellText(ColumnId.FilePath, notFound + AppUtils.mapStoragePath(item.sourcePath))
                }
            }
        }
    }
}
