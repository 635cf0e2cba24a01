/*
 * Lists a pattern's backups, one table row per BackupItem, showing its number, date and progress.
 * update swaps the list and redraws every row. onCreateViewHolder inflates the row layout and
 * finds its BackupsListRowView. onBindViewHolder fills three cells, reading the row count and the
 * date format back through the holder.
 */
package paradise.backuphistory

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.garrorel.crossstitch.R
import com.garrorel.crossstitch.ui.common.table.BackupsListRowView
import paradise.backup.BackupItem
import paradise.binding.RowBinding
import paradise.itemview.ColumnId
import paradise.ui.Formats
import java.text.DateFormat
import java.util.Date

/**
 * The list of BackupHistoryDialog: the backup-list mode (viewType 1) of the R8-merged
 * BackupListAdapter, moved here; its backup-manager mode waits in src/unbuilt (BackupListAdapter.2.kt). [primary] is a row's click,
 * [secondary] its long click.
 */
class BackupHistoryAdapter(
    @JvmField val primary: (BackupItem) -> Unit,
    @JvmField val secondary: (BackupItem) -> Unit,
) : RecyclerView.Adapter<BackupHistoryViewHolder>() {

    /** The list rows show a medium date with a short time. */
    @JvmField
    val dateFormat: DateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT)

    /**
     * Must hold only BackupItem objects, since onBindViewHolder casts each entry. Changes should
     * go through update so that the list is redrawn.
     */
    @JvmField
    var items: List<Any> = emptyList()

    fun update(items: List<Any>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BackupHistoryViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.rv_item_backup_history, parent, false)
        val layout = view as FrameLayout
        // Without a tableRow child, creation fails at once with a NullPointerException naming that
        // id, and no null view is passed on.
        val tableRow = ViewBindings.findChildViewById<BackupsListRowView>(view, R.id.tableRow)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tableRow))
        return BackupHistoryViewHolder(this, RowBinding(layout, layout, tableRow))
    }

    override fun onBindViewHolder(holder: BackupHistoryViewHolder, position: Int) {
        val item = items[position] as BackupItem
        holder.item = item
        (holder.binding.progress as BackupsListRowView).apply {
            // Rows are numbered from the newest backup down
            setCellText(ColumnId.Position, (holder.presenter.items.size - position).toString())
            // Date reads item.time as epoch milliseconds. The format uses the default locale that
            // was current when the adapter was built.
            setCellText(ColumnId.Date, holder.presenter.dateFormat.format(Date(item.time)))
            setCellText(ColumnId.Progress, Formats.percentWithSuffix.format(item.progress))
        }
    }
}
