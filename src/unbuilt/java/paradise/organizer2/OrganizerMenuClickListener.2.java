// Waiting part of OrganizerMenuClickListener: kind 1, the sync settings dialog's global menu (SyncFoldersHeaderView,
// SyncSettingsBinding.foldersHeader, SyncMenuClickListener 12). It joins OrganizerMenuClickListener when the sync
// global menu builds.
            default:
                SyncSettingsBinding syncSettingsBinding = (SyncSettingsBinding) this.header;
                Intrinsics.checkNotNullParameter(columnId, "it");
                // Opens the global sync menu anchored on the folders header; the click is always
                // reported as handled.
                AppUtils.showPopupMenu((SyncFoldersHeaderView) syncSettingsBinding.foldersHeader, null, R.menu.sync_global_menu, null, new SyncMenuClickListener((SyncSettingsDialog) this.owner, 12), 8);
                return true;
