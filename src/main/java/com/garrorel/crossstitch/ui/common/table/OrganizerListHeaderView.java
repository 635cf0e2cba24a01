/*
 * Header row for the organizer table whose cells mirror OrganizerListRowView column for column:
 * position, colour, blank up and down cells, and a menu icon. Its widths of 60, 100, 50, 50 and 50
 * dp must equal the row's widths so each title sits above its column.
 */
package com.garrorel.crossstitch.ui.common.table;

import android.content.Context;
import android.util.AttributeSet;

import com.garrorel.crossstitch.R;

import paradise.itemview.ColumnId;
import paradise.table.CellTableView;
import paradise.util.AppUtils;

/** Header of the organizer table, matching OrganizerListRowView; its menu cell opens the sort menu. */
public final class OrganizerListHeaderView extends CellTableView {
    public OrganizerListHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // At 50 dp the header is shorter than the 60 dp data rows; only the widths need to match.
        setRowHeight(AppUtils.INSTANCE.dpToPx(50));
        addTextCell(ColumnId.Position, AppUtils.INSTANCE.dpToPx(60), "#");
        addTextCell(ColumnId.Color, AppUtils.INSTANCE.dpToPx(100), getContext().getString(R.string.color));
        addTextCell(ColumnId.Up, AppUtils.INSTANCE.dpToPx(50), "");
        addTextCell(ColumnId.Down, AppUtils.INSTANCE.dpToPx(50), "");
        addIconCell(ColumnId.Menu, AppUtils.INSTANCE.dpToPx(50), AppUtils.INSTANCE.dpToPxInt(30), R.drawable.ic_baseline_more_vert_24, "");
    }
}
