/*
 * Builds one data row of the palette colour table, 100 dp tall, with one cell per column in the
 * same order and widths as the header view. Stitch, info and note cells are added empty for the
 * adapter to fill with text, and the edit column carries an icon.
 */
package com.garrorel.crossstitch.ui.common.table;

import android.content.Context;
import android.util.AttributeSet;

import com.garrorel.crossstitch.R;

import java.util.ArrayList;

import paradise.cells.Cell;
import paradise.cells.ColorCell;
import paradise.cells.Column;
import paradise.tableview.TableView;
import paradise.utils.AppUtils;

public final class ColorsListRowView extends TableView {
    public ColorsListRowView(Context context, AttributeSet attrs) {

        super(context, attrs);

        float width = AppUtils.dpToPx(75.0F);
        int iconSize = AppUtils.dpToIntPx(30);
        setRowHeight(AppUtils.dpToPx(100.0F));
        addCell(Column.ID, AppUtils.dpToPx(40.0F));
        float width2 = AppUtils.dpToPx(100.0F);
        // The colour cell is appended straight to the inherited cell list instead of going through
        // addCell, so it takes the second slot between ID and info.
        ArrayList<Cell> cellsList = this.cells;
        Context context2 = getContext();
        cellsList.add(new ColorCell(width2, context2));
        addCell(Column.Info, AppUtils.dpToPx(130.0F));
        addCell(Column.FullStitch, width);
        addCell(Column.HalfStitch, width);
        addCell(Column.BackStitch, width);
        addCell(Column.FrenchKnot, width);
        addCell(Column.Petite, width);
        addCell(Column.Split, width);
        addCell(Column.Quarter, width);
        addCell(Column.Diagonal, width);
        addCell(Column.Special, width);
        addCell(Column.Bead, width);
        addCell(Column.Notes, AppUtils.dpToPx(150.0F));
        addIconCell(Column.Edit, width, iconSize, R.drawable.ic_edit);
    }
}
