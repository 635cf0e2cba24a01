/*
 * Builds a colour list row on BaseRowView, 100 dp tall, that follows the columns of
 * ColorsListHeaderView. It has blank id and info cells, a colour swatch, ten blank stitch-kind
 * cells at 75 dp and an edit icon.
 */
package com.garrorel.crossstitch.ui.table;

import android.content.Context;
import android.util.AttributeSet;

import com.garrorel.crossstitch.R;

import mb.BaseRowView;

import nb.ColumnType;
import nb.ColorSwatchCell;

import qb.DialogUtils;

public class ColorsListRowView extends BaseRowView {

    public ColorsListRowView(Context context, AttributeSet attrs) {
        super(context, attrs);

        float columnWidth = DialogUtils.dpToPxF(75);
        int iconSize = DialogUtils.dpToPx(30);

        setRowHeight(DialogUtils.dpToPxF(100));
        addColumn(ColumnType.ID, DialogUtils.dpToPxF(40));

        float cellSize = DialogUtils.dpToPxF(100);
        // The swatch is appended straight to the inherited columns list as a ColorSwatchCell
        // instead of going through addColumn, so it has no ColumnType key. Adding it right after
        // the id column puts it in the header's Color slot.
        columns.add(new ColorSwatchCell(cellSize, getContext()));
        addColumn(ColumnType.Info, DialogUtils.dpToPxF(130));
        addColumn(ColumnType.FullStitch, columnWidth);
        addColumn(ColumnType.HalfStitch, columnWidth);
        addColumn(ColumnType.BackStitch, columnWidth);
        addColumn(ColumnType.FrenchKnot, columnWidth);
        addColumn(ColumnType.Petite, columnWidth);
        addColumn(ColumnType.Split, columnWidth);
        addColumn(ColumnType.Quarter, columnWidth);
        addColumn(ColumnType.Diagonal, columnWidth);
        addColumn(ColumnType.Special, columnWidth);
        addColumn(ColumnType.Bead, columnWidth);

        // The edit icon reuses the 30 dp icon size and the 75 dp stitch-column width.
        addIconColumn(ColumnType.Edit, columnWidth, iconSize, R.drawable.ic_edit);
    }
}
