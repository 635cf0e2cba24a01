/*
 * Row for the backup history table, with three empty text cells for position, date and progress
 * that are filled in for each row.
 */
package com.garrorel.crossstitch.ui.common.table;

import android.content.Context;
import android.util.AttributeSet;

import paradise.itemview.ColumnId;
import paradise.table.CellTableView;
import paradise.util.AppUtils;

/** Data row of a pattern's backup history: its number (newest highest), date and progress. */
public class BackupsListRowView extends CellTableView {

    public BackupsListRowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The row is 40 dp high, and the cell widths add up to 40 + 200 + 80 = 320 dp.
        setRowHeight(AppUtils.INSTANCE.dpToPx(40));
        addBlankTextCell(ColumnId.Position, AppUtils.INSTANCE.dpToPx(40));
        addBlankTextCell(ColumnId.Date, AppUtils.INSTANCE.dpToPx(200));
        addBlankTextCell(ColumnId.Progress, AppUtils.INSTANCE.dpToPx(80));
    }
}
