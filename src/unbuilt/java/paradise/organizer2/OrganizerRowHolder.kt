package paradise.organizer2

import androidx.recyclerview.widget.q
import paradise.fabric.FabricClickHandler
import paradise.binding.RowBinding
import paradise.itemview.ColumnId
import paradise.itemview.MaterialItem

class OrganizerRowHolder(
    adapter: OrganizerAdapter,
    val binding: RowBinding,
) : q(binding.root) {

    var rowController: OrganizerListItemUiState? = null

    init {
        binding.container.setOnClickListener(FabricClickHandler(this, adapter, 5))

        // Down and Up share one listener class, told apart by the 0 and 1 passed in.
        binding.rowView.setCellClickListener(
            ColumnId.Down,
            RowCellClickListener(this, adapter, 0),
        )
        binding.rowView.setCellClickListener(
            ColumnId.Up,
            RowCellClickListener(this, adapter, 1),
        )
        binding.rowView.setCellClickListener(
            ColumnId.Menu,
            RowMenuClickListener(this, adapter, binding),
        )

        (binding.rowView.getCell(ColumnId.Color) as MaterialItem).materialView.apply {
            setDrawSymbolColors(true)
            setDrawStrandsInfo(true)
            setForceSymbolBgColor(-1)
        }
    }
}
