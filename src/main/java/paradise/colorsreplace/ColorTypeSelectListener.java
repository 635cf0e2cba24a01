/*
 * Handles a header cell click by telling the dialog's view model which distance mode to apply:
 * kind 0 applies distance 0 and any other kind applies 1. The dialog setup attaches kind 0 to the
 * Color column and kind 1 to Color1.
 */
package paradise.colorsreplace;

import com.garrorel.crossstitch.ui.dialogs.colors_replace.ColorsReplaceDialog;

import paradise.itemview.ColumnId;
import kotlin.jvm.internal.Intrinsics;
import paradise.table.CellClickListener;

public final class ColorTypeSelectListener implements CellClickListener {
    public final int kind;
    public final ColorsReplaceDialog dialog;

    public ColorTypeSelectListener(ColorsReplaceDialog colorsReplaceDialog, int i) {
        this.kind = i;
        this.dialog = colorsReplaceDialog;
    }

    @Override
    public final boolean onCellClick(ColumnId columnId) {
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(columnId, "it");
                this.dialog.getViewModel().applyDistance(0);
                return true;
            default:
                Intrinsics.checkNotNullParameter(columnId, "it");
                this.dialog.getViewModel().applyDistance(1);
                return true;
        }
    }
}
