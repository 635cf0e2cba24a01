/*
 * Handles clicks in the file browser's popup menus. Kind 0 handles the sort menu: it stores the
 * chosen order in shared preferences and then refreshes the view model's root listing. Every other
 * kind handles the file-type filter toggles through the fragment's setPreference.
 */
package paradise.files;

import android.content.SharedPreferences;
import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import com.garrorel.crossstitch.R;

import paradise.config2.AppPreferences;

public final class FilesMenuItemListener implements PopupMenu.OnMenuItemClickListener {

    public final int kind;
    public final FilesFragment owner;

    public FilesMenuItemListener(FilesFragment filesFragment, int i) {
        this.kind = i;
        this.owner = filesFragment;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        // Case 0 returns on every path, so it never falls through into the filter handling below.
        // Any non-zero kind goes straight to the filter handling.
        switch (this.kind) {
            case 0:
                int itemId = menuItem.getItemId();
                FilesFragment filesFragment = this.owner;
                if (itemId == R.id.menu_sort_by_name) {
                    AppPreferences.INSTANCE.getClass();
                    SharedPreferences.Editor edit = AppPreferences.prefs.edit();
                    // 0 stands for sort by name and 1 for sort by date. apply updates the
                    // in-memory preferences at once and writes to disk in the background, so a
                    // read right after it already sees the new value.
                    edit.putInt("pref_files_sort", 0);
                    edit.apply();
                    filesFragment.getViewModel().refreshRoot();
                    return true;
                }
                if (itemId == R.id.menu_sort_by_date) {
                    AppPreferences.INSTANCE.getClass();
                    SharedPreferences.Editor edit2 = AppPreferences.prefs.edit();
                    edit2.putInt("pref_files_sort", 1);
                    edit2.apply();
                    filesFragment.getViewModel().refreshRoot();
                    return true;
                }
                // Returning false leaves an unrecognized item unhandled by this listener.
                return false;
        }
        int itemId2 = menuItem.getItemId();
        FilesFragment filesFragment2 = this.owner;
        if (itemId2 == R.id.menu_show_pdf_files) {
            // The stored value is the opposite of the item's current checked state, so each click
            // toggles that filter. The other five filter items work the same way with their own
            // keys.
            filesFragment2.setPreference("pref_show_pdf_files", !menuItem.isChecked());
            return true;
        }
        if (itemId2 == R.id.menu_show_hvn_files) {
            filesFragment2.setPreference("pref_show_hvn_files", !menuItem.isChecked());
            return true;
        }
        if (itemId2 == R.id.menu_show_backup_files) {
            filesFragment2.setPreference("pref_show_backup_files", !menuItem.isChecked());
            return true;
        }
        if (itemId2 == R.id.menu_show_sp_files) {
            filesFragment2.setPreference("pref_show_sp_files", !menuItem.isChecked());
            return true;
        } else if (itemId2 == R.id.menu_show_image_files) {
            filesFragment2.setPreference("pref_show_image_files", !menuItem.isChecked());
            return true;
        } else {
            if (itemId2 == R.id.menu_show_other_files) {
                filesFragment2.setPreference("pref_show_other_files", !menuItem.isChecked());
                return true;
            }
            // A filter-kind listener returns false for any item that is not one of the six
            // toggles.
            return false;
        }
    }
}
