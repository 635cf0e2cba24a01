package paradise.organizer2;

import com.garrorel.crossstitch.R;
import com.garrorel.crossstitch.ui.common.table.SyncFoldersHeaderView;
import com.garrorel.crossstitch.ui.dialogs.sync_settings.SyncSettingsDialog;

import paradise.binding.OrganizerListBinding;
import paradise.binding.SyncSettingsBinding;
import paradise.fragment.Fragment;
import paradise.itemview.ColumnId;
import paradise.kotlinjvm.Intrinsics;
import paradise.kotlinreflect.KProperty;
import paradise.menus.SortChangeListener;
import paradise.syncmenu.SyncMenuClickListener;
import paradise.table.CellClickListener;
import paradise.util.AppUtils;
import paradise.viewbinding.ViewBinding;

/**
 * The kind chooses the owner and binding types: 0 expects an OrganizerFragment with an
 * OrganizerListBinding, any other value a SyncSettingsDialog with a SyncSettingsBinding. A
 * mismatch fails with ClassCastException at click time.
 */
public final class OrganizerMenuClickListener implements CellClickListener {
    public final Fragment owner;
    public final ViewBinding header;
    public final int kind;

    public OrganizerMenuClickListener(Fragment fragment, ViewBinding header, int i) {
        this.kind = i;
        this.owner = fragment;
        this.header = header;
    }

    @Override // paradise.table.CellClickListener
    public final boolean onMenuClick(ColumnId columnId) {
        switch (this.kind) {
            case 0:
                OrganizerListBinding organizerListBinding = (OrganizerListBinding) this.header;
                KProperty[] kPropertyArr = OrganizerFragment.PROPERTIES;
                Intrinsics.checkNotNullParameter(columnId, "it");
                // Opens the organizer sort menu anchored on the list header; the click is always
                // reported as handled.
                AppUtils.showPopupMenu(organizerListBinding.header, null, R.menu.organizer_sort_menu, null, new SortChangeListener((OrganizerFragment) this.owner, 22), 8);
                return true;
            default:
                SyncSettingsBinding syncSettingsBinding = (SyncSettingsBinding) this.header;
                Intrinsics.checkNotNullParameter(columnId, "it");
                // Opens the global sync menu anchored on the folders header; the click is always
                // reported as handled.
                AppUtils.showPopupMenu((SyncFoldersHeaderView) syncSettingsBinding.foldersHeader, null, R.menu.sync_global_menu, null, new SyncMenuClickListener((SyncSettingsDialog) this.owner, 12), 8);
                return true;
        }
    }
}
