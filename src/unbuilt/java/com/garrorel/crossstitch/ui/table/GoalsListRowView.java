package com.garrorel.crossstitch.ui.table;

import android.content.Context;
import android.util.AttributeSet;

import mb.BaseRowView;

import nb.ColumnType;

import qb.DialogUtils;

/**
 * Data row for the goals table. Columns mirror GoalsListHeaderView in order and width.
 */
public class GoalsListRowView extends BaseRowView {

    public GoalsListRowView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Must equal the width in GoalsListHeaderView, or the stitch columns drift out of line.
        float columnWidth = DialogUtils.dpToPxF(70);

        // Same height as the header, since no swatch cell is used here.
        setRowHeight(DialogUtils.dpToPxF(50));
        addColumn(ColumnType.Position, DialogUtils.dpToPxF(40));

        addColumn(ColumnType.Name, DialogUtils.dpToPxF(125));
        addColumn(ColumnType.Limit, DialogUtils.dpToPxF(90));
        addColumn(ColumnType.Completed, DialogUtils.dpToPxF(90));
        addColumn(ColumnType.Start, DialogUtils.dpToPxF(125));
        addColumn(ColumnType.Finish, DialogUtils.dpToPxF(125));

        addColumn(ColumnType.FullStitch, columnWidth);
        addColumn(ColumnType.HalfStitch, columnWidth);
        addColumn(ColumnType.BackStitch, columnWidth);
        addColumn(ColumnType.BackStitchLength, columnWidth);
        addColumn(ColumnType.FrenchKnot, columnWidth);
        addColumn(ColumnType.Petite, columnWidth);
        addColumn(ColumnType.Split, columnWidth);
        addColumn(ColumnType.Quarter, columnWidth);
        addColumn(ColumnType.Diagonal, columnWidth);
        addColumn(ColumnType.Special, columnWidth);
        addColumn(ColumnType.Bead, columnWidth);

        addColumn(ColumnType.Duration, DialogUtils.dpToPxF(80));
    }
}
