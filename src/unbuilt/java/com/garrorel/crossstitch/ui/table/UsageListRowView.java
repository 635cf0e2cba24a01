package com.garrorel.crossstitch.ui.table;

import android.content.Context;
import android.util.AttributeSet;

import mb.BaseRowView;

import nb.ColumnType;
import nb.ColorCell;

import qb.DialogUtils;

/**
 * Data row for the usage table, mirroring UsageListHeaderView.
 */
public class UsageListRowView extends BaseRowView {

    public UsageListRowView(Context context, AttributeSet attrs) {
        super(context, attrs);

        float columnWidth = DialogUtils.dpToPxF(70);

        // 70dp, between the 50dp header height and the 100dp swatch rows used elsewhere.
        setRowHeight(DialogUtils.dpToPxF(70));
        addColumn(ColumnType.Position, DialogUtils.dpToPxF(40));

        float cellSize = DialogUtils.dpToPxF(100);
        // Uses ColorCell, not ColorSwatchCell, in the Color slot, at the header's 100dp width.
        columns.add(new ColorCell(cellSize, getContext()));

        addColumn(ColumnType.SkeinsCount, DialogUtils.dpToPxF(100));
        addColumn(ColumnType.SkeinLength, DialogUtils.dpToPxF(100));
        addColumn(ColumnType.BackStitch, DialogUtils.dpToPxF(100));
        addColumn(ColumnType.Info, DialogUtils.dpToPxF(140));
    }
}
