/*
 * Enumerates two store kinds; ProductInfo and PurchaseInfo always report GOOGLE_PLAY.
 */
package paradise.billing3;

public enum StoreType {
    GOOGLE_PLAY,
    RUSTORE;

    StoreType() {
    }
}
