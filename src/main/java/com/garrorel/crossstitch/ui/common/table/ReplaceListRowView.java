/*
 * Data row of the colours replace table, made of four equal colour cells: the pattern's colour
 * followed by Color1 to Color3. Each is 90 dp wide so it sits under ReplaceListHeaderView's
 * titles, in a row 60 dp high.
 */
package com.garrorel.crossstitch.ui.common.table;

import android.content.Context;
import android.util.AttributeSet;

import paradise.itemview.ColumnId;
import paradise.table.CellTableView;
import paradise.util.AppUtils;

/** One colours replace row: the pattern's colour and its three nearest flosses with their likeness; the chosen one is enabled. */
public final class ReplaceListRowView extends CellTableView {
    public ReplaceListRowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float width = AppUtils.INSTANCE.dpToPx(90);
        setRowHeight(AppUtils.INSTANCE.dpToPx(60));
        addColorCell(ColumnId.Color, width);
        addColorCell(ColumnId.Color1, width);
        addColorCell(ColumnId.Color2, width);
        addColorCell(ColumnId.Color3, width);
    }
}
