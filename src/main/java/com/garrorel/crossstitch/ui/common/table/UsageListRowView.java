/*
 * Builds an empty data row for the colour usage table, 70 dp tall. It has a colour cell under the
 * Color title and blank text cells elsewhere, matching the keys, order and widths of
 * UsageListHeaderView.
 */
package com.garrorel.crossstitch.ui.common.table;

import android.content.Context;
import android.util.AttributeSet;

import paradise.table.CellTableView;

import paradise.itemview.ColumnId;

import paradise.util.AppUtils;

public class UsageListRowView extends CellTableView {

    public UsageListRowView(Context context, AttributeSet attrs) {
        super(context, attrs);

        float columnWidth = AppUtils.INSTANCE.dpToPx(70);

        setRowHeight(AppUtils.INSTANCE.dpToPx(70));
        addBlankTextCell(ColumnId.Position, AppUtils.INSTANCE.dpToPx(40));

        float cellSize = AppUtils.INSTANCE.dpToPx(100);
        // Color gets a colour cell from addColorCell instead of a text cell. Its 100 dp width
        // equals the header's Color title.
        addColorCell(ColumnId.Color, cellSize);

        addBlankTextCell(ColumnId.SkeinsCount, AppUtils.INSTANCE.dpToPx(100));
        addBlankTextCell(ColumnId.SkeinLength, AppUtils.INSTANCE.dpToPx(100));
        addBlankTextCell(ColumnId.BackStitch, AppUtils.INSTANCE.dpToPx(100));
        addBlankTextCell(ColumnId.Info, AppUtils.INSTANCE.dpToPx(140));
    }
}
