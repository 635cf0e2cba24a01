package paradise.files;

import android.content.SharedPreferences;
import android.view.MenuItem;

import com.garrorel.crossstitch.R;

import paradise.config2.AppPreferences;
import paradise.n.b2;

/**
 * One listener serves two menus, chosen by kind: 0 is the sort menu, any other value is the
 * file-type filter menu. Item ids that match neither branch are ignored.
 */
public final class FilesMenuItemListener implements b2 {

    public final int kind;
    public final FilesFragment owner;

    public FilesMenuItemListener(FilesFragment filesFragment, int i) {
        this.kind = i;
        this.owner = filesFragment;
    }

    @Override // paradise.n.b2
    public final void onMenuItemClick(MenuItem menuItem) {
        switch (this.kind) {
            case 0:
                paradise.kg.i[] delegatedProperties = FilesFragment.$$delegatedProperties;
                int itemId = menuItem.getItemId();
                FilesFragment filesFragment = this.owner;
                if (itemId == R.id.menu_sort_by_name) {
                    FileBrowserViewModel viewModel = filesFragment.getViewModel();
                    AppPreferences.INSTANCE.getClass();
                    SharedPreferences.Editor edit = AppPreferences.prefs.edit();
                    // Sort codes stored under "pref_files_sort" are 0 for name and 1 for date. The
                    // preference is written before refreshRoot so the refresh can read the new
                    // order.
                    edit.putInt("pref_files_sort", 0);
                    edit.apply();
                    viewModel.refreshRoot();
                    return;
                }
                if (itemId == R.id.menu_sort_by_date) {
                    FileBrowserViewModel viewModel2 = filesFragment.getViewModel();
                    AppPreferences.INSTANCE.getClass();
                    SharedPreferences.Editor edit2 = AppPreferences.prefs.edit();
                    edit2.putInt("pref_files_sort", 1);
                    edit2.apply();
                    viewModel2.refreshRoot();
                    return;
                }
                // Other ids in the sort menu do nothing; no preference is written and nothing is
                // refreshed.
                return;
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
        }
    }
}
