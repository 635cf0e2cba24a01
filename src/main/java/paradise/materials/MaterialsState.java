/*
 * Immutable snapshot of the palette list that MaterialsViewModel publishes through its StateFlow.
 * Updates go through copy, which lets a caller replace some fields and keep the others.
 */
package paradise.materials;

import com.garrorel.crossstitch.data.stat.StitchCounter;

import paradise.itemview.ColumnId;
import paradise.itemview.SortOrder;

/** The palette list's state: its rows, the stitch counter that picks the shown columns, the sort and the notes column. */
public final class MaterialsState {
    /**
     * The array is stored as given, not copied, so the caller must not change it after building
     * the state.
     */
    public final MaterialUiState[] items;
    public final StitchCounter counter;
    public final ColumnId sortColumn;
    public final SortOrder sortOrder;
    public final boolean notesVisible;

    public MaterialsState(MaterialUiState[] items, StitchCounter counter, ColumnId sortColumn, SortOrder sortOrder, boolean notesVisible) {
        this.items = items;
        this.counter = counter;
        this.sortColumn = sortColumn;
        this.sortOrder = sortOrder;
        this.notesVisible = notesVisible;
    }

    /** Copies the state; each set bit of the mask keeps the old value of that field (in constructor order) instead of the given one. */
    public static MaterialsState copy(MaterialsState s, MaterialUiState[] items, StitchCounter counter, ColumnId sortColumn, SortOrder sortOrder, boolean notesVisible, int mask) {
        // Bits are 1 items, 2 counter, 4 sortColumn, 8 sortOrder and 16 notesVisible. Mask 12
        // keeps the old sort and takes the new items, counter and notes flag; mask 0 takes every
        // given value.
        return new MaterialsState((mask & 1) != 0 ? s.items : items, (mask & 2) != 0 ? s.counter : counter,
                (mask & 4) != 0 ? s.sortColumn : sortColumn, (mask & 8) != 0 ? s.sortOrder : sortOrder, (mask & 16) != 0 ? s.notesVisible : notesVisible);
    }
}
