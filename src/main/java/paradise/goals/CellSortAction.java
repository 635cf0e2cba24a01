/*
 * Handles a click on a sortable table header cell and re-sorts one of three lists, chosen by kind:
 * 0 for the goals list dialog, 1 for the materials fragment, and any other value for the usage
 * fragment. In every branch, clicking the column already sorted on flips the order, while clicking
 * a different column keeps the current order. Kind 0 sorts the adapter's goals and updates the
 * header view. Kind 1 saves the choice to preferences, sorts the document's material arrays and
 * publishes a copied state. The default branch sorts the view model's items and publishes a copied
 * state.
 */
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

public final class CellSortAction implements CellClickListener {

    /**
     * Chooses the branch in onCellClick and fixes the type owner is cast to, so owner must match
     * kind or the cast throws ClassCastException.
     */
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
                GoalsListDialog dialog = (GoalsListDialog) this.owner;
                Intrinsics.checkNotNullParameter(cellId, "cellId");
                GoalsListAdapter adapter = dialog.adapter;
                // Only a repeat click on the current column toggles the order: ASC becomes DESC,
                // and any other order becomes ASC.
                if (adapter.sortColumn == cellId) {
                    adapter.sortOrder = adapter.sortOrder == asc ? desc : asc;
                }
                // The column is stored after the toggle check, so that check compared against the
                // previous column.
                adapter.sortColumn = cellId;
                StorageHelper.logInfo("GoalsListRVAdapter", "sortList");
                GoalsListAdapter sorted = adapter;
                // ComparatorWrapper kind 0 reads sortColumn and sortOrder from the adapter at
                // compare time, so both must be set before this call; the sorted copy replaces the
                // list reference.
                sorted.goals = CollectionsKt.sortedWith((Iterable) sorted.goals, new ComparatorWrapper(sorted, 0));
                // A sort can move every row, so the whole list is rebound rather than single
                // items.
                adapter.notifyDataSetChanged();
                RadioGroupBinding headerBinding = dialog.binding;
                Intrinsics.checkNotNull(headerBinding);
                ((GoalsListHeaderView) headerBinding.checkBox).setSortState(adapter.sortColumn, adapter.sortOrder);
                break;
            }
            case 1: {
                MaterialsFragment fragment = (MaterialsFragment) this.owner;
                Intrinsics.checkNotNullParameter(cellId, "cellId");
                MaterialsViewModel viewModel = fragment.getViewModel();
                MutableStateFlow flow = viewModel.uiState;
                MutableStateFlow stateFlow = viewModel.uiState;
                // For example, if the state is sorted by Name ASC, clicking Name gives DESC;
                // clicking any other column keeps ASC and only moves the sort to that column.
                SortOrder order = ((MaterialsState) stateFlow.getValue()).sortColumn == cellId ? ((MaterialsState) stateFlow.getValue()).sortOrder == asc ? desc : asc : ((MaterialsState) stateFlow.getValue()).sortOrder;
                // The column and order are stored by enum name; apply() writes to disk
                // asynchronously and does not report failure.
                SharedPreferences.Editor edit = AppPreferences.prefs.edit();
                edit.putString("palette_dialog_sort_cell", cellId.name());
                edit.putString("palette_dialog_sort_order", order.name());
                edit.apply();
                PatternDocument pattern = viewModel.document;
                Intrinsics.checkNotNullParameter(pattern, "<this>");
                // Both arrays are sorted with the same order and column, so the full list and the
                // selection stay in matching order.
                Arrays.sort(pattern.materials, new SortComparator(order, cellId, 0));
                Arrays.sort(pattern.selectedMaterials, new SortComparator(order, cellId, 0));
                Object current;
                MaterialsState updated;
                // Retry until compareAndSet succeeds, so a concurrent update to the flow is
                // re-copied rather than overwritten. Mask 19 leaves bits 2 and 3 clear, so only
                // the column and order arguments replace fields; the rest are kept from current.
                do {
                    current = flow.getValue();
                    updated = MaterialsState.copy((MaterialsState) current, null, null, cellId, order, false, 19);
                } while (!flow.compareAndSet(current, updated));
                // Runs after the new state is published, so the refresh sees the new column and
                // order.
                viewModel.refresh();
                break;
            }
            default: {
                UsageFragment fragment = (UsageFragment) this.owner;
                Intrinsics.checkNotNullParameter(cellId, "cellId");
                UsageViewModel viewModel = (UsageViewModel) fragment.usageViewModel.getValue();
                MutableStateFlow stateFlow = viewModel.state;
                // Uses the same toggle rule as the other branches, read from the usage state's
                // sortCellId.
                SortOrder order = ((UsageUiState) stateFlow.getValue()).sortCellId == cellId ? ((UsageUiState) stateFlow.getValue()).sortOrder == asc ? desc : asc : ((UsageUiState) stateFlow.getValue()).sortOrder;
                // Items are re-sorted before the state copy below, which reads getMaterials()
                // afterwards.
                viewModel.items = CollectionsKt.sortedWith((Iterable) viewModel.items, new SortComparator(order, cellId, 1));
                MutableStateFlow flow = viewModel.state;
                Object current;
                UsageUiState updated;
                do {
                    current = flow.getValue();
                    // Uses the same compare-and-set retry as the materials branch; mask 35 has
                    // bits 2, 3 and 4 clear, so the materials, column and order replace fields
                    // while the rest are kept.
                    updated = UsageUiState.copy$default((UsageUiState) current, null, null, viewModel.getMaterials(), cellId, order, false, 35);
                } while (!flow.compareAndSet(current, updated));
                break;
            }
        }
        return true;
    }
}
