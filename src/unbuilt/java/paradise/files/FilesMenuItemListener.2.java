// Waiting part of FilesMenuItemListener: the file-type filter menu (every kind but 0), shown by the Gen B files page's
// filter button (ToolbarClickListener action 2) and saved through the Gen B page's preference setter. It joins
// FilesMenuItemListener when the Gen B page paradise/files/FilesFragment builds.
            default:
                paradise.kg.i[] delegatedProperties2 = FilesFragment.$$delegatedProperties;
                int itemId2 = menuItem.getItemId();
                FilesFragment filesFragment2 = this.owner;
                if (itemId2 == R.id.menu_show_pdf_files) {
                    // isChecked still holds the state from before the click, so its negation is
                    // the toggled value the user asked for. The same applies to every filter item
                    // below.
                    filesFragment2.saveBooleanPreference("pref_show_pdf_files", !menuItem.isChecked());
                    return;
                }
                if (itemId2 == R.id.menu_show_hvn_files) {
                    filesFragment2.saveBooleanPreference("pref_show_hvn_files", !menuItem.isChecked());
                    return;
                }
                if (itemId2 == R.id.menu_show_backup_files) {
                    filesFragment2.saveBooleanPreference("pref_show_backup_files", !menuItem.isChecked());
                    return;
                }
                if (itemId2 == R.id.menu_show_sp_files) {
                    filesFragment2.saveBooleanPreference("pref_show_sp_files", !menuItem.isChecked());
                    return;
                } else if (itemId2 == R.id.menu_show_image_files) {
                    filesFragment2.saveBooleanPreference("pref_show_image_files", !menuItem.isChecked());
                    return;
                } else {
                    if (itemId2 == R.id.menu_show_other_files) {
                        filesFragment2.saveBooleanPreference("pref_show_other_files", !menuItem.isChecked());
                        return;
                    }
                    return;
                }
