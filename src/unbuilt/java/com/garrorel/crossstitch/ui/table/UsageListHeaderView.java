package com.garrorel.crossstitch.ui.table;

import android.content.Context;
import android.util.AttributeSet;

import com.garrorel.crossstitch.R;

import mb.BaseRowView;

import nb.ColumnType;

import qb.DialogUtils;

/**
 * Header for the usage table, matching UsageListRowView.
 */
public class UsageListHeaderView extends BaseRowView {

    public UsageListHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);

        int iconSize = DialogUtils.dpToPx(30);
        float columnWidth = DialogUtils.dpToPxF(70);

        setRowHeight(DialogUtils.dpToPxF(50));
        addTextColumn(ColumnType.Position, DialogUtils.dpToPxF(40), "#");

        addTextColumn(ColumnType.Color, DialogUtils.dpToPxF(100), getContext().getString(R.string.color));
        addTextColumn(ColumnType.SkeinsCount, DialogUtils.dpToPxF(100), getContext().getString(R.string.skeins_count));
        addTextColumn(ColumnType.SkeinLength, DialogUtils.dpToPxF(100), getContext().getString(R.string.skein_length));
        // A text header here, where the other tables use an icon for this column.
        addTextColumn(ColumnType.BackStitch, DialogUtils.dpToPxF(100), getContext().getString(R.string.back_stitches));
        // Info is 140dp in this table; the row uses the same value.
        addTextColumn(ColumnType.Info, DialogUtils.dpToPxF(140), getContext().getString(R.string.info));
    }
}
