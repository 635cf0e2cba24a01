package listeners;

import android.view.View;

import com.garrorel.crossstitch.R;
import com.garrorel.crossstitch.ui.adapters.FilesRVAdapter;
import com.garrorel.crossstitch.ui.fragments.FilesFragment;

import java.io.File;

import utils.DialogUtils;

/** Row listener of the file browser: the rows reach their fragment and the file menu through it. */
public final class FilesFragmentListener implements FilesRVAdapter.ItemActionListener {
    public final FilesFragment fragment;

    public FilesFragmentListener(FilesFragment fragment) {
        this.fragment = fragment;
    }

    /** The file menu of a row: add to the patterns in progress, share. */
    public void showMenu(File file, View anchor) {
        DialogUtils.showPopupMenu(anchor, file.getName(), R.menu.file_menu, item -> {
            int id = item.getItemId();
            if (id == R.id.menu_add_to_favorites) {
                FilesFragment.setAsProgressFile(file);
                return true;
            }
            if (id == R.id.menu_share_file) {
                fragment.shareFile(file.getAbsolutePath());
                return true;
            }
            return false;
        });
    }
}
