package paradise.favorites;

import android.content.SharedPreferences;
import android.view.View;

import com.garrorel.crossstitch.R;

import android.view.Menu;
import android.view.MenuItem;

import kotlin.Unit;
import kotlinx.coroutines.flow.MutableStateFlow;
import paradise.config2.AppPreferences;
import paradise.config2.FavoritesSort;
import paradise.util.AppUtils;

/**
 * Click handler shared by the grid column buttons and the sort button; actionId picks the action,
 * with 0 meaning fewer columns, 1 meaning more, and any other value opening the sort menu.
 */
public final class ColumnButtonListener implements View.OnClickListener {
    public final int actionId;
    public final FavoritesTabFragment fragment;

    public ColumnButtonListener(FavoritesTabFragment fragment, int actionId) {
        this.actionId = actionId;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int actionId = this.actionId;
        FavoritesTabFragment fragment = this.fragment;
        switch (actionId) {
            case 0:
                FavoriteGroupsModel columnsController = fragment.getViewModel();
                FavoritesUiState gridState = columnsController.groupsStore.getValue();
                // Never drops below one column, so pressing minus at 1 leaves the count at 1.
                int max = Math.max(gridState.gridSpanCount - 1, 1);
                MutableStateFlow<FavoritesUiState> stateFlow = columnsController.groupsState;
                Object value;
                // retry until the compare-and-set succeeds
                do {
                    // Re-reads the state on each pass so that a concurrent update to other
                    // GridState fields is not overwritten; only the column count changes.
                    value = stateFlow.getValue();
                } while (!stateFlow.compareAndSet((FavoritesUiState) value, FavoritesUiState.copy$default((FavoritesUiState) value, null, max, null, false, 13)));
                AppPreferences.INSTANCE.getClass();
                SharedPreferences.Editor edit = AppPreferences.prefs.edit();
                // The new count is saved so it survives a restart, and it is written after the
                // in-memory state has changed.
                edit.putInt("pref_processes_columns", max);
                edit.apply();
                return;
            case 1:
                FavoriteGroupsModel columnsController2 = fragment.getViewModel();
                FavoritesUiState gridState2 = columnsController2.groupsStore.getValue();
                // Upper bound comes from FavoriteGroupsModel.calculateColumns(), so pressing plus at
                // the limit stores the same value again.
                int min = Math.min(gridState2.gridSpanCount + 1, FavoriteGroupsModel.Companion.calculateColumns());
                MutableStateFlow<FavoritesUiState> stateFlow2 = columnsController2.groupsState;
                Object value2;
                // retry until the compare-and-set succeeds
                do {
                    value2 = stateFlow2.getValue();
                } while (!stateFlow2.compareAndSet((FavoritesUiState) value2, FavoritesUiState.copy$default((FavoritesUiState) value2, null, min, null, false, 13)));
                AppPreferences.INSTANCE.getClass();
                SharedPreferences.Editor edit2 = AppPreferences.prefs.edit();
                edit2.putInt("pref_processes_columns", min);
                edit2.apply();
                return;
            default:
                // The menu checks the current sort (kind 2 of the merged fabric/PopupMenuFunction); a
                // choice is saved and the list reloads in that order (the click's body, a kind of the
                // merged SortChangeListener, is not in the tree).
                AppUtils.INSTANCE.showPopupMenu(view, null, R.menu.favorites_sort_menu, menu -> {
                    checkSortItem(menu);
                    return Unit.INSTANCE;
                }, item -> {
                    FavoritesSort sort = sortOf(item);
                    if (sort != null) {
                        AppPreferences.setFavoritesSort(sort);
                        fragment.getViewModel().restartCollecting();
                    }
                    return sort != null;
                });
                return;
        }
    }

    /** Checks the item of the current sort: 0 manual, 1 date, 2 progress, 3 name. */
    static void checkSortItem(Menu menu) {
        int[] ids = {R.id.menu_sort_manual, R.id.menu_sort_by_date, R.id.menu_sort_by_progress, R.id.menu_sort_by_name};
        MenuItem item = menu.findItem(ids[AppPreferences.getFavoritesSort().ordinal()]);
        if (item != null) {
            item.setChecked(true);
        }
    }

    static FavoritesSort sortOf(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.menu_sort_manual) return FavoritesSort.MANUAL;
        if (id == R.id.menu_sort_by_date) return FavoritesSort.DATE;
        if (id == R.id.menu_sort_by_progress) return FavoritesSort.PROGRESS;
        if (id == R.id.menu_sort_by_name) return FavoritesSort.NAME;
        return null;
    }
}
