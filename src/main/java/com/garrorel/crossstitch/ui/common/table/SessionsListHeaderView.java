/*
 * Builds the header row of the sessions table in a 50 dp row. In order, it has position, date,
 * eleven stitch-kind icons, then a marathon icon, a duration title and a speed icon.
 * SessionsListRowView declares the same ColumnId keys in the same order and widths. Its setSession
 * fills the marathon, duration and speed cells that sit under the last three titles here.
 * showSortOrder is the only call after construction that changes this header.
 */
package com.garrorel.crossstitch.ui.common.table;

import android.content.Context;
import android.util.AttributeSet;

import com.garrorel.crossstitch.R;

import paradise.itemview.ColumnId;
import paradise.itemview.SortOrder;
import paradise.table.CellTableView;
import paradise.util.AppUtils;

public class SessionsListHeaderView extends CellTableView {

    public SessionsListHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The icon size is computed once as a whole pixel count and reused by every addIcon call,
        // including Marathon and Speed.
        int iconSize = AppUtils.INSTANCE.dpToPxInt(30);
        float columnWidth = AppUtils.INSTANCE.dpToPx(70);

        setRowHeight(AppUtils.INSTANCE.dpToPx(50));
        addTextCell(ColumnId.Position, AppUtils.INSTANCE.dpToPx(40), "#");

        addTextCell(ColumnId.Date, AppUtils.INSTANCE.dpToPx(125), getContext().getString(R.string.date));

        addIcon(this, ColumnId.FullStitch, columnWidth, iconSize, R.drawable.ic_full_stitch);
        addIcon(this, ColumnId.HalfStitch, columnWidth, iconSize, R.drawable.ic_half_stitch_top);
        addIcon(this, ColumnId.BackStitch, columnWidth, iconSize, R.drawable.ic_back_stitch);
        addIcon(this, ColumnId.BackStitchLength, columnWidth, iconSize, R.drawable.ic_backstitch_length);
        addIcon(this, ColumnId.FrenchKnot, columnWidth, iconSize, R.drawable.ic_french_knot);
        addIcon(this, ColumnId.Petite, columnWidth, iconSize, R.drawable.ic_petite_stitch);
        addIcon(this, ColumnId.Split, columnWidth, iconSize, R.drawable.ic_split_stitch);
        addIcon(this, ColumnId.Quarter, columnWidth, iconSize, R.drawable.ic_quarter_stitch);
        addIcon(this, ColumnId.Diagonal, columnWidth, iconSize, R.drawable.ic_diagonal_stitch);
        addIcon(this, ColumnId.Special, columnWidth, iconSize, R.drawable.ic_special_stitch);
        addIcon(this, ColumnId.Bead, columnWidth, iconSize, R.drawable.ic_bead);

        // Marathon and Speed use icons while Duration uses a text title. All three come after the
        // stitch kinds, and the row's cells must follow the same order.
        addIcon(this, ColumnId.Marathon, columnWidth, iconSize, R.drawable.ic_marathon);
        addTextCell(ColumnId.Duration, AppUtils.INSTANCE.dpToPx(80), getContext().getString(R.string.duration));
        addIcon(this, ColumnId.Speed, columnWidth, iconSize, R.drawable.ic_baseline_speed_24);
    }

    /** Shows the sort arrow on the sorted column. */
    public void showSortOrder(ColumnId column, SortOrder order) {
        // Forwards unchanged to the inherited setSortColumn.
        setSortColumn(column, order);
    }
}
