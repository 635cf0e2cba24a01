/*
 * Immutable value describing one purchasable option: texts, a PurchaseOption, price strings for
 * two stores, flags, and optional PurchaseInfo. It follows the Kotlin data-class pattern. equals
 * and hashCode cover all eight fields, and toString prints them in declaration order. copy$default
 * derives a new item in which only priceGoogleStr, purchased and purchaseInfo can change, steered
 * by a bit mask.
 */
package paradise.billing2;

import paradise.billing3.PurchaseInfo;
import paradise.billing3.PurchaseOption;
import paradise.ads4.DataClassHelpers;

import kotlin.jvm.internal.Intrinsics;

public final class PurchaseItem {

    public final String title;
    public final String description;
    public final PurchaseOption product;
    public final String priceGoogleStr;
    public final String priceRuStoreStr;
    public final boolean requirePro;
    public final boolean purchased;
    public final PurchaseInfo purchaseInfo;

    public PurchaseItem(String title, String description, PurchaseOption product, String priceGoogleStr, String priceRuStoreStr, boolean requirePro, boolean purchased, PurchaseInfo purchaseInfo) {
        this.title = title;
        this.description = description;
        this.product = product;
        this.priceGoogleStr = priceGoogleStr;
        this.priceRuStoreStr = priceRuStoreStr;
        this.requirePro = requirePro;
        this.purchased = purchased;
        this.purchaseInfo = purchaseInfo;
    }

    /**
     * A set mask bit keeps the original value; a clear bit takes the replacement. Bit 16 covers
     * priceGoogleStr, bit 128 covers purchased and bit 256 covers purchaseInfo. Every other field
     * is always copied. Example: mask 272 (16|256) keeps the price and the info and only sets
     * purchased to true.
     */
    public static PurchaseItem copy$default(PurchaseItem purchaseItem, String priceGoogleStr, PurchaseInfo purchaseInfo, int mask) {
        String title = purchaseItem.title;
        String description = purchaseItem.description;
        PurchaseOption product = purchaseItem.product;
        purchaseItem.getClass();
        String priceGoogle = (mask & 16) != 0 ? purchaseItem.priceGoogleStr : priceGoogleStr;
        String priceRuStore = purchaseItem.priceRuStoreStr;
        boolean requirePro = purchaseItem.requirePro;
        // There is no purchased parameter, so a clear bit 128 always yields true.
        boolean purchased = (mask & 128) != 0 ? purchaseItem.purchased : true;
        PurchaseInfo info = (mask & 256) != 0 ? purchaseItem.purchaseInfo : purchaseInfo;
        purchaseItem.getClass();
        // Each non-null String and product field is checked here. A null throws at once, before
        // any item is built. purchaseInfo alone may be null.
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(description, "description");
        Intrinsics.checkNotNullParameter(product, "product");
        Intrinsics.checkNotNullParameter(priceGoogle, "priceGoogleStr");
        Intrinsics.checkNotNullParameter(priceRuStore, "priceRuStoreStr");
        return new PurchaseItem(title, description, product, priceGoogle, priceRuStore, requirePro, purchased, info);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof PurchaseItem) {
                PurchaseItem purchaseItem = (PurchaseItem) obj;
                // product is compared by reference, which for an enum-like PurchaseOption matches
                // identity. The String fields use null-tolerant equality.
                if (Intrinsics.areEqual(this.title, purchaseItem.title) && Intrinsics.areEqual(this.description, purchaseItem.description) && this.product == purchaseItem.product) {
                    if (Intrinsics.areEqual(this.priceGoogleStr, purchaseItem.priceGoogleStr) && Intrinsics.areEqual(this.priceRuStoreStr, purchaseItem.priceRuStoreStr) && this.requirePro == purchaseItem.requirePro && this.purchased == purchaseItem.purchased && Intrinsics.areEqual(this.purchaseInfo, purchaseItem.purchaseInfo)) {
                        return true;
                    }
                }
                return false;
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the fields in declaration order with multiplier 31, with a constant 0 term between
        // product and priceGoogleStr. purchaseInfo is added last and contributes 0 when null.
        // Items that are equal under equals therefore hash alike.
        return paradise.helpers.HashUtils.combineBoolean(paradise.helpers.HashUtils.combineBoolean(DataClassHelpers.combineString(DataClassHelpers.combineString(paradise.qi.HashUtils.combineInt(0, (this.product.hashCode() + DataClassHelpers.combineString(this.title.hashCode() * 31, 31, this.description)) * 31, 31), 31, this.priceGoogleStr), 31, this.priceRuStoreStr), 31, this.requirePro), 31, this.purchased) + (this.purchaseInfo != null ? this.purchaseInfo.hashCode() : 0);
    }

    @Override
    public final String toString() {
        String title = this.title;
        String description = this.description;
        PurchaseOption purchaseOption = this.product;
        String priceGoogle = this.priceGoogleStr;
        String priceRuStore = this.priceRuStoreStr;
        boolean requirePro = this.requirePro;
        boolean purchased = this.purchased;
        PurchaseInfo purchaseInfo = this.purchaseInfo;
        StringBuilder builder = new StringBuilder("PurchaseItem(title=").append(title).append(", description=").append(description).append(", product=");
        builder.append(purchaseOption);
        // iconRes=0 is literal text; no field backs it.
        builder.append(", iconRes=0, priceGoogleStr=");
        builder.append(priceGoogle);
        builder.append(", priceRuStoreStr=");
        builder.append(priceRuStore);
        builder.append(", requirePro=");
        builder.append(requirePro);
        builder.append(", purchased=");
        builder.append(purchased);
        builder.append(", purchaseInfo=");
        builder.append(purchaseInfo);
        builder.append(")");
        return builder.toString();
    }
}
