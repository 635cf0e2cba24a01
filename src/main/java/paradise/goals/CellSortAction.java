package paradise.goals;

import android.content.SharedPreferences;


import java.util.Arrays;

import paradise.config2.AppPreferences;
import kotlin.jvm.internal.Intrinsics;
import com.garrorel.crossstitch.ui.common.table.GoalsListHeaderView;
import com.garrorel.crossstitch.ui.dialogs.goals_list.GoalsListDialog;

import kotlin.collections.CollectionsKt;
import paradise.binding.RadioGroupBinding;
import paradise.util.StorageHelper;
import paradise.usage.UsageFragment;
import paradise.usage.UsageUiState;
import paradise.usage.UsageViewModel;
import paradise.itemview.ColumnId;
import paradise.itemview.SortOrder;
import androidx.fragment.app.Fragment;
import paradise.materials.MaterialsFragment;
import paradise.materials.MaterialsState;
import paradise.materials.MaterialsViewModel;
import paradise.pattern.PatternDocument;
import paradise.pattern.SortComparator;
import kotlinx.coroutines.flow.MutableStateFlow;
import paradise.table.CellClickListener;

/**
 * Header-cell click handler shared by three screens. kind picks the owner type: 0 casts owner to
 * GoalsListDialog, 1 to MaterialsFragment, any other value to UsageFragment. A mismatched owner
 * throws ClassCastException.
 */
public final class CellSortAction implements CellClickListener {

    public final int kind;
    public final Fragment owner;


    public CellSortAction(int kind, Fragment owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final boolean onCellClick(ColumnId cellId) {
        SortOrder desc = SortOrder.DESC;
        SortOrder asc = SortOrder.ASC;

        switch (this.kind) {
            case 0: {
                GoalsListDialog adapter = (GoalsListDialog) this.owner;
                Intrinsics.checkNotNullParameter(cellId, "cellId");
                GoalsListAdapter itemsList = adapter.adapter;
                // Clicking the column already sorted on flips the direction. Clicking another
                // column keeps the current direction. For example, Name ASC then a click on Name
                // gives Name DESC, and a following click on Limit gives Limit DESC.
                if (itemsList.sortColumn == cellId) {
                    itemsList.sortOrder = itemsList.sortOrder == asc ? desc : asc;
                }
                itemsList.sortColumn = cellId;
                StorageHelper.logInfo("GoalsListRVAdapter", "sortList");
                GoalsListAdapter sorted = itemsList;
                // sortedWith builds a new list rather than sorting in place, so the adapter's
                // reference is replaced. Any row can move, hence the full notifyDataSetChanged.
                sorted.goals = CollectionsKt.sortedWith((Iterable) sorted.goals, new ComparatorWrapper(sorted, 0));
                itemsList.notifyDataSetChanged();
                RadioGroupBinding headerBinding = adapter.binding;
                // The binding is non-null only while the dialog's view exists; checkNotNull throws
                // otherwise.
                Intrinsics.checkNotNull(headerBinding);
                ((GoalsListHeaderView) headerBinding.checkBox).setSortState(itemsList.sortColumn, itemsList.sortOrder);
                break;
            }
            case 1: {
                MaterialsFragment header = (MaterialsFragment) this.owner;
                Intrinsics.checkNotNullParameter(cellId, "cellId");
                MaterialsViewModel activity = header.getViewModel();
                MutableStateFlow adapter = activity.uiState;
                MutableStateFlow itemsList = activity.uiState;
                // Same toggle rule as case 0, read from the current state value.
                SortOrder index = ((MaterialsState) itemsList.getValue()).sortColumn == cellId ? ((MaterialsState) itemsList.getValue()).sortOrder == asc ? desc : asc : ((MaterialsState) itemsList.getValue()).sortOrder;
                // The chosen column and direction are saved by enum name. Renaming a ColumnId or
                // SortOrder constant changes the stored strings. apply() writes asynchronously.
                SharedPreferences.Editor edit = AppPreferences.prefs.edit();
                edit.putString("palette_dialog_sort_cell", cellId.name());
                edit.putString("palette_dialog_sort_order", index.name());
                edit.apply();
                PatternDocument pattern = activity.document;
                Intrinsics.checkNotNullParameter(pattern, "<this>");
                // Both arrays are sorted in place with the same comparator, so they end up in the
                // same order.
                Arrays.sort(pattern.materials, new SortComparator(index, cellId, 0));
                Arrays.sort(pattern.selectedMaterials, new SortComparator(index, cellId, 0));
                Object current;
                MaterialsState updated;
                // Retry until compareAndSet succeeds, so a concurrent update to the flow is
                // re-copied rather than overwritten. Mask 19 leaves bits 2 and 3 clear, so only
                // the column and order arguments replace fields; the rest are kept from current.
                do {
                    current = adapter.getValue();
                    updated = MaterialsState.copy((MaterialsState) current, null, null, cellId, index, false, 19);
                } while (!adapter.compareAndSet(current, updated));
                activity.refresh();
                break;
            }
            default: {
                UsageFragment activity = (UsageFragment) this.owner;
                Intrinsics.checkNotNullParameter(cellId, "cellId");
                UsageViewModel adapter = (UsageViewModel) activity.usageViewModel.getValue();
                MutableStateFlow itemsList = adapter.state;
                SortOrder index = ((UsageUiState) itemsList.getValue()).sortCellId == cellId ? ((UsageUiState) itemsList.getValue()).sortOrder == asc ? desc : asc : ((UsageUiState) itemsList.getValue()).sortOrder;
                adapter.items = CollectionsKt.sortedWith((Iterable) adapter.items, new SortComparator(index, cellId, 1));
                MutableStateFlow header = adapter.state;
                Object current;
                UsageUiState updated;
                do {
                    current = header.getValue();
                    // Mask 35 leaves bits 2, 3 and 4 clear, so materials, column and order are
                    // replaced and the other fields are kept.
                    updated = UsageUiState.copy$default((UsageUiState) current, null, null, adapter.getMaterials(), cellId, index, false, 35);
                } while (!header.compareAndSet(current, updated));
                break;
            }
        }
        // The click is always reported as handled.
        return true;
    }
}
