/*
 * Builds the sync folders header: a 40 dp menu icon cell, then three 170 dp titled cells for
 * group, local folder and cloud folder, all in a 40 dp row.
 */
package com.garrorel.crossstitch.ui.common.table;

import android.content.Context;
import android.util.AttributeSet;

import com.garrorel.crossstitch.R;

import paradise.itemview.ColumnId;
import paradise.table.CellTableView;
import paradise.util.AppUtils;

/** Header of the sync folders table: above SyncFoldersRowView's status cell the menu icon (the global sync menu), then one title over each name and count pair. */
public class SyncFoldersHeaderView extends CellTableView {

    public SyncFoldersHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setRowHeight(AppUtils.INSTANCE.dpToPx(40));
        addIconCell(ColumnId.Status, AppUtils.INSTANCE.dpToPx(40), AppUtils.INSTANCE.dpToPxInt(24), R.drawable.ic_baseline_more_vert_24, "");
        // Each 170 dp title spans one of SyncFoldersRowView's name and count pairs, 120 dp plus 50
        // dp, so a change to either width in the row must be mirrored here.
        addTextCell(ColumnId.Group, AppUtils.INSTANCE.dpToPx(170), getContext().getString(R.string.sync_header_group));
        addTextCell(ColumnId.Folder, AppUtils.INSTANCE.dpToPx(170), getContext().getString(R.string.sync_header_folder));
        addTextCell(ColumnId.CloudFolder, AppUtils.INSTANCE.dpToPx(170), getContext().getString(R.string.sync_header_cloud_folder));
    }
}
