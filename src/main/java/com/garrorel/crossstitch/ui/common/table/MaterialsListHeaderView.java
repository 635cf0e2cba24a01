/*
 * Builds the palette table's header: ID, colour and info text cells, ten icon columns for the
 * stitch kinds, then notes and edit cells. STITCH_COLUMNS and counts share one order and are
 * package-visible, so rows in this package can use the same columns. The icon array here follows
 * that order too.
 */
package com.garrorel.crossstitch.ui.common.table;

import android.content.Context;
import android.util.AttributeSet;

import com.garrorel.crossstitch.R;
import com.garrorel.crossstitch.data.stat.StitchCounter;

import paradise.itemview.ColumnId;
import paradise.table.CellTableView;
import paradise.util.AppUtils;

/** Header of the palette table; its columns line up with MaterialsListRowView's. */
public final class MaterialsListHeaderView extends CellTableView {
    static final ColumnId[] STITCH_COLUMNS = {ColumnId.FullStitch, ColumnId.HalfStitch, ColumnId.BackStitch, ColumnId.FrenchKnot,
            ColumnId.Petite, ColumnId.Split, ColumnId.Quarter, ColumnId.Diagonal, ColumnId.Special, ColumnId.Bead};

    /** The counts of a counter in the order of STITCH_COLUMNS (back stitches with straight stitches). */
    static int[] counts(StitchCounter c) {
        // Index i of this array belongs under STITCH_COLUMNS[i]. For example, 12 back stitches and
        // 3 straight stitches put 15 in the third slot.
        return new int[]{c.fullStitch, c.halfStitch, c.backStitch + c.straightStitch, c.frenchKnot, c.petiteStitch, c.splitStitch,
                c.quarterStitch, c.diagonalStitch, c.specialtyStitch, c.beadStitch};
    }

    public MaterialsListHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This width is shared by every stitch column and by the edit cell, so the header spans 40
        // + 100 + 130 + 10 × 75 + 150 + 75 = 1245 dp.
        float width = AppUtils.INSTANCE.dpToPx(75.0F);
        setRowHeight(AppUtils.INSTANCE.dpToPx(50.0F));
        addTextCell(ColumnId.ID, AppUtils.INSTANCE.dpToPx(40.0F), "#");
        addTextCell(ColumnId.Color, AppUtils.INSTANCE.dpToPx(100.0F), context.getString(R.string.color));
        addTextCell(ColumnId.Info, AppUtils.INSTANCE.dpToPx(130.0F), context.getString(R.string.info));
        // One icon per STITCH_COLUMNS entry, in the same order. The loop indexes both arrays with
        // the same i, so they must stay the same length.
        int[] icons = {R.drawable.ic_full_stitch, R.drawable.ic_half_stitch_top, R.drawable.ic_back_stitch, R.drawable.ic_french_knot,
                R.drawable.ic_petite_stitch, R.drawable.ic_split_stitch, R.drawable.ic_quarter_stitch, R.drawable.ic_diagonal_stitch,
                R.drawable.ic_special_stitch, R.drawable.ic_bead};
        for (int i = 0; i < STITCH_COLUMNS.length; i++) {
            addIcon(this, STITCH_COLUMNS[i], width, AppUtils.INSTANCE.dpToPxInt(30), icons[i]);
        }
        addTextCell(ColumnId.Notes, AppUtils.INSTANCE.dpToPx(150.0F), context.getString(R.string.notes));
        addTextCell(ColumnId.Edit, width, context.getString(R.string.edit));
    }
}
