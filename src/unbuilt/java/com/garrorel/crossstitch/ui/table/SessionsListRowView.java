package com.garrorel.crossstitch.ui.table;

import android.content.Context;
import android.util.AttributeSet;

import mb.BaseRowView;

import nb.ColumnType;

import qb.DialogUtils;

/**
 * Data row for the sessions table, mirroring SessionsListHeaderView.
 */
public class SessionsListRowView extends BaseRowView {

    public SessionsListRowView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Shared by the stitch columns, Marathon and Speed, the same as the header's width.
        float columnWidth = DialogUtils.dpToPxF(70);

        setRowHeight(DialogUtils.dpToPxF(50));
        addColumn(ColumnType.Position, DialogUtils.dpToPxF(40));

        addColumn(ColumnType.Date, DialogUtils.dpToPxF(125));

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

        addColumn(ColumnType.Marathon, columnWidth);
        addColumn(ColumnType.Duration, DialogUtils.dpToPxF(80));
        // Last column, matching the header's Speed icon column.
        addColumn(ColumnType.Speed, columnWidth);
    }
}
