/*
 * Handles taps on the file browser's toolbar for a FilesFragment, one action per kind fixed at
 * construction. Kinds 0 and 1 change the grid's column count in the view model's state and save it
 * in preferences. Kinds 3 to 6 move the listing to the app folder, the parent folder or the
 * download folder, or reload it. Kind 2 and any other kind open the filter and sort menus, whose
 * items are checked from saved preferences and handled by FilesMenuItemListener.
 */
package paradise.files;

import android.content.SharedPreferences;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.garrorel.crossstitch.R;

import java.io.File;

import kotlin.Unit;
import kotlinx.coroutines.flow.MutableStateFlow;
import paradise.config2.AppPreferences;
import paradise.util.AppUtils;

public final class ToolbarClickListener implements View.OnClickListener {
    public final int action;
    public final FilesFragment owner;

    public ToolbarClickListener(FilesFragment filesFragment, int i) {
        this.action = i;
        this.owner = filesFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                {
                    FileBrowserViewModel viewModel = this.owner.getViewModel();
                    // One column fewer, never below 1: 3 columns give 2, and 1 stays 1.
                    int max = Math.max(viewModel.getUiState().getValue().gridSpanCount - 1, 1);
                    MutableStateFlow<FileBrowserUiState> stateFlow = viewModel.stateFlow;
                    FileBrowserUiState value;
                    // compareAndSet retries until no other update to the state slipped in between
                    // read and write. Mask 247 leaves only bit 8 clear, so only the fourth value,
                    // the column count, replaces the current one.
                    do {
                        value = stateFlow.getValue();
                    } while (!stateFlow.compareAndSet(value, FileBrowserUiState.copy$default(value, null, null, null, max, null, false, null, 0, 247)));
                    SharedPreferences.Editor editor = AppPreferences.prefs.edit();
                    editor.putInt("pref_files_columns", max);
                    // The count is stored under pref_files_columns, and apply writes it in the
                    // background.
                    editor.apply();
                    return;
                }
            case 1:
                {
                    FileBrowserViewModel viewModel = this.owner.getViewModel();
                    // One column more, capped at maxColumnCount: with a cap of 4, 3 columns give 4
                    // and 4 stays 4.
                    int min = Math.min(viewModel.getUiState().getValue().gridSpanCount + 1, FileBrowserViewModel.Companion.maxColumnCount());
                    MutableStateFlow<FileBrowserUiState> stateFlow = viewModel.stateFlow;
                    FileBrowserUiState value;
                    do {
                        value = stateFlow.getValue();
                    } while (!stateFlow.compareAndSet(value, FileBrowserUiState.copy$default(value, null, null, null, min, null, false, null, 0, 247)));
                    SharedPreferences.Editor editor = AppPreferences.prefs.edit();
                    editor.putInt("pref_files_columns", min);
                    editor.apply();
                    return;
                }
            case 2:
                {
                    // The menu checks the file types shown (kind 5 of the merged fabric/PopupMenuFunction).
                    AppUtils.INSTANCE.showPopupMenu(view, null, R.menu.filter_files_menu, menu -> {
                        checkFilterItems(menu);
                        return Unit.INSTANCE;
                    }, new FilesMenuItemListener(this.owner, 1));
                    return;
                }
            case 3:
                {
                    FileBrowserViewModel viewModel = this.owner.getViewModel();
                    viewModel.applyRootDir(viewModel.appDir, false, false, null);
                    return;
                }
            case 4:
                {
                    FileBrowserViewModel viewModel = this.owner.getViewModel();
                    File file = viewModel.getUiState().getValue().currentDir;
                    File parentFile = file.getParentFile();
                    // Go up only to a readable parent of a folder that is not a storage root.
                    // Otherwise, with more than one storage root the path VOLUMES is opened, and
                    // with one root or none the tap does nothing.
                    if (parentFile != null && parentFile.canRead() && !viewModel.isStorageRoot(file)) {
                        viewModel.applyRootDir(parentFile, false, false, null);
                    } else if (viewModel.storageRoots.size() > 1) {
                        viewModel.applyRootDir(new File("VOLUMES"), false, false, null);
                    }
                    return;
                }
            case 5:
                {
                    FileBrowserViewModel viewModel = this.owner.getViewModel();
                    viewModel.applyRootDir(viewModel.downloadDir, false, false, null);
                    return;
                }
            case 6:
                {
                    this.owner.getViewModel().refreshRoot();
                    return;
                }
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
        // The ordinal indexes ids directly, so only sorts with ordinals 0 and 1 have a menu item.
        MenuItem item = menu.findItem(ids[AppPreferences.getFilesSort().ordinal()]);
        // A menu without that item is left as it is.
        if (item != null) {
            item.setChecked(true);
        }
    }

    /** Each file type is checked as the listing's filter (EntryFileFilter mode 0) reads it, with the same defaults. */
    static void checkFilterItems(Menu menu) {
        // Unset preferences show PDF, backup and sp files and hide hvn, image and other files.
        menu.findItem(R.id.menu_show_pdf_files).setChecked(AppPreferences.prefs.getBoolean("pref_show_pdf_files", true));
        menu.findItem(R.id.menu_show_hvn_files).setChecked(AppPreferences.prefs.getBoolean("pref_show_hvn_files", false));
        menu.findItem(R.id.menu_show_backup_files).setChecked(AppPreferences.prefs.getBoolean("pref_show_backup_files", true));
        menu.findItem(R.id.menu_show_sp_files).setChecked(AppPreferences.prefs.getBoolean("pref_show_sp_files", true));
        menu.findItem(R.id.menu_show_image_files).setChecked(AppPreferences.prefs.getBoolean("pref_show_image_files", false));
        menu.findItem(R.id.menu_show_other_files).setChecked(AppPreferences.prefs.getBoolean("pref_show_other_files", false));
    }
}
