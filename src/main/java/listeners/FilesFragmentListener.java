package listeners;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.garrorel.crossstitch.MainActivity;
import com.garrorel.crossstitch.R;
import com.garrorel.crossstitch.ui.adapters.FilesRVAdapter;
import com.garrorel.crossstitch.ui.fragments.FilesFragment;

import java.io.File;
import java.io.FileOutputStream;

import fileutil.FileUtils;
import helpers.AppExecutors;
import loader.PatternLoader;
import paradise.data.PatternSaver;
import tasks.PatternInfoTask;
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
            FilesFragment.addToFavorites(file, () -> adapter.notifyItemChanged(adapter.indexOfFile(file)));
        } else if (id == R.id.menu_delete_file) {
            DialogUtils.showConfirmDialog(R.string.ask_delete_title, fragment.getContext(), (dialog, which) -> {
                // The list is refreshed only when the delete succeeded; the toast reports either outcome.
                boolean deleted = file.delete();
                if (deleted) {
                    adapter.loadDirectory(adapter.rootDir);
                }
                Toast.makeText(fragment.getContext(), deleted ? R.string.file_deleted_toast : R.string.file_not_deleted_toast, Toast.LENGTH_SHORT).show();
            }, file.getAbsolutePath());
        } else if (id == R.id.menu_convert_to_dize) {
            convertToDize(fragment.requireContext(), file, () -> adapter.loadDirectory(adapter.rootDir));
        } else if (id == R.id.menu_create_preview) {
            createPreview(file);
        } else if (id == R.id.menu_share_file) {
            fragment.shareFile(file.getAbsolutePath());
        } else {
            return false;
        }
        return true;
    }

    /**
     * Draws the pattern into "<file>.png" beside it, off the main thread: 50 pixels per cell of
     * the longer side, at most 4096.
     */
    public void createPreview(File file) {
        FilesRVAdapter adapter = fragment.adapter;
        Toast.makeText(fragment.getContext(), R.string.wait_preview, Toast.LENGTH_SHORT).show();
        AppExecutors.infoExecutor.execute(() -> {
            File png = new File(file.getAbsolutePath() + ".png");
            boolean saved;
            try {
                Bitmap cells = PatternInfoTask.thumbnail(PatternLoader.load(file, false));
                int longer = Math.max(cells.getWidth(), cells.getHeight());
                float scale = Math.min(50 * longer, 4096) / (float) longer;
                Bitmap preview = Bitmap.createScaledBitmap(cells, Math.max(1, Math.round(cells.getWidth() * scale)),
                        Math.max(1, Math.round(cells.getHeight() * scale)), false);
                try (FileOutputStream out = new FileOutputStream(png)) {
                    saved = preview.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
            } catch (Exception e) {
                e.printStackTrace();
                saved = false;
            }
            boolean done = saved;
            adapter.mainHandler.post(() -> Toast.makeText(adapter.context,
                    done ? adapter.context.getString(R.string.preview_saved, png.getName()) : adapter.context.getString(R.string.preview_error),
                    Toast.LENGTH_SHORT).show());
        });
    }

    /**
     * Saves the pattern as a .dize beside it, off the main thread (a Pro action: its menu items
     * are enabled for Pro only). An existing .dize of that name is left alone.
     */
    public static void convertToDize(Context context, File file, Runnable onSaved) {
        Handler main = new Handler(Looper.getMainLooper());
        AppExecutors.infoExecutor.execute(() -> {
            File dize = new File(file.getParentFile(), DialogUtils.getFileTitle(file.getAbsolutePath()) + ".dize");
            boolean saved = false;
            try {
                if (!dize.exists()) {
                    PatternSaver.save(PatternLoader.load(file, false), dize, null);
                    saved = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            boolean done = saved;
            main.post(() -> {
                Toast.makeText(context, done ? context.getString(R.string.converted_to_dize, dize.getName())
                        : context.getString(R.string.convert_to_dize_error), Toast.LENGTH_SHORT).show();
                if (done) onSaved.run();
            });
        });
    }
}
