package listeners;

import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.garrorel.crossstitch.MainActivity;
import com.garrorel.crossstitch.R;
import com.garrorel.crossstitch.ui.adapters.FilesRVAdapter;
import com.garrorel.crossstitch.ui.fragments.FilesFragment;

import java.io.File;

import fileutil.FileUtils;
import utils.DialogUtils;

/** The files page's handler of row actions: the file menu and what its items do. */
public final class FilesFragmentListener implements FilesRVAdapter.ItemActionListener {
    public final FilesFragment fragment;

    public FilesFragmentListener(FilesFragment fragment) {
        this.fragment = fragment;
    }

    /** Shows the file menu of a row at the anchor; returns the menu shown. */
    public Menu showMenu(File file, View anchor) {
        Menu menu = DialogUtils.showPopupMenu(anchor, file.getName(), R.menu.file_menu, item -> onMenuItemClick(file, item));
        if (FileUtils.getExtension(file.getName(), true).equals("dize")) {
            menu.findItem(R.id.menu_convert_to_dize).setVisible(false);
        }
        // Converting is a Pro feature: others see it greyed out with a "[PRO] " prefix.
        if (!((MainActivity) fragment.getActivity()).isPro()) {
            MenuItem item = menu.findItem(R.id.menu_convert_to_dize);
            item.setEnabled(false);
            item.setTitle("[PRO] " + fragment.getString(R.string.convert_to_dize));
        }
        // Files that are not patterns lose every pattern-only action.
        if (!FileUtils.isPatternFile(file.getName())) {
            menu.findItem(R.id.menu_convert_to_dize).setVisible(false);
            menu.findItem(R.id.menu_add_to_favorites).setVisible(false);
            menu.findItem(R.id.menu_create_preview).setVisible(false);
        }
        return menu;
    }

    public boolean onMenuItemClick(File file, MenuItem item) {
        FilesRVAdapter adapter = fragment.adapter;
        int id = item.getItemId();
        if (id == R.id.menu_add_to_favorites) {
            FilesFragment.setAsProgressFile(file);
            adapter.notifyItemChanged(adapter.indexOfFile(file));
        } else if (id == R.id.menu_delete_file) {
            DialogUtils.showConfirmDialog(R.string.ask_delete_title, fragment.getContext(), (dialog, which) -> {
                // The list is refreshed only when the delete succeeded; the toast reports either outcome.
                boolean deleted = file.delete();
                if (deleted) {
                    adapter.loadDirectory(adapter.rootDir);
                }
                Toast.makeText(fragment.getContext(), deleted ? R.string.file_deleted_toast : R.string.file_not_deleted_toast, Toast.LENGTH_SHORT).show();
            }, file.getAbsolutePath());
        } else if (id == R.id.menu_share_file) {
            fragment.shareFile(file.getAbsolutePath());
        } else {
            return false;
        }
        return true;
    }
}
