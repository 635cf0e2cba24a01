/*
 * Google Play store provider holding a billing client assigned from outside through its public
 * field, a purchase-update listener, and the last loaded product details. startConnection connects
 * only from client state 0 or 3. queryPurchases requests owned in-app purchases, handlePurchase
 * acknowledges a purchased but unacknowledged item, and toPurchaseInfo maps a store purchase to
 * PurchaseInfo. Every client use in this class goes through getBillingClient, so the field must be
 * set first.
 */
package paradise.billing2;

import android.content.Context;
import android.text.TextUtils;

import java.util.Date;
import java.util.List;

import org.json.JSONObject;

import paradise.billing.p;
import paradise.ads.ActionAdapter;
import paradise.ads.AdProviderBase;
import paradise.billing3.PurchaseInfo;
import paradise.billing3.PurchaseOption;
import paradise.billing3.StoreType;
import paradise.executors.DelegatingAdapter;
import paradise.pf.t;
import paradise.pg.a0;
import paradise.products.PurchaseOptions;
import paradise.sorting.SortChangeListener;
import paradise.util.StorageHelper;

public final class GoogleBilling extends AdProviderBase {
    public paradise.a4.e billingClient;
    public final ActionAdapter purchaseUpdateListener;
    /**
     * ProductQueryContinuation hands on its details task only while this list is empty.
     */
    public List productDetailsList = t.b;

    public GoogleBilling(Context appContext, a0 scope, paradise.k8.f billingCallback) {
        super(appContext, scope, billingCallback, StoreType.GOOGLE_PLAY);
        paradise.dg.k.g(appContext, "appContext");
        paradise.dg.k.g(scope, "scope");
        paradise.dg.k.g(billingCallback, "billingCallback");
        this.purchaseUpdateListener = new ActionAdapter(this, scope, 3);
    }

    /**
     * Only the first product id is used. Example: JSON lacking orderId and purchaseTime gives
     * PurchaseInfo(option, "No data", Date(0)), since optString returns "" and optLong returns 0
     * for missing keys.
     */
    public static PurchaseInfo toPurchaseInfo(p purchase) {
        paradise.dg.k.g(purchase, "<this>");
        Object first = paradise.pf.l.q0(purchase.a());
        paradise.dg.k.f(first, "first(...)");
        String productId = (String) first;
        PurchaseOption.Companion.getClass();
        PurchaseOption option = PurchaseOptions.fromProductId(productId);
        JSONObject json = purchase.c;
        String orderId = json.optString("orderId");
        if (TextUtils.isEmpty(orderId)) {
            orderId = null;
        }
        String orderIdOrDefault = orderId == null ? "No data" : orderId;
        long purchaseTime = json.optLong("purchaseTime");
        Date date = new Date(purchaseTime);
        return new PurchaseInfo(option, orderIdOrDefault, date);
    }

    /**
     * Never returns null: an unset client ends in a throw from this method.
     */
    public final paradise.a4.c getBillingClient() {
        paradise.a4.e client = this.billingClient;
        if (client != null) {
            return client;
        }
        paradise.dg.k.n("billingClient");
        throw null;
    }

    public final void handlePurchase(p purchase) {
        StorageHelper.logInfo("GoogleBilling", "handlePurchase");
        // Acts only on state 1 with an explicit acknowledged false; a missing flag reads as true,
        // so such purchases are skipped.
        if (purchase.b() == 1 && !purchase.c.optBoolean("acknowledged", true)) {
            String token = purchase.c();
            // A null token throws before any request reaches the client.
            if (token == null) {
                throw new IllegalArgumentException("Purchase token must be set");
            }
            paradise.a4.a params = new paradise.a4.a(0);
            params.c = token;
            getBillingClient().a(params, new ActionAdapter(purchase, this, 4));
        }
    }

    public final void queryPurchases() {
        StorageHelper.logDebug("GoogleBilling", "queryPurchases");
        paradise.a4.a paramsBuilder = new paradise.a4.a(1);
        // Asks only for in-app products; subscriptions are not queried.
        paramsBuilder.c = "inapp";
        getBillingClient().f(paramsBuilder.c(), new SortChangeListener(this, 4));
    }

    /**
     * The state is read under the client's a_2 lock. Example: state 3 or 0 goes on to connect,
     * while state 1 passes the first check, fails the second and returns.
     */
    public final void startConnection() {
        StorageHelper.logInfo("GoogleBilling", "startConnection");
        paradise.a4.e client = (paradise.a4.e) getBillingClient();
        int state;
        synchronized (client.a_2) {
            state = client.b;
        }
        if (state != 3) {
            paradise.a4.e client2 = (paradise.a4.e) getBillingClient();
            int state2;
            synchronized (client2.a_2) {
                state2 = client2.b;
            }
            if (state2 != 0) {
                return;
            }
        }
        getBillingClient().g(new DelegatingAdapter(this, 4));
    }
}
