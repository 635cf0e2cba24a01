package paradise.billing;

import android.app.Activity;

import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Google Play store (Play Billing), which can't be had here. It never connects:
 * it knows no purchases and no prices, and a purchase flow ends without a purchase (UNPAID).
 */
public final class GooglePlayBilling {
    /** The store's purchases: always empty here. */
    public static final List<Purchase> purchases = new ArrayList<>();

    public static String getProductPrice(String productId) {
        return "";
    }

    /** Starts no purchase: the store is not reachable. */
    public void launchPurchaseFlow(Activity activity, String productId) {
    }
}
