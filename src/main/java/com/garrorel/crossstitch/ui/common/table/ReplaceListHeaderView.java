/*
 * Header of the colours replace table: a colour title, then the labels 1, 2 and 3 over the three
 * replacement columns. Every cell is 90 dp wide, the same as ReplaceListRowView's cells, so each
 * label lines up with the colour cell below it.
 */
package com.garrorel.crossstitch.ui.common.table;

import android.content.Context;
import android.util.AttributeSet;

import com.garrorel.crossstitch.R;

import paradise.itemview.ColumnId;
import paradise.table.CellTableView;
import paradise.util.AppUtils;

/** Header of the colours replace table: a tap on the colour column keeps every original, on the first replacement picks it in every row. */
public final class ReplaceListHeaderView extends CellTableView {
    public ReplaceListHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float width = AppUtils.INSTANCE.dpToPx(90);
        setRowHeight(AppUtils.INSTANCE.dpToPx(40));
        addTextCell(ColumnId.Color, width, getContext().getString(R.string.color));
        addTextCell(ColumnId.Color1, width, "1");
        addTextCell(ColumnId.Color2, width, "2");
        addTextCell(ColumnId.Color3, width, "3");
    }
}
