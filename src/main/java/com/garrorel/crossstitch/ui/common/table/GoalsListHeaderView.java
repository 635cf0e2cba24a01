/*
 * Builds the header row of the goals table in a 50 dp row. It has a "#" position title, then text
 * titles for name, limit, completed, start and finish, then eleven stitch-kind icon columns and a
 * duration title. Every column is added once in the constructor under a ColumnId key.
 * GoalsListRowView adds the same keys in the same order with the same widths, so a change to
 * either list needs the same change in the other. After construction, setSortState is the only
 * method here that changes the header.
 */
package com.garrorel.crossstitch.ui.common.table;

import android.content.Context;
import android.util.AttributeSet;

import com.garrorel.crossstitch.R;

import paradise.table.CellTableView;

import paradise.itemview.ColumnId;

import paradise.util.AppUtils;

public class GoalsListHeaderView extends CellTableView {

    /**
     * Every width and the row height pass through AppUtils.dpToPx before being handed to the
     * inherited cell methods, so the numbers written here are dp values.
     */
    public GoalsListHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The icon size is taken as a whole number through dpToPxInt, while widths stay float. All
        // eleven icon columns share this size and the 70 dp width.
        int iconSize = AppUtils.INSTANCE.dpToPxInt(30);
        float columnWidth = AppUtils.INSTANCE.dpToPx(70);

        setRowHeight(AppUtils.INSTANCE.dpToPx(50));
        // The position title is the literal "#", not a string resource, so it reads the same in
        // every locale.
        addTextCell(ColumnId.Position, AppUtils.INSTANCE.dpToPx(40), "#");

        addTextCell(ColumnId.Name, AppUtils.INSTANCE.dpToPx(125), getContext().getString(R.string.name));
        addTextCell(ColumnId.Limit, AppUtils.INSTANCE.dpToPx(90), getContext().getString(R.string.stitches_limit));
        addTextCell(ColumnId.Completed, AppUtils.INSTANCE.dpToPx(90), getContext().getString(R.string.completed_title));
        addTextCell(ColumnId.Start, AppUtils.INSTANCE.dpToPx(125), getContext().getString(R.string.started_title));
        addTextCell(ColumnId.Finish, AppUtils.INSTANCE.dpToPx(125), getContext().getString(R.string.finished_title));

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
        // Duration comes after the icon columns with its own 80 dp width, matching the last cell
        // of GoalsListRowView.
        addTextCell(ColumnId.Duration, AppUtils.INSTANCE.dpToPx(80), getContext().getString(R.string.duration));
    }

    /** Shows the sort arrow on the sorted column. */
    public void setSortState(ColumnId column, paradise.itemview.SortOrder order) {
        // The pair goes unchanged to the inherited setSortColumn. The column should be one of the
        // ColumnId keys added in the constructor.
        setSortColumn(column, order);
    }
}
