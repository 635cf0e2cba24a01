/*
 * Adapts the sessions dialog to a table header's cell-click callback. A click on a column sets or
 * flips the sort on the dialog's adapter, re-sorts the session rows in place and shows the new
 * column and order in the header. Equality and hash code are delegated to a Kotlin function
 * reference bound to the dialog's onCellClick, so two adapters whose references match compare
 * equal and hash alike.
 */
package paradise.sessions;

import com.garrorel.crossstitch.ui.common.table.SessionsListHeaderView;
import com.garrorel.crossstitch.ui.dialogs.sessions_list.SessionsDialog;

import kotlin.Function;
import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import paradise.binding.FabricPopupBinding;
import paradise.itemview.ColumnId;
import paradise.itemview.SortOrder;
import paradise.table.CellClickListener;

public final class CellClickReference implements CellClickListener, FunctionAdapter {
    public final SessionsDialog dialog;

    public CellClickReference(SessionsDialog sessionsDialog) {
        this.dialog = sessionsDialog;
    }

    // Clicking the current sort column flips the order; any other column becomes the sort column.
    @Override // paradise.table.CellClickListener
    public final boolean onCellClick(ColumnId p0) {
        Intrinsics.checkNotNullParameter(p0, "p0");
        SessionsDialog sessionsDialog = this.dialog;
        SessionsAdapter sessionsAdapter = sessionsDialog.adapter;
        // The order flips only when the current column is clicked again: ASC becomes DESC, and
        // anything else becomes ASC.
        if (sessionsAdapter.sortColumn == p0) {
            sessionsAdapter.sortOrder = sessionsAdapter.sortOrder == SortOrder.ASC ? SortOrder.DESC : SortOrder.ASC;
        }
        sessionsAdapter.sortColumn = p0;
        // Sorting runs after the sort column and order are updated, and notifyDataSetChanged then
        // redraws every row.
        ArraysKt.sortWith(sessionsAdapter.sessionStates, sessionsAdapter.comparator);
        sessionsAdapter.notifyDataSetChanged();
        FabricPopupBinding fabricPopupBinding = sessionsDialog.binding;
        // checkNotNull throws if the binding is null.
        Intrinsics.checkNotNull(fabricPopupBinding);
        ((SessionsListHeaderView) fabricPopupBinding.header).showSortOrder(sessionsAdapter.sortColumn, sessionsAdapter.sortOrder);
        return true;
    }

    @Override
    public final boolean equals(Object other) {
        if ((other instanceof CellClickListener) && (other instanceof FunctionAdapter)) {
            return getFunctionDelegate().equals(((FunctionAdapter) other).getFunctionDelegate());
        }
        return false;
    }

    @Override // kotlin.jvm.internal.FunctionAdapter
    public final Function getFunctionDelegate() {
        return new FunctionReferenceImpl(1, this.dialog, SessionsDialog.class, "onCellClick", "onCellClick(Lcom/garrorel/crossstitch/ui/common/table/cells/CellId;)Z", 0);
    }

    @Override
    public final int hashCode() {
        return getFunctionDelegate().hashCode();
    }
}
