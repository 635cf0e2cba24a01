/*
 * Builds the header row of a colour list on BaseRowView in a 50 dp row. It has "#", colour and
 * info titles, ten stitch-kind icon columns and an Edit title. Unlike the goals and sessions
 * headers, it uses ColumnType keys, DialogUtils conversions and 75 dp stitch columns, and it has
 * no back stitch length column. ColorsListRowView follows the same column order and widths with a
 * 100 dp row.
 */
package com.garrorel.crossstitch.ui.table;

import android.content.Context;
import android.util.AttributeSet;

import com.garrorel.crossstitch.R;

import mb.BaseRowView;

import nb.ColumnType;

import qb.DialogUtils;

public class ColorsListHeaderView extends BaseRowView {

    public ColorsListHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);

        int iconSize = DialogUtils.dpToPx(30);
        float columnWidth = DialogUtils.dpToPxF(75);

        setRowHeight(DialogUtils.dpToPxF(50));
        // The id column is keyed ColumnType.ID here but Position in OrganizerListHeaderView.
        addTextColumn(ColumnType.ID, DialogUtils.dpToPxF(40), "#");

        addTextColumn(ColumnType.Color, DialogUtils.dpToPxF(100), getContext().getString(R.string.color));
        addTextColumn(ColumnType.Info, DialogUtils.dpToPxF(130), getContext().getString(R.string.info));
        addIconColumn(ColumnType.FullStitch, columnWidth, iconSize, R.drawable.ic_full_stitch);
        addIconColumn(ColumnType.HalfStitch, columnWidth, iconSize, R.drawable.ic_half_stitch_top);
        addIconColumn(ColumnType.BackStitch, columnWidth, iconSize, R.drawable.ic_back_stitch);
        addIconColumn(ColumnType.FrenchKnot, columnWidth, iconSize, R.drawable.ic_french_knot);
        addIconColumn(ColumnType.Petite, columnWidth, iconSize, R.drawable.ic_petite_stitch);
        addIconColumn(ColumnType.Split, columnWidth, iconSize, R.drawable.ic_split_stitch);
        addIconColumn(ColumnType.Quarter, columnWidth, iconSize, R.drawable.ic_quarter_stitch);
        addIconColumn(ColumnType.Diagonal, columnWidth, iconSize, R.drawable.ic_diagonal_stitch);
        addIconColumn(ColumnType.Special, columnWidth, iconSize, R.drawable.ic_special_stitch);
        addIconColumn(ColumnType.Bead, columnWidth, iconSize, R.drawable.ic_bead);
        // Edit is a text title here, while the row puts an icon in the same 75 dp slot.
        addTextColumn(ColumnType.Edit, columnWidth, getContext().getString(R.string.edit));
    }
}
