/*
 * Builds the header row of the organizer list in a 50 dp row, with "#", colour and a 240 dp info
 * title. These match the three columns and widths of OrganizerListRowView.
 */
package com.garrorel.crossstitch.ui.table;

import android.content.Context;
import android.util.AttributeSet;

import com.garrorel.crossstitch.R;

import mb.BaseRowView;

import nb.ColumnType;

import qb.DialogUtils;

public class OrganizerListHeaderView extends BaseRowView {

    public OrganizerListHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);

        int iconSize = DialogUtils.dpToPx(30);
        float columnWidth = DialogUtils.dpToPxF(70);

        setRowHeight(DialogUtils.dpToPxF(50));
        addTextColumn(ColumnType.Position, DialogUtils.dpToPxF(40), "#");

        addTextColumn(ColumnType.Color, DialogUtils.dpToPxF(100), getContext().getString(R.string.color));
        addTextColumn(ColumnType.Info, DialogUtils.dpToPxF(240), getContext().getString(R.string.info));
    }
}
