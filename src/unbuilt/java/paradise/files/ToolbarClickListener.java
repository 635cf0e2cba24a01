package paradise.files;

import android.content.SharedPreferences;
import android.view.View;

import com.garrorel.crossstitch.R;

import java.io.File;

import paradise.config2.AppPreferences;
import paradise.fabric.PopupMenuFunction;
import paradise.kotlin.Intrinsics;
import paradise.reflection.PropertyRef;
import paradise.state.StateHolder;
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
        switch (this.action) {
            case 0:
                {
                    PropertyRef[] delegates = FilesFragment.delegates;
                    FileBrowserViewModel viewModel = this.owner.getViewModel();
                    // Keeps at least one column. For example, 1 - 1 = 0 becomes 1.
                    int max = Math.max(((FileBrowserUiState) viewModel.viewState.flow.getValue()).gridSpanCount - 1, 1);
                    StateHolder stateFlow = viewModel.stateFlow;
                    Object value;
                    // Compare-and-set retry loop, so a concurrent state update is not overwritten.
                    // Mask 247 replaces only the span count argument of copy.
                    do {
                        value = stateFlow.getValue();
                    } while (!stateFlow.compareAndSet(value, FileBrowserUiState.copy((FileBrowserUiState) value, null, null, null, max, null, false, null, 0, 247)));
                    AppPreferences.INSTANCE.getClass();
                    SharedPreferences.Editor editor = AppPreferences.prefs.edit();
                    editor.putInt("pref_files_columns", max);
                    editor.apply();
                    return;
                }
            case 1:
                {
                    PropertyRef[] delegates = FilesFragment.delegates;
                    FileBrowserViewModel viewModel = this.owner.getViewModel();
                    // Capped at the largest column count the screen supports.
                    int min = Math.min(((FileBrowserUiState) viewModel.viewState.flow.getValue()).gridSpanCount + 1, FileBrowserViewModel.computeColumnCount());
                    StateHolder stateFlow = viewModel.stateFlow;
                    Object value;
                    do {
                        value = stateFlow.getValue();
                    } while (!stateFlow.compareAndSet(value, FileBrowserUiState.copy((FileBrowserUiState) value, null, null, null, min, null, false, null, 0, 247)));
                    AppPreferences.INSTANCE.getClass();
                    SharedPreferences.Editor editor = AppPreferences.prefs.edit();
                    editor.putInt("pref_files_columns", min);
                    editor.apply();
                    return;
                }
            case 2:
                {
                    PropertyRef[] delegates = FilesFragment.delegates;
                    Intrinsics.checkNotNull(view);
                    byte[] data = AppUtils.DATA;
                    AppUtils.showPopupMenu(view, null, R.menu.filter_files_menu, new PopupMenuFunction(5), new FilesMenuItemListener(this.owner, 1));
                    return;
                }
            case 3:
                {
                    PropertyRef[] delegates = FilesFragment.delegates;
                    FileBrowserViewModel viewModel = this.owner.getViewModel();
                    FileBrowserViewModel.setRootDir(viewModel, viewModel.appDir, 14);
                    return;
                }
            case 4:
                {
                    PropertyRef[] delegates = FilesFragment.delegates;
                    FileBrowserViewModel viewModel = this.owner.getViewModel();
                    File file = ((FileBrowserUiState) viewModel.viewState.flow.getValue()).currentDir;
                    File parentFile = file.getParentFile();
                    // Moves up to the parent only when it can be read and the current directory is
                    // not a storage root. Otherwise, with more than one volume, it shows the
                    // pseudo-directory that lists the volumes.
                    if (parentFile != null && parentFile.canRead() && !viewModel.isStorageRoot(file)) {
                        FileBrowserViewModel.setRootDir(viewModel, parentFile, 12);
                    } else if (viewModel.storageRoots.size() > 1) {
                        FileBrowserViewModel.setRootDir(viewModel, new File("VOLUMES"), 14);
                    }
                    return;
                }
            case 5:
                {
                    PropertyRef[] delegates = FilesFragment.delegates;
                    FileBrowserViewModel viewModel = this.owner.getViewModel();
                    FileBrowserViewModel.setRootDir(viewModel, viewModel.downloadDir, 14);
                    return;
                }
            case 6:
                {
                    PropertyRef[] delegates = FilesFragment.delegates;
                    this.owner.getViewModel().refreshRoot();
                    return;
                }
            default:
                {
                    PropertyRef[] delegates = FilesFragment.delegates;
                    byte[] data = AppUtils.DATA;
                    AppUtils.showPopupMenu(view, null, R.menu.files_sort_menu, new PopupMenuFunction(4), new FilesMenuItemListener(this.owner, 0));
                    return;
                }
        }
    }
}
