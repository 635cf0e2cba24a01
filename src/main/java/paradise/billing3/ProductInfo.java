/*
 * Holds a product's purchase option, title and price as an immutable value. Its equality, hashing
 * and text always treat the store as GOOGLE_PLAY.
 */
package paradise.billing3;

import kotlin.jvm.internal.Intrinsics;
import paradise.ads4.LayoutInflater2;

public final class ProductInfo {
    public final PurchaseOption product;
    public final String title;
    public final String price;

    public ProductInfo(PurchaseOption product, String title, String price) {
        // Only title is rejected when null; product and price are stored as given.
        Intrinsics.checkNotNullParameter(title, "title");
        this.product = product;
        this.title = title;
        this.price = price;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof ProductInfo) {
            ProductInfo other = (ProductInfo) obj;
            // product is compared by reference, title null-safely, and price with equals.
            return this.product == other.product && Intrinsics.areEqual(this.title, other.title) && this.price.equals(other.price);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The store constant's hash is added to every result, so it never separates two values.
        // Because it is an enum hash, it can differ between runs.
        return StoreType.GOOGLE_PLAY.hashCode() + LayoutInflater2.hashString(LayoutInflater2.hashString(this.product.hashCode() * 31, 31, this.title), 31, this.price);
    }

    @Override
    public final String toString() {
        return "ProductInfo(product=" + this.product + ", title=" + this.title + ", price=" + this.price + ", storeType=" + StoreType.GOOGLE_PLAY + ")";
    }
}
