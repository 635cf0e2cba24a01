/*
 * Builds the header row of the colour usage table in a 50 dp row. It has a "#" position title and
 * text titles for colour, skein count, skein length, back stitches and info. UsageListRowView adds
 * the same ColumnId keys in the same order and widths, though its rows are 70 dp tall.
 */
package com.garrorel.crossstitch.ui.common.table;

import android.content.Context;
import android.util.AttributeSet;

import com.garrorel.crossstitch.R;

import paradise.table.CellTableView;

import paradise.itemview.ColumnId;

import paradise.util.AppUtils;

public class UsageListHeaderView extends CellTableView {

    public UsageListHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);

        int iconSize = AppUtils.INSTANCE.dpToPxInt(30);
        float columnWidth = AppUtils.INSTANCE.dpToPx(70);

        setRowHeight(AppUtils.INSTANCE.dpToPx(50));
        addTextCell(ColumnId.Position, AppUtils.INSTANCE.dpToPx(40), "#");

        addTextCell(ColumnId.Color, AppUtils.INSTANCE.dpToPx(100), getContext().getString(R.string.color));
        addTextCell(ColumnId.SkeinsCount, AppUtils.INSTANCE.dpToPx(100), getContext().getString(R.string.skeins_count));
        addTextCell(ColumnId.SkeinLength, AppUtils.INSTANCE.dpToPx(100), getContext().getString(R.string.skein_length));
        addTextCell(ColumnId.BackStitch, AppUtils.INSTANCE.dpToPx(100), getContext().getString(R.string.back_stitches));
        // Info is the widest column at 140 dp, and the other titled columns are 100 dp.
        addTextCell(ColumnId.Info, AppUtils.INSTANCE.dpToPx(140), getContext().getString(R.string.info));
    }
}
