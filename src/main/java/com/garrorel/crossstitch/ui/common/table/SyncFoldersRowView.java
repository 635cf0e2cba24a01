/*
 * Data row of the sync folders table: a 40 dp status icon cell, then name and size text cells for
 * the favourite group, the local folder and the cloud folder. Its widths must match
 * SyncFoldersHeaderView, where each 170 dp title covers one 120 dp name plus its 50 dp size.
 */
package com.garrorel.crossstitch.ui.common.table;

import android.content.Context;
import android.util.AttributeSet;

import com.garrorel.crossstitch.R;

import paradise.itemview.ColumnId;
import paradise.table.CellTableView;
import paradise.util.AppUtils;

/** Data row of the sync folders table: sync state icon, favourite group, local folder, cloud folder, each with its count. */
public class SyncFoldersRowView extends CellTableView {

    public SyncFoldersRowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setRowHeight(AppUtils.INSTANCE.dpToPx(40));
        // The status cell starts out showing the folder_question drawable.
        addIconCell(ColumnId.Status, AppUtils.INSTANCE.dpToPx(40), (int) AppUtils.INSTANCE.dpToPx(24), R.drawable.folder_question, null);
        addBlankTextCell(ColumnId.Group, AppUtils.INSTANCE.dpToPx(120));
        addBlankTextCell(ColumnId.GroupSize, AppUtils.INSTANCE.dpToPx(50));
        addBlankTextCell(ColumnId.Folder, AppUtils.INSTANCE.dpToPx(120));
        addBlankTextCell(ColumnId.FolderSize, AppUtils.INSTANCE.dpToPx(50));
        addBlankTextCell(ColumnId.CloudFolder, AppUtils.INSTANCE.dpToPx(120));
        addBlankTextCell(ColumnId.CloudFolderSize, AppUtils.INSTANCE.dpToPx(50));
    }
}
