/*
 * Immutable snapshot pairing a list of PurchaseItem with a donation count. Equality and hashing
 * cover both values, and the list is compared by its own equals.
 */
package paradise.billing2;

import java.util.List;

public final class PurchaseState {

    public final List<PurchaseItem> items;
    public final int donatesCount;

    public PurchaseState(List<PurchaseItem> items, int donatesCount) {
        this.items = items;
        this.donatesCount = donatesCount;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PurchaseState)) {
            return false;
        }
        PurchaseState purchaseState = (PurchaseState) obj;
        return kotlin.jvm.internal.Intrinsics.areEqual(this.items, purchaseState.items) && this.donatesCount == purchaseState.donatesCount;
    }

    @Override
    public final int hashCode() {
        // hash = items.hashCode()*31 + donatesCount; for example, a list hash of 2 with count 5
        // gives 67.
        return Integer.hashCode(this.donatesCount) + (this.items.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "PurchaseState(items=" + this.items + ", donatesCount=" + this.donatesCount + ")";
    }
}
