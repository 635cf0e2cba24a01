/*
 * A table row that lays out one palette material as fixed-width cells and fills them on demand.
 * setData writes the id and the material, bindProgress draws the material against the pattern and
 * writes one "done/total" text per stitch column, and bindCounter passes the counter to
 * updateStitchStats to choose which columns show. The constructor fixes the column order and
 * widths, which must stay in step with MaterialsListHeaderView because both classes iterate its
 * STITCH_COLUMNS array.
 */
package com.garrorel.crossstitch.ui.common.table;

import android.content.Context;
import android.util.AttributeSet;

import com.garrorel.crossstitch.R;
import com.garrorel.crossstitch.data.floss.Material;
import com.garrorel.crossstitch.data.stat.StitchCounter;

import paradise.itemview.ColumnId;
import paradise.itemview.MaterialItem;
import paradise.pattern.PatternDocument;
import paradise.table.CellTableView;
import paradise.util.AppUtils;

/** One palette material row: id, the material, its info, the done/total stitches of each type, notes and edit. */
public final class MaterialsListRowView extends CellTableView {
    public MaterialsListRowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Every stitch column and the edit column share this 75 dp width, converted to pixels
        // once.
        float width = AppUtils.INSTANCE.dpToPx(75.0F);
        setRowHeight(AppUtils.INSTANCE.dpToPx(100.0F));
        addBlankTextCell(ColumnId.ID, AppUtils.INSTANCE.dpToPx(40.0F));
        getCells().add(new MaterialItem(context, AppUtils.INSTANCE.dpToPx(100.0F)));
        addBlankTextCell(ColumnId.Info, AppUtils.INSTANCE.dpToPx(130.0F));
        // Iterating the header's own array keeps the row's stitch columns in the same order as the
        // header's titles.
        for (ColumnId id : MaterialsListHeaderView.STITCH_COLUMNS) {
            addBlankTextCell(id, width);
        }
        addBlankTextCell(ColumnId.Notes, AppUtils.INSTANCE.dpToPx(150.0F));
        addIconCell(ColumnId.Edit, width, AppUtils.INSTANCE.dpToPxInt(30), R.drawable.ic_edit, "");
    }

    /** Shows the columns of the stitch types the counter has, the edit and the notes columns. */
    public void bindCounter(StitchCounter counter, boolean editable, boolean notesVisible) {
        updateStitchStats(counter, editable, notesVisible);
    }

    public void setData(Material material) {
        setCellText(ColumnId.ID, String.valueOf(material.id));
        // With a null pattern, the material cell is drawn from the material alone.
        setCellMaterial(material, null);
    }

    /** Each stitch column shows "completed / total" of the material. */
    public void bindProgress(Material material, PatternDocument pattern) {
        setCellMaterial(material, pattern);
        int[] done = MaterialsListHeaderView.counts(material.completed);
        int[] total = MaterialsListHeaderView.counts(material.total);
        // counts returns arrays indexed like STITCH_COLUMNS, so done[0] = 12 and total[0] = 40
        // make the first stitch column read "12/40"; the loop is bounded by total.length and reads
        // done at the same index.
        for (int i = 0; i < total.length; i++) {
            setCellText(MaterialsListHeaderView.STITCH_COLUMNS[i], done[i] + "/" + total[i]);
        }
        // postInvalidate queues a redraw and may be called from any thread.
        postInvalidate();
    }

    public void setActionsVisible(boolean visible) {
        setEditCellsEnabled(visible);
    }
}
