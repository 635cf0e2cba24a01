/*
 * Three outcome tags; this enum holds no other data.
 */
package paradise.billing2;

public enum PurchaseStatus {

    CONFIRMED,
    CACHED,
    NO_DATA
}
