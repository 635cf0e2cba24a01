package paradise.files;

import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.garrorel.crossstitch.R;
import com.garrorel.crossstitch.ui.fragments.FilesFragment;

import kotlin.Unit;
import paradise.config2.AppPreferences;
import paradise.util.AppUtils;

/**
 * The action selects the toolbar button behavior. Column changes update the view model state and
 * also save the value to preferences.
 */
public final class ToolbarClickListener implements View.OnClickListener {
    public final int action;
    public final FilesFragment owner;

    public ToolbarClickListener(FilesFragment filesFragment, int i) {
        this.action = i;
        this.owner = filesFragment;
    }

    @Override
    public final void onClick(View view) {
        // actions 0-6 (the Gen B page's other toolbar buttons) wait in ToolbarClickListener.2.java
        switch (this.action) {
            default:
                {
                    // The menu checks the current sort (kind 4 of the merged fabric/PopupMenuFunction).
                    AppUtils.INSTANCE.showPopupMenu(view, null, R.menu.files_sort_menu, menu -> {
                        checkSortItem(menu);
                        return Unit.INSTANCE;
                    }, new FilesMenuItemListener(this.owner, 0));
                    return;
                }
        }
    }

    /** The file sort ordinal 0 checks sort by name and 1 checks sort by date. */
    static void checkSortItem(Menu menu) {
        int[] ids = {R.id.menu_sort_by_name, R.id.menu_sort_by_date};
        MenuItem item = menu.findItem(ids[AppPreferences.getFilesSort().ordinal()]);
        if (item != null) {
            item.setChecked(true);
        }
    }
}
