/*
 * Handles clicks on an organizer row's move cells by calling the adapter's onMaterialMove callback
 * with a step of 1 or -1. The item is read from the holder at click time, so a recycled holder
 * moves whatever it shows at that moment.
 */
package paradise.organizer2;

import paradise.itemview.ColumnId;
import kotlin.jvm.internal.Intrinsics;
import paradise.table.CellClickListener;

/**
 * Kind 0 (the down arrow) moves the bound item one row down, any other kind (up) one row up;
 * nothing happens when the holder has no item yet.
 */
public final class MaterialMoveClickListener implements CellClickListener {
    public final OrganizerRowHolder holder;
    public final OrganizerAdapter adapter;
    public final int kind;

    public MaterialMoveClickListener(OrganizerRowHolder holder, OrganizerAdapter organizerAdapter, int i) {
        this.kind = i;
        this.holder = holder;
        this.adapter = organizerAdapter;
    }

    @Override
    public final boolean onCellClick(ColumnId columnId) {
        int i = this.kind;
        OrganizerRowHolder organizerViewHolder = holder;
        switch (i) {
            case 0:
                // The clicked column only gets a null check; the step comes from kind alone.
                Intrinsics.checkNotNullParameter(columnId, "it");
                OrganizerListItemUiState organizerListItemUiState = organizerViewHolder.getItem();
                if (organizerListItemUiState != null) {
                    // Both kinds call onMaterialMove; only the sign of the step differs: 0 (down) +1, 1 (up) -1.
                    adapter.onMaterialMove.invoke (organizerListItemUiState, 1);
                }
                // Returns true even when no item is bound, so the click is always consumed.
                return true;
            default:
                Intrinsics.checkNotNullParameter(columnId, "it");
                OrganizerListItemUiState organizerListItemUiState2 = organizerViewHolder.getItem();
                if (organizerListItemUiState2 != null) {
                    adapter.onMaterialMove.invoke(organizerListItemUiState2, -1);
                }
                return true;
        }
    }
}
