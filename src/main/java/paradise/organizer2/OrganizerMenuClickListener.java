/*
 * Opens a popup menu, anchored at the header, when a header cell is clicked, for either the
 * organizer list or the sync settings dialog. Both branches return true whichever column was
 * clicked.
 */
package paradise.organizer2;

import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import com.garrorel.crossstitch.R;
import com.garrorel.crossstitch.ui.common.table.SyncFoldersHeaderView;
import com.garrorel.crossstitch.ui.dialogs.sync_settings.SyncSettingsDialog;

import kotlin.jvm.internal.Intrinsics;
import paradise.binding.OrganizerListBinding;
import paradise.itemview.ColumnId;
import paradise.table.CellClickListener;
import paradise.util.AppUtils;

/**
 * The kind chooses the owner and binding types: 0 expects an OrganizerFragment with an
 * OrganizerListBinding, any other value a SyncSettingsDialog with its SyncFoldersHeaderView. A
 * mismatch fails with ClassCastException at click time.
 */
public final class OrganizerMenuClickListener implements CellClickListener {
    public final Fragment owner;
    public final Object header;
    public final int kind;

    public OrganizerMenuClickListener(Fragment fragment, Object header, int i) {
        this.kind = i;
        this.owner = fragment;
        this.header = header;
    }

    @Override // paradise.table.CellClickListener
    public final boolean onCellClick(ColumnId columnId) {
        switch (this.kind) {
            case 0:
                OrganizerListBinding organizerListBinding = (OrganizerListBinding) this.header;
                // The column id is only null-checked; every column opens the same menu.
                Intrinsics.checkNotNullParameter(columnId, "it");
                // Any item chosen from organizer_sort_menu runs sortMaterials; the item itself is
                // not inspected, and the callback returns true.
                AppUtils.INSTANCE.showPopupMenu(organizerListBinding.header, null, R.menu.organizer_sort_menu, null, item -> {
                    ((OrganizerFragment) this.owner).getOrganizerViewModel().sortMaterials();
                    return true;
                });
                return true;
            default:
                Intrinsics.checkNotNullParameter(columnId, "it");
                // Item handling is handed to the dialog's onSyncMenuItemClick.
                AppUtils.INSTANCE.showPopupMenu((SyncFoldersHeaderView) this.header, null, R.menu.sync_global_menu, null, ((SyncSettingsDialog) this.owner)::onSyncMenuItemClick);
                return true;
        }
    }
}
