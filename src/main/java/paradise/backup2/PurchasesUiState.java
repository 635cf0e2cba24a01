/*
 * Immutable screen state for the purchases dialog: the list of rows plus two flags for whether
 * RuStore must be installed or signed into. copy builds a changed instance under a bit mask.
 * equals, hashCode and toString work over the three stored values.
 */
package paradise.backup2;

import java.util.ArrayList;
import java.util.List;

public final class PurchasesUiState {
    public final boolean needAuthInRuStore;
    public final boolean needInstallRuStore;
    public final List purchases;

    public PurchasesUiState(List purchases, boolean needInstallRuStore, boolean needAuthInRuStore) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(purchases, "purchases");
        this.purchases = purchases;
        this.needInstallRuStore = needInstallRuStore;
        this.needAuthInRuStore = needAuthInRuStore;
    }

    /**
     * The list argument is always used. Bit 2 of mask keeps the old needInstallRuStore and bit 4
     * keeps the old needAuthInRuStore; otherwise the passed value wins. With mask 6 only the list
     * changes; with mask 0 all three come from the arguments.
     */
    public static PurchasesUiState copy(PurchasesUiState purchasesUiState, ArrayList list, boolean needInstallRuStore, boolean needAuthInRuStore, int mask) {
        return new PurchasesUiState(list, (mask & 2) != 0 ? purchasesUiState.needInstallRuStore : needInstallRuStore, (mask & 4) != 0 ? purchasesUiState.needAuthInRuStore : needAuthInRuStore);
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof PurchasesUiState) {
                PurchasesUiState purchasesUiState = (PurchasesUiState) obj;
                if (kotlin.jvm.internal.Intrinsics.areEqual(this.purchases, purchasesUiState.purchases) && this.needInstallRuStore == purchasesUiState.needInstallRuStore && this.needAuthInRuStore == purchasesUiState.needAuthInRuStore) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // The two Boolean.hashCode(false) terms are constants at the places where toString prints
        // showRuStoreControls and loading, so they never tell states apart.
        return Boolean.hashCode(false) + (((((this.purchases.hashCode() * 31) + Boolean.hashCode(this.needInstallRuStore)) * 31 + Boolean.hashCode(this.needAuthInRuStore)) * 31 + Boolean.hashCode(false)) * 31);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("PurchasesUiState(purchases=");
        sb.append(this.purchases);
        sb.append(", needInstallRuStore=");
        sb.append(this.needInstallRuStore);
        sb.append(", needAuthInRuStore=");
        sb.append(this.needAuthInRuStore);
        sb.append(", showRuStoreControls=false, loading=false)");
        return sb.toString();
    }
}
