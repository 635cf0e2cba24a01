package com.garrorel.crossstitch.ui.table;

import android.content.Context;
import android.util.AttributeSet;

import com.garrorel.crossstitch.R;

import mb.BaseRowView;

import nb.ColumnType;

import qb.DialogUtils;

/**
 * Header for the sessions table. Its column order and widths must match SessionsListRowView.
 */
public class SessionsListHeaderView extends BaseRowView {

    public SessionsListHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);

        int iconSize = DialogUtils.dpToPx(30);
        float columnWidth = DialogUtils.dpToPxF(70);

        setRowHeight(DialogUtils.dpToPxF(50));
        addTextColumn(ColumnType.Position, DialogUtils.dpToPxF(40), "#");

        // Same width as the row's Date column.
        addTextColumn(ColumnType.Date, DialogUtils.dpToPxF(125), getContext().getString(R.string.date));

        addIconColumn(ColumnType.FullStitch, columnWidth, iconSize, R.drawable.ic_full_stitch);
        addIconColumn(ColumnType.HalfStitch, columnWidth, iconSize, R.drawable.ic_half_stitch_top);
        addIconColumn(ColumnType.BackStitch, columnWidth, iconSize, R.drawable.ic_back_stitch);
        addIconColumn(ColumnType.BackStitchLength, columnWidth, iconSize, R.drawable.ic_backstitch_length);
        addIconColumn(ColumnType.FrenchKnot, columnWidth, iconSize, R.drawable.ic_french_knot);
        addIconColumn(ColumnType.Petite, columnWidth, iconSize, R.drawable.ic_petite_stitch);
        addIconColumn(ColumnType.Split, columnWidth, iconSize, R.drawable.ic_split_stitch);
        addIconColumn(ColumnType.Quarter, columnWidth, iconSize, R.drawable.ic_quarter_stitch);
        addIconColumn(ColumnType.Diagonal, columnWidth, iconSize, R.drawable.ic_diagonal_stitch);
        addIconColumn(ColumnType.Special, columnWidth, iconSize, R.drawable.ic_special_stitch);
        addIconColumn(ColumnType.Bead, columnWidth, iconSize, R.drawable.ic_bead);

        // Marathon, Duration and Speed come after the stitch columns in this order, and the row
        // class repeats that order.
        addIconColumn(ColumnType.Marathon, columnWidth, iconSize, R.drawable.ic_baseline_directions_run_24);
        // Duration is a text header at 80dp, set between two icon columns of the shared width.
        addTextColumn(ColumnType.Duration, DialogUtils.dpToPxF(80), getContext().getString(R.string.duration));
        addIconColumn(ColumnType.Speed, columnWidth, iconSize, R.drawable.ic_baseline_speed_24);
    }
}
