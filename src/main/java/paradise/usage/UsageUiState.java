/*
 * Immutable state of the usage screen: fabric and size text, the list rows, the sort column and
 * direction, and a loading flag. copy$default builds an updated state by taking each field either
 * from its argument or from the old state, chosen by a bit mask. The fabric and size strings may
 * be null, while the sort fields are checked on construction.
 */
package paradise.usage;

import java.util.Arrays;

import paradise.itemview.ColumnId;
import paradise.itemview.SortOrder;

public final class UsageUiState {
    public final String fabricInfo;
    public final boolean loading;
    public final ColumnId sortCellId;
    public final SortOrder sortOrder;
    public final String sizeInfo;
    /**
     * Held as given; the constructor does not copy the array.
     */
    public final UsageListItemUiState[] usageResult;

    public UsageUiState(String fabricInfo, String sizeInfo, UsageListItemUiState[] usageResult, ColumnId sortCellId, SortOrder sortOrder, boolean loading) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(sortCellId, "sortCellId");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(sortOrder, "sortOrder");
        this.fabricInfo = fabricInfo;
        this.sizeInfo = sizeInfo;
        this.usageResult = usageResult;
        this.sortCellId = sortCellId;
        this.sortOrder = sortOrder;
        this.loading = loading;
    }

    /**
     * Bit 1 is fabricInfo, 2 sizeInfo, 4 usageResult, 8 sortCellId, 16 sortOrder and 32 loading; a
     * set bit keeps the old value and ignores the argument. Example: mask 60 keeps the last four
     * fields and takes new fabric and size text.
     */
    public static UsageUiState copy$default(UsageUiState usageUiState, String fabricInfo, String sizeInfo, UsageListItemUiState[] usageResult, ColumnId sortCellId, SortOrder sortOrder, boolean loading, int mask) {
        if ((mask & 1) != 0) {
            fabricInfo = usageUiState.fabricInfo;
        }
        if ((mask & 2) != 0) {
            sizeInfo = usageUiState.sizeInfo;
        }
        if ((mask & 4) != 0) {
            usageResult = usageUiState.usageResult;
        }
        if ((mask & 8) != 0) {
            sortCellId = usageUiState.sortCellId;
        }
        if ((mask & 16) != 0) {
            sortOrder = usageUiState.sortOrder;
        }
        if ((mask & 32) != 0) {
            loading = usageUiState.loading;
        }
        usageUiState.getClass();
        // Checked after the mask is applied, so a null argument passes when its bit is set and the
        // old value is non-null.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(usageResult, "usageResult");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(sortCellId, "sortCellId");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(sortOrder, "sortOrder");
        return new UsageUiState(fabricInfo, sizeInfo, usageResult, sortCellId, sortOrder, loading);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof UsageUiState)) {
            return false;
        }
        UsageUiState usageUiState = (UsageUiState) other;
        // areEqual on the arrays falls back to the array's own equals, which is identity, so two
        // states holding different arrays with the same rows are unequal.
        return kotlin.jvm.internal.Intrinsics.areEqual(this.fabricInfo, usageUiState.fabricInfo) && kotlin.jvm.internal.Intrinsics.areEqual(this.sizeInfo, usageUiState.sizeInfo) && kotlin.jvm.internal.Intrinsics.areEqual(this.usageResult, usageUiState.usageResult) && this.sortCellId == usageUiState.sortCellId && this.sortOrder == usageUiState.sortOrder && this.loading == usageUiState.loading;
    }

    @Override
    public final int hashCode() {
        // A null fabric info or size info hashes as zero.
        return Boolean.hashCode(this.loading) + ((this.sortOrder.hashCode() + ((this.sortCellId.hashCode() + ((Arrays.hashCode(this.usageResult) + ((this.fabricInfo == null ? 0 : this.fabricInfo.hashCode()) * 31 + (this.sizeInfo == null ? 0 : this.sizeInfo.hashCode())) * 31) * 31)) * 31)) * 31);
    }

    @Override
    public final String toString() {
        String usageResultText = Arrays.toString(this.usageResult);
        StringBuilder sb = new StringBuilder("UsageUiState(fabricInfo=");
        sb.append(this.fabricInfo);
        sb.append(", sizeInfo=");
        sb.append(this.sizeInfo);
        sb.append(", usageResult=");
        sb.append(usageResultText);
        sb.append(", sortCellId=");
        sb.append(this.sortCellId);
        sb.append(", sortOrder=");
        sb.append(this.sortOrder);
        sb.append(", loading=");
        sb.append(this.loading);
        sb.append(")");
        return sb.toString();
    }
}
