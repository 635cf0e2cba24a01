package com.garrorel.crossstitch.ui.table;

import android.content.Context;
import android.util.AttributeSet;

import com.garrorel.crossstitch.R;

import mb.BaseRowView;

import nb.ColumnType;

import qb.DialogUtils;

/**
 * Header row for the goals table. It pairs with GoalsListRowView column for column, in the same
 * order and widths.
 */
public class GoalsListHeaderView extends BaseRowView {

    public GoalsListHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);

        int iconSize = DialogUtils.dpToPx(30);
        // 70dp here against 75dp in the colors table; each header only has to match its own row
        // class.
        float columnWidth = DialogUtils.dpToPxF(70);

        setRowHeight(DialogUtils.dpToPxF(50));
        addTextColumn(ColumnType.Position, DialogUtils.dpToPxF(40), "#");

        addTextColumn(ColumnType.Name, DialogUtils.dpToPxF(125), getContext().getString(R.string.name));
        // Limit and Completed share 90dp, and Start and Finish match Name at 125dp. The row class
        // repeats these values.
        addTextColumn(ColumnType.Limit, DialogUtils.dpToPxF(90), getContext().getString(R.string.stitches_limit));
        addTextColumn(ColumnType.Completed, DialogUtils.dpToPxF(90), getContext().getString(R.string.completed_title));
        addTextColumn(ColumnType.Start, DialogUtils.dpToPxF(125), getContext().getString(R.string.started_title));
        addTextColumn(ColumnType.Finish, DialogUtils.dpToPxF(125), getContext().getString(R.string.finished_title));

        addIconColumn(ColumnType.FullStitch, columnWidth, iconSize, R.drawable.ic_full_stitch);
        addIconColumn(ColumnType.HalfStitch, columnWidth, iconSize, R.drawable.ic_half_stitch_top);
        addIconColumn(ColumnType.BackStitch, columnWidth, iconSize, R.drawable.ic_back_stitch);
        // This column is absent from the colors table, so the goals tables have one more stitch
        // column.
        addIconColumn(ColumnType.BackStitchLength, columnWidth, iconSize, R.drawable.ic_backstitch_length);
        addIconColumn(ColumnType.FrenchKnot, columnWidth, iconSize, R.drawable.ic_french_knot);
        addIconColumn(ColumnType.Petite, columnWidth, iconSize, R.drawable.ic_petite_stitch);
        addIconColumn(ColumnType.Split, columnWidth, iconSize, R.drawable.ic_split_stitch);
        addIconColumn(ColumnType.Quarter, columnWidth, iconSize, R.drawable.ic_quarter_stitch);
        addIconColumn(ColumnType.Diagonal, columnWidth, iconSize, R.drawable.ic_diagonal_stitch);
        addIconColumn(ColumnType.Special, columnWidth, iconSize, R.drawable.ic_special_stitch);
        addIconColumn(ColumnType.Bead, columnWidth, iconSize, R.drawable.ic_bead);
        // The only trailing text column, wider than the icon columns at 80dp.
        addTextColumn(ColumnType.Duration, DialogUtils.dpToPxF(80), getContext().getString(R.string.duration));
    }
}
