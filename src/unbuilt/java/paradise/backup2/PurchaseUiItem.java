package paradise.backup2;

import paradise.billing.c0;
import paradise.billing2.PurchaseStatus;
import paradise.billing3.PurchaseInfo;
import paradise.billing3.PurchaseOption;
import paradise.ads4.bs0;

/**
 * Immutable row model for one purchase option in the purchases dialog.
 */
public final class PurchaseUiItem {
    public final String description;
    public final boolean enabled;
    public final String priceGoogleStr;
    public final String priceRuStoreStr;
    public final PurchaseOption product;
    public final PurchaseInfo purchaseInfo;
    public final boolean purchased;
    public final boolean showRuStore;
    public final boolean showTempPro;
    public final String title;
    public final int titleColor;

    /**
     * The five reference arguments must be non-null. purchaseInfo may be null.
     */
    public PurchaseUiItem(String title, String description, PurchaseOption product, String priceGoogleStr, String priceRuStoreStr, boolean enabled, boolean purchased, PurchaseInfo purchaseInfo, boolean showTempPro, boolean showRuStore, int titleColor) {
        paradise.dg.k.g(title, "title");
        paradise.dg.k.g(description, "description");
        paradise.dg.k.g(product, "product");
        paradise.dg.k.g(priceGoogleStr, "priceGoogleStr");
        paradise.dg.k.g(priceRuStoreStr, "priceRuStoreStr");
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
     * Copy of the item with only showRuStore replaced. All other fields are carried over.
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
        paradise.dg.k.g(title, "title");
        paradise.dg.k.g(description, "description");
        paradise.dg.k.g(product, "product");
        paradise.dg.k.g(priceGoogleStr, "priceGoogleStr");
        paradise.dg.k.g(priceRuStoreStr, "priceRuStoreStr");
        return new PurchaseUiItem(title, description, product, priceGoogleStr, priceRuStoreStr, enabled, purchased, purchaseInfo, showTempPro, showRuStore, titleColor);
    }

    /**
     * CONFIRMED needs both the purchased flag and purchaseInfo. The flag alone gives CACHED.
     * Without the flag the result is NO_DATA, even when purchaseInfo is present.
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
                // product is compared by identity, not with equals.
                if (paradise.dg.k.c(this.title, purchaseUiItem.title) && paradise.dg.k.c(this.description, purchaseUiItem.description) && this.product == purchaseUiItem.product && paradise.dg.k.c(this.priceGoogleStr, purchaseUiItem.priceGoogleStr) && paradise.dg.k.c(this.priceRuStoreStr, purchaseUiItem.priceRuStoreStr)
                        && this.enabled == purchaseUiItem.enabled && this.purchased == purchaseUiItem.purchased && paradise.dg.k.c(this.purchaseInfo, purchaseUiItem.purchaseInfo) && this.showTempPro == purchaseUiItem.showTempPro
                        && this.showRuStore == purchaseUiItem.showRuStore && this.titleColor == purchaseUiItem.titleColor) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public final int hashCode() {
        int e = bs0.e(this.title.hashCode() * 31, 31, this.description);
        // The constant false term matches requirePro=false in toString. Hashes from this constant
        // and the one below never vary between items.
        int hash = paradise.m6.k.g(paradise.m6.k.g(paradise.m6.k.g(bs0.e(bs0.e((this.product.hashCode() + e) * 31, 31, this.priceGoogleStr), 31, this.priceRuStoreStr), 31, false), 31, this.enabled), 31, this.purchased);
        PurchaseInfo purchaseInfo = this.purchaseInfo;
        // purchaseInfo adds 0 when null. The constant true term matches showGooglePlay=true in
        // toString.
        int hash2 = paradise.m6.k.g(paradise.m6.k.g(paradise.m6.k.g((hash + (purchaseInfo != null ? purchaseInfo.hashCode() : 0)) * 31, 31, this.showTempPro), 31, this.showRuStore), 31, true);
        return Integer.hashCode(this.titleColor) + hash2;
    }

    public final String toString() {
        StringBuilder sb = paradise.m6.k.o("PurchaseUiItem(title=", this.title, ", description=", this.description, ", product=");
        sb.append(this.product);
        sb.append(", priceGoogleStr=");
        sb.append(this.priceGoogleStr);
        sb.append(", priceRuStoreStr=");
        sb.append(this.priceRuStoreStr);
        // requirePro and showGooglePlay are fixed text here, not fields.
        sb.append(", requirePro=false, enabled=");
        sb.append(this.enabled);
        sb.append(", purchased=");
        sb.append(this.purchased);
        sb.append(", purchaseInfo=");
        sb.append(this.purchaseInfo);
        sb.append(", showTempPro=");
        c0.A(sb, this.showTempPro, ", showRuStore=", this.showRuStore, ", showGooglePlay=true, titleColor=");
        return bs0.i(this.titleColor, ")", sb);
    }
}
