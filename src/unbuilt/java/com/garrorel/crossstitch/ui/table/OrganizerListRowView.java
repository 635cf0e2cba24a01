/*
 * Builds an organizer list row, 100 dp tall, with a blank position cell, a 100 dp colour swatch
 * and a blank 240 dp info cell under the matching header titles.
 */
package com.garrorel.crossstitch.ui.table;

import android.content.Context;
import android.util.AttributeSet;

import mb.BaseRowView;

import nb.ColumnType;
import nb.ColorSwatchCell;

import qb.DialogUtils;

public class OrganizerListRowView extends BaseRowView {

    public OrganizerListRowView(Context context, AttributeSet attrs) {
        super(context, attrs);

        float columnWidth = DialogUtils.dpToPxF(70);

        setRowHeight(DialogUtils.dpToPxF(100));
        addColumn(ColumnType.Position, DialogUtils.dpToPxF(40));

        float cellSize = DialogUtils.dpToPxF(100);
        // The swatch goes directly into the inherited columns list, without a ColumnType key,
        // between the position and info cells.
        columns.add(new ColorSwatchCell(cellSize, getContext()));
        addColumn(ColumnType.Info, DialogUtils.dpToPxF(240));
    }
}
