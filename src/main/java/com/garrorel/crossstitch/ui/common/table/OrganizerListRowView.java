/*
 * Data row of the organizer table: a position text, a material cell, up and down arrow icons and a
 * blank menu cell, added in the header's order and at its widths. Callers fill it through
 * setColumnText for plain text and through bindMaterial for the material cell, which also
 * schedules a redraw.
 */
package com.garrorel.crossstitch.ui.common.table;

import android.content.Context;
import android.util.AttributeSet;

import com.garrorel.crossstitch.R;
import com.garrorel.crossstitch.data.floss.Material;

import paradise.itemview.ColumnId;
import paradise.itemview.MaterialItem;
import paradise.pattern.PatternDocument;
import paradise.table.CellTableView;
import paradise.util.AppUtils;

/** One organizer row: the organizer number (and a blend's parts), the material, move up and move down. */
public final class OrganizerListRowView extends CellTableView {
    public OrganizerListRowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setRowHeight(AppUtils.INSTANCE.dpToPx(60));
        // Stays blank until setColumnText is called with ColumnId.Position.
        addBlankTextCell(ColumnId.Position, AppUtils.INSTANCE.dpToPx(60));
        getCells().add(new MaterialItem(context, AppUtils.INSTANCE.dpToPx(100)));
        addIconCell(ColumnId.Up, AppUtils.INSTANCE.dpToPx(50), AppUtils.INSTANCE.dpToPxInt(30), R.drawable.ic_arrow_drop_up, "");
        addIconCell(ColumnId.Down, AppUtils.INSTANCE.dpToPx(50), AppUtils.INSTANCE.dpToPxInt(30), R.drawable.ic_arrow_drop_down, "");
        // A blank text cell holds the 50 dp slot under the header's menu icon so the columns stay
        // aligned.
        addBlankTextCell(ColumnId.Menu, AppUtils.INSTANCE.dpToPx(50));
    }

    /**
     * A public pass-through to setCellText, so any text column can be set by its ColumnId.
     */
    public void setColumnText(ColumnId id, String text) {
        setCellText(id, text);
    }

    public void bindMaterial(Material material, PatternDocument pattern) {
        setCellMaterial(material, pattern);
        postInvalidate();
    }
}
