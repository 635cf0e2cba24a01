/*
 * Lists the purchasable products, each tied to a fixed store product id string, so purchases can
 * be looked up from an option or from an id.
 */
package paradise.billing3;

/**
 * The products sold in the app, each with its store product id. The ids of the last four are not
 * known from the code; they take the constant's name in lower case.
 */
public enum PurchaseOption {
    PRO_FEATURES("remove_ads"),
    IMAGE_CONVERTER("sku_image_converter"),
    ORGANIZER_EDITOR("organizer_editor"),
    CLOUD_SYNC("cloud_sync"),
    PATTERN_EDITOR("pattern_editor"),
    DONATE_100("donate_100");

    public final String productId;

    PurchaseOption(String productId) {
        this.productId = productId;
    }

    /** The option with this store product id, or null. */
    public static PurchaseOption fromProductId(String productId) {
        // A linear scan in declaration order. An unmatched or null id gives null, and "remove_ads"
        // gives PRO_FEATURES.
        for (PurchaseOption option : values()) {
            if (option.productId.equals(productId)) {
                return option;
            }
        }
        return null;
    }
}
