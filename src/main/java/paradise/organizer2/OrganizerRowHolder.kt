/*
 * Binds one organizer list row and attaches MaterialMoveClickListener handlers to its Down and Up
 * cells. Both handlers share this holder and the adapter and differ only in the integer 0 or 1
 * they receive.
 */
package paradise.organizer2

import androidx.recyclerview.widget.RecyclerView
import com.garrorel.crossstitch.ui.common.table.OrganizerListRowView
import paradise.binding.RowBinding
import paradise.itemview.ColumnId

class OrganizerRowHolder(
    adapter: OrganizerAdapter,
    val binding: RowBinding,
) : RecyclerView.ViewHolder(binding.root) {

    var item: OrganizerListItemUiState? = null

    init {
        val rowView = binding.progress as OrganizerListRowView
        rowView.setCellClickListener(
            ColumnId.Down,
            MaterialMoveClickListener(this, adapter, 0),
        )
        rowView.setCellClickListener(
            ColumnId.Up,
            MaterialMoveClickListener(this, adapter, 1),
        )
    }
}
