/*
 * A single-method callback for a cell click, keyed by the clicked cell's column id.
 */
package paradise.table;

import paradise.itemview.ColumnId;

/** A click on one cell of a CellTableView; returns whether it was handled. */
public interface CellClickListener {
    boolean onCellClick(ColumnId cellId);
}
