/*
 * Immutable row model for one purchasable product: display text, the two store price strings,
 * flags that decide which controls show, and the product the row buttons hand on. withShowRuStore
 * makes a copy with one flag changed. getPurchaseStatus folds the purchased flag and the purchase
 * record into a status. equals, hashCode and toString give value semantics over the stored fields.
 */
package paradise.backup2;

import paradise.billing2.PurchaseStatus;
import paradise.billing3.PurchaseInfo;
import paradise.billing3.PurchaseOption;

public final class PurchaseUiItem {
    public final String description;
    public final boolean enabled;
    public final String priceGoogleStr;
    public final String priceRuStoreStr;
    public final PurchaseOption product;
    /**
     * May be null. Whether it is present is what lets getPurchaseStatus report CONFIRMED rather
     * than CACHED.
     */
    public final PurchaseInfo purchaseInfo;
    public final boolean purchased;
    public final boolean showRuStore;
    public final boolean showTempPro;
    public final String title;
    public final int titleColor;

    public PurchaseUiItem(String title, String description, PurchaseOption product, String priceGoogleStr, String priceRuStoreStr, boolean enabled, boolean purchased, PurchaseInfo purchaseInfo, boolean showTempPro, boolean showRuStore, int titleColor) {
        // Only the five reference fields are checked; purchaseInfo may be null.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(title, "title");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(description, "description");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(product, "product");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(priceGoogleStr, "priceGoogleStr");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(priceRuStoreStr, "priceRuStoreStr");
        this.title = title;
        this.description = description;
        this.product = product;
        this.priceGoogleStr = priceGoogleStr;
        this.priceRuStoreStr = priceRuStoreStr;
        this.enabled = enabled;
        this.purchased = purchased;
        this.purchaseInfo = purchaseInfo;
        this.showTempPro = showTempPro;
        this.showRuStore = showRuStore;
        this.titleColor = titleColor;
    }

    /**
     * Copies every field of the given item except showRuStore, which takes the argument. The
     * source item is left unchanged.
     */
    public static PurchaseUiItem withShowRuStore(PurchaseUiItem purchaseUiItem, boolean showRuStore) {
        String title = purchaseUiItem.title;
        String description = purchaseUiItem.description;
        PurchaseOption product = purchaseUiItem.product;
        String priceGoogleStr = purchaseUiItem.priceGoogleStr;
        String priceRuStoreStr = purchaseUiItem.priceRuStoreStr;
        boolean enabled = purchaseUiItem.enabled;
        boolean purchased = purchaseUiItem.purchased;
        PurchaseInfo purchaseInfo = purchaseUiItem.purchaseInfo;
        boolean showTempPro = purchaseUiItem.showTempPro;
        int titleColor = purchaseUiItem.titleColor;
        // These repeat the constructor's checks on final fields that were already checked when the
        // source was built.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(title, "title");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(description, "description");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(product, "product");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(priceGoogleStr, "priceGoogleStr");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(priceRuStoreStr, "priceRuStoreStr");
        return new PurchaseUiItem(title, description, product, priceGoogleStr, priceRuStoreStr, enabled, purchased, purchaseInfo, showTempPro, showRuStore, titleColor);
    }

    /**
     * purchased=true with a record gives CONFIRMED. purchased=true with purchaseInfo null gives
     * CACHED. purchased=false gives NO_DATA even when a record is present.
     */
    public final PurchaseStatus getPurchaseStatus() {
        PurchaseStatus purchaseStatus;
        if (this.purchased && this.purchaseInfo != null) {
            purchaseStatus = PurchaseStatus.CONFIRMED;
        } else if (this.purchased) {
            purchaseStatus = PurchaseStatus.CACHED;
        } else {
            purchaseStatus = PurchaseStatus.NO_DATA;
        }
        return purchaseStatus;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof PurchaseUiItem) {
                PurchaseUiItem purchaseUiItem = (PurchaseUiItem) obj;
                // Strings and purchaseInfo are compared null-safely, but product is compared by
                // reference, so two items are equal only when they hold the same PurchaseOption
                // instance.
                if (kotlin.jvm.internal.Intrinsics.areEqual(this.title, purchaseUiItem.title) && kotlin.jvm.internal.Intrinsics.areEqual(this.description, purchaseUiItem.description) && this.product == purchaseUiItem.product && kotlin.jvm.internal.Intrinsics.areEqual(this.priceGoogleStr, purchaseUiItem.priceGoogleStr) && kotlin.jvm.internal.Intrinsics.areEqual(this.priceRuStoreStr, purchaseUiItem.priceRuStoreStr)
                        && this.enabled == purchaseUiItem.enabled && this.purchased == purchaseUiItem.purchased && kotlin.jvm.internal.Intrinsics.areEqual(this.purchaseInfo, purchaseUiItem.purchaseInfo) && this.showTempPro == purchaseUiItem.showTempPro
                        && this.showRuStore == purchaseUiItem.showRuStore && this.titleColor == purchaseUiItem.titleColor) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Each step multiplies the running value by 31 and adds the next field's hash, in the
        // order toString prints them. Int overflow simply wraps.
        int e = (this.title.hashCode() * 31 + this.description.hashCode()) * 31;
        // Boolean.hashCode(false) is a fixed term at the place where toString prints
        // requirePro=false. It shifts the result but never differs between items.
        int hash = ((((((this.product.hashCode() + e) * 31 + this.priceGoogleStr.hashCode()) * 31 + this.priceRuStoreStr.hashCode()) * 31 + Boolean.hashCode(false)) * 31 + Boolean.hashCode(this.enabled)) * 31 + Boolean.hashCode(this.purchased)) * 31;
        PurchaseInfo purchaseInfo = this.purchaseInfo;
        // Boolean.hashCode(true) is likewise fixed, at the showGooglePlay=true position. A null
        // purchaseInfo adds 0.
        int hash2 = (((((hash + (purchaseInfo != null ? purchaseInfo.hashCode() : 0)) * 31 + Boolean.hashCode(this.showTempPro)) * 31 + Boolean.hashCode(this.showRuStore)) * 31) + Boolean.hashCode(true)) * 31;
        return Integer.hashCode(this.titleColor) + hash2;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("PurchaseUiItem(title=").append(this.title).append(", description=").append(this.description).append(", product=");
        sb.append(this.product);
        sb.append(", priceGoogleStr=");
        sb.append(this.priceGoogleStr);
        sb.append(", priceRuStoreStr=");
        sb.append(this.priceRuStoreStr);
        // requirePro and showGooglePlay are printed as constants; no field holds them.
        sb.append(", requirePro=false, enabled=");
        sb.append(this.enabled);
        sb.append(", purchased=");
        sb.append(this.purchased);
        sb.append(", purchaseInfo=");
        sb.append(this.purchaseInfo);
        sb.append(", showTempPro=");
        sb.append(this.showTempPro).append(", showRuStore=").append(this.showRuStore).append(", showGooglePlay=true, titleColor=");
        return sb.append(this.titleColor).append(")").toString();
    }
}
