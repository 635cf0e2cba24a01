/*
 * Holds one completed purchase (its option, invoice id and date) as an immutable value, with
 * equality, hashing and text that report GOOGLE_PLAY as the store.
 */
package paradise.billing3;

import java.util.Date;


public final class PurchaseInfo {
    public final PurchaseOption product;
    public final String invoiceId;
    public final Date purchaseDate;

    public PurchaseInfo(PurchaseOption purchaseOption, String str, Date date) {
        this.product = purchaseOption;
        this.invoiceId = str;
        this.purchaseDate = date;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof PurchaseInfo) {
            PurchaseInfo purchase = (PurchaseInfo) obj;
            // product is compared by reference; invoiceId and purchaseDate are compared with
            // equals.
            return this.product == purchase.product &&
                    this.invoiceId.equals(purchase.invoiceId) &&
                    this.purchaseDate.equals(purchase.purchaseDate);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int hashCode = (this.product.hashCode() * 31 + this.invoiceId.hashCode()) * 31;
        // This expands to ((product*31 + invoiceId)*31 + purchaseDate)*31 plus the store hash; for
        // example, hashes 1, 2 and 3 give 1026*31 = 31806 before the store hash is added.
        return StoreType.GOOGLE_PLAY.hashCode() +
                ((this.purchaseDate.hashCode() + hashCode) * 31);
    }

    @Override
    public final String toString() {
        return "PurchaseInfo(product=" +
                this.product + ", invoiceId=" +
                this.invoiceId + ", purchaseDate=" +
                this.purchaseDate + ", storeType=" +
                StoreType.GOOGLE_PLAY + ")";
    }
}
