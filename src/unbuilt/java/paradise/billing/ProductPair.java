/*
 * Copies the item and key out of ClientSettings into final fields, cast to Product and String.
 */
package paradise.billing;

import paradise.ads4.ClientSettings;

public final class ProductPair {
    public final Product item;
    public final String key;

    public ProductPair(ClientSettings clientSettings) {
        this.item = (Product) clientSettings.item;
        this.key = (String) clientSettings.key;
    }
}
