/*
 * A cell click listener for one organizer row. A click hands the holder's current item and the row
 * view to the adapter's onDecrement callback.
 */
package paradise.organizer2;

import com.garrorel.crossstitch.ui.common.table.OrganizerListRowView;

import paradise.binding.RowBinding;
import paradise.itemview.ColumnId;
import paradise.kotlinjvm.Intrinsics;
import paradise.table.CellClickListener;

public final class RowClickListener implements CellClickListener {
    public final OrganizerViewHolder state;
    public final OrganizerAdapter adapter;
    public final RowBinding row;

    public RowClickListener(OrganizerViewHolder organizerViewHolder, OrganizerAdapter organizerAdapter, RowBinding rowBinding) {
        this.state = organizerViewHolder;
        this.adapter = organizerAdapter;
        this.row = rowBinding;
    }

    @Override
    public final boolean onMenuClick(ColumnId columnId) {
        // The column is only null-checked; any cell behaves the same.
        Intrinsics.checkNotNullParameter(columnId, "it");
        OrganizerListItemUiState organizerListItemUiState = this.state.item;
        // A holder that has not been bound yet has no item; the click is then ignored, but the
        // method still returns true.
        if (organizerListItemUiState != null) {
            adapter.onDecrement.invoke(organizerListItemUiState, (OrganizerListRowView) row.rowView);
        }
        return true;
    }
}
