package paradise.favorites;

import android.content.SharedPreferences;
import android.view.View;

import com.garrorel.crossstitch.R;

import paradise.config2.AppPreferences;
import paradise.flow.MutableStateFlow;
import paradise.fabric.PopupMenuFunction;
import paradise.reflect.KProperty;
import paradise.sorting.SortChangeListener;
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
                KProperty[] properties = FavoritesTabFragment.properties;
                ColumnsController columnsController = fragment.getColumnsController();
                GridState gridState = (GridState) columnsController.uiState.flow.getValue();
                // Never drops below one column, so pressing minus at 1 leaves the count at 1.
                int max = Math.max(gridState.columns - 1, 1);
                MutableStateFlow stateFlow = columnsController.mutableUiState;
                Object value;
                // retry until the compare-and-set succeeds
                do {
                    // Re-reads the state on each pass so that a concurrent update to other
                    // GridState fields is not overwritten; only the column count changes.
                    value = stateFlow.getValue();
                } while (!stateFlow.compareAndSet(value, GridState.copy$default((GridState) value, null, max, null, false, 13)));
                AppPreferences.INSTANCE.getClass();
                SharedPreferences.Editor edit = AppPreferences.prefs.edit();
                // The new count is saved so it survives a restart, and it is written after the
                // in-memory state has changed.
                edit.putInt("pref_processes_columns", max);
                edit.apply();
                return;
            case 1:
                KProperty[] properties2 = FavoritesTabFragment.properties;
                ColumnsController columnsController2 = fragment.getColumnsController();
                GridState gridState2 = (GridState) columnsController2.uiState.flow.getValue();
                // Upper bound comes from ColumnsController.getMaxColumns(), so pressing plus at
                // the limit stores the same value again.
                int min = Math.min(gridState2.columns + 1, ColumnsController.getMaxColumns());
                MutableStateFlow stateFlow2 = columnsController2.mutableUiState;
                Object value2;
                // retry until the compare-and-set succeeds
                do {
                    value2 = stateFlow2.getValue();
                } while (!stateFlow2.compareAndSet(value2, GridState.copy$default((GridState) value2, null, min, null, false, 13)));
                AppPreferences.INSTANCE.getClass();
                SharedPreferences.Editor edit2 = AppPreferences.prefs.edit();
                edit2.putInt("pref_processes_columns", min);
                edit2.apply();
                return;
            default:
                KProperty[] properties3 = FavoritesTabFragment.properties;
                byte[] keyHash = AppUtils.cachedKeyHash;
                // Sort choices from favorites_sort_menu are passed to SortChangeListener for this
                // fragment.
                AppUtils.showPopupMenu(view, null, R.menu.favorites_sort_menu, new PopupMenuFunction(2), new SortChangeListener(fragment, 6));
                return;
        }
    }
}
