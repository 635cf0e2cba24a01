package paradise.files;

import android.content.SharedPreferences;
import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import com.garrorel.crossstitch.R;
import com.garrorel.crossstitch.ui.fragments.FilesFragment;

import paradise.config2.AppPreferences;

/**
 * One listener serves two menus, chosen by kind: 0 is the sort menu, any other value is the
 * file-type filter menu. Item ids that match neither branch are ignored.
 */
public final class FilesMenuItemListener implements PopupMenu.OnMenuItemClickListener {

    public final int kind;
    public final FilesFragment owner;

    public FilesMenuItemListener(FilesFragment filesFragment, int i) {
        this.kind = i;
        this.owner = filesFragment;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        switch (this.kind) {
            case 0:
                int itemId = menuItem.getItemId();
                FilesFragment filesFragment = this.owner;
                if (itemId == R.id.menu_sort_by_name) {
                    AppPreferences.INSTANCE.getClass();
                    SharedPreferences.Editor edit = AppPreferences.prefs.edit();
                    // Sort codes stored under "pref_files_sort" are 0 for name and 1 for date. The
                    // preference is written before the page reloads its folder so the reload can
                    // read the new order.
                    edit.putInt("pref_files_sort", 0);
                    edit.apply();
                    filesFragment.adapter.loadDirectory(filesFragment.adapter.rootDir);
                    return true;
                }
                if (itemId == R.id.menu_sort_by_date) {
                    AppPreferences.INSTANCE.getClass();
                    SharedPreferences.Editor edit2 = AppPreferences.prefs.edit();
                    edit2.putInt("pref_files_sort", 1);
                    edit2.apply();
                    filesFragment.adapter.loadDirectory(filesFragment.adapter.rootDir);
                    return true;
                }
                // Other ids in the sort menu do nothing; no preference is written and nothing is
                // refreshed.
                return false;
        }
        // the file-type filter menu (the other kinds) waits with the Gen B files page in FilesMenuItemListener.2.java
        return false;
    }
}
