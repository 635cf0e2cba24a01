/*
 * Builds the fixed header row of the palette colour table as a highlighted strip 50 dp tall. Its
 * cells run in this order: text labels for ID, colour and info, then ten icon columns for the
 * stitch kinds and beads, then text labels for notes and edit. The order and widths match the row
 * view, so each header cell sits above its row cell.
 */
package com.garrorel.crossstitch.ui.common.table;

import android.content.Context;
import android.util.AttributeSet;

import com.garrorel.crossstitch.R;

import paradise.cells.Column;
import paradise.tableview.TableView;
import paradise.utils.AppUtils;

public final class ColorsListHeaderView extends TableView {
    public ColorsListHeaderView(Context context, AttributeSet attrs) {

        super(context, attrs);

        // Icons are drawn 30 dp square inside 75 dp-wide columns, and that one 75 dp width serves
        // every stitch column and the edit label.
        int iconSize = AppUtils.dpToIntPx(30);
        float width = AppUtils.dpToPx(75.0F);
        setBackgroundColor(context.getColor(R.color.total_highlight));
        setRowHeight(AppUtils.dpToPx(50.0F));
        // The ID column is labelled with a literal "#" instead of a string resource, so it is the
        // same in every language.
        addTextCell(Column.ID, AppUtils.dpToPx(40.0F), "#");
        addTextCell(Column.Color, AppUtils.dpToPx(100.0F), context.getString(R.string.color));
        addTextCell(Column.Info, AppUtils.dpToPx(130.0F), context.getString(R.string.info));
        addIconCell(Column.FullStitch, width, iconSize, R.drawable.ic_full_stitch);
        addIconCell(Column.HalfStitch, width, iconSize, R.drawable.ic_half_stitch_top);
        addIconCell(Column.BackStitch, width, iconSize, R.drawable.ic_back_stitch);
        addIconCell(Column.FrenchKnot, width, iconSize, R.drawable.ic_french_knot);
        addIconCell(Column.Petite, width, iconSize, R.drawable.ic_petite_stitch);
        addIconCell(Column.Split, width, iconSize, R.drawable.ic_split_stitch);
        addIconCell(Column.Quarter, width, iconSize, R.drawable.ic_quarter_stitch);
        addIconCell(Column.Diagonal, width, iconSize, R.drawable.ic_diagonal_stitch);
        addIconCell(Column.Special, width, iconSize, R.drawable.ic_special_stitch);
        addIconCell(Column.Bead, width, iconSize, R.drawable.ic_bead);
        addTextCell(Column.Notes, AppUtils.dpToPx(150.0F), context.getString(R.string.notes));
        addTextCell(Column.Edit, width, context.getString(R.string.edit));
    }
}
