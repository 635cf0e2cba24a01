/*
 * Builds an empty data row for the goals table that lines up under GoalsListHeaderView. It uses
 * the same ColumnId keys, order and widths and the same 50 dp height, with blank text cells where
 * the header has titles or icons. Cells start with no text and are filled later through the
 * inherited cell methods. The configure method hands stitch statistics to updateStitchStats.
 */
package com.garrorel.crossstitch.ui.common.table;

import android.content.Context;
import android.util.AttributeSet;

import paradise.table.CellTableView;

import paradise.itemview.ColumnId;

import paradise.util.AppUtils;

public class GoalsListRowView extends CellTableView {

    public GoalsListRowView(Context context, AttributeSet attrs) {
        super(context, attrs);

        float columnWidth = AppUtils.INSTANCE.dpToPx(70);

        setRowHeight(AppUtils.INSTANCE.dpToPx(50));
        // Position holds no text until it is set, unlike the header's "#".
        addBlankTextCell(ColumnId.Position, AppUtils.INSTANCE.dpToPx(40));

        addBlankTextCell(ColumnId.Name, AppUtils.INSTANCE.dpToPx(125));
        addBlankTextCell(ColumnId.Limit, AppUtils.INSTANCE.dpToPx(90));
        addBlankTextCell(ColumnId.Completed, AppUtils.INSTANCE.dpToPx(90));
        addBlankTextCell(ColumnId.Start, AppUtils.INSTANCE.dpToPx(125));
        addBlankTextCell(ColumnId.Finish, AppUtils.INSTANCE.dpToPx(125));

        // Stitch columns are plain blank text cells at the shared 70 dp width where the header
        // draws icons. Keep this list in the header's order.
        addBlankTextCell(ColumnId.FullStitch, columnWidth);
        addBlankTextCell(ColumnId.HalfStitch, columnWidth);
        addBlankTextCell(ColumnId.BackStitch, columnWidth);
        addBlankTextCell(ColumnId.BackStitchLength, columnWidth);
        addBlankTextCell(ColumnId.FrenchKnot, columnWidth);
        addBlankTextCell(ColumnId.Petite, columnWidth);
        addBlankTextCell(ColumnId.Split, columnWidth);
        addBlankTextCell(ColumnId.Quarter, columnWidth);
        addBlankTextCell(ColumnId.Diagonal, columnWidth);
        addBlankTextCell(ColumnId.Special, columnWidth);
        addBlankTextCell(ColumnId.Bead, columnWidth);

        addBlankTextCell(ColumnId.Duration, AppUtils.INSTANCE.dpToPx(80));
    }

    /** Shows the columns of the stitch kinds the goals have (no edit, no notes columns in this table). */
    public void configure(com.garrorel.crossstitch.data.stat.StitchCounter counter, boolean editable, boolean hasNotes) {
        // All three arguments go unchanged to the inherited updateStitchStats, and this method
        // adds no logic of its own.
        updateStitchStats(counter, editable, hasNotes);
    }
}
