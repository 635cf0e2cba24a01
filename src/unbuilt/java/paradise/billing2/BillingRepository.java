package paradise.billing2;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.garrorel.crossstitch.MyApp;
import com.garrorel.crossstitch.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import paradise.billing.t0;
import paradise.billing3.PurchaseOption;
import paradise.billing3.StoreType;
import paradise.billing4.RuStoreBilling;
import paradise.config2.AppPreferences;
import paradise.billingsupport.t;
import paradise.pf.m;
import paradise.pg.c0;
import paradise.pg.z;
import paradise.serializers.ServiceFactory;
import paradise.sg.f0;
import paradise.sg.j0;
import paradise.sg.n0;
import paradise.util.StorageHelper;
import paradise.ads4.jt;

/**
 * Process-wide billing state: lazy store clients, the product list flow and purchase caching in
 * preferences.
 */
public final class BillingRepository {
    public static Context appContext;
    public static final paradise.od.a repositoryScope;
    public static final paradise.of.m googleBilling = paradise.of.a.d(new ServiceFactory(1));
    public static final paradise.of.m settingsProvider = paradise.of.a.d(new ServiceFactory(2));
    public static final n0 productsState;
    public static final f0 productsFlow;
    public static final paradise.k8.f billingCallback;

    static {
        paradise.od.a mainScope = c0.c();
        z coroutineName = new z("BillingRepository");
        // Runs on the main scope, named "BillingRepository".
        repositoryScope = new paradise.od.a(mainScope.c.plus(coroutineName));
        MyApp app = MyApp.instance;
        String proTitle = paradise.a4.c0.k(R.string.pro_purchase_title, "getString(...)");
        String proText = paradise.a4.c0.k(R.string.pro_purchase_text, "getString(...)");
        PurchaseOption purchaseOption = PurchaseOption.PRO_FEATURES;
        boolean isPurchasedCached = isPurchasedCached(purchaseOption);
        boolean z = false;
        String str = "";
        // The first item alone passes false for the flag the other three set true; prices start
        // empty until products load.
        PurchaseItem[] purchaseItemArr = {
                new PurchaseItem(proTitle, proText, purchaseOption, str, str, z, isPurchasedCached, null),
                new PurchaseItem(paradise.a4.c0.k(R.string.image_purchase_title, "getString(...)"), paradise.a4.c0.k(R.string.image_purchase_text, "getString(...)"), PurchaseOption.IMAGE_CONVERTER, str, str, true, isPurchasedCached(PurchaseOption.IMAGE_CONVERTER), null),
                new PurchaseItem(paradise.a4.c0.k(R.string.organizer_purchase_title, "getString(...)"), paradise.a4.c0.k(R.string.organizer_purchase_text, "getString(...)"), PurchaseOption.ORGANIZER_EDITOR, str, str, true, isPurchasedCached(PurchaseOption.ORGANIZER_EDITOR), null),
                new PurchaseItem(paradise.a4.c0.k(R.string.cloud_sync_purchase_title, "getString(...)"), paradise.a4.c0.k(R.string.cloud_sync_purchase_text, "getString(...)"), PurchaseOption.CLOUD_SYNC, str, str, true, isPurchasedCached(PurchaseOption.CLOUD_SYNC), null)};
        List items = m.T(purchaseItemArr);
        AppPreferences.INSTANCE.getClass();
        // Starts with cached purchase flags and the saved donate count, before any store answers.
        productsState = j0.a(new PurchaseState(items, AppPreferences.prefs.getInt("pref_donate_count", 0)));
        productsFlow = new f0(productsState);
        billingCallback = new paradise.k8.f(5);
    }

    public static RuStoreBilling getSettings() {
        return (RuStoreBilling) settingsProvider.getValue();
    }

    public static boolean checkPurchased(PurchaseOption product, boolean useCache) {
        // The cache is consulted only when useCache is set.
        boolean isPurchasedCached = useCache && isPurchasedCached(product);
        PurchaseItem purchaseItem = null;
        Iterator it = ((Iterable) ((PurchaseState) productsFlow.b.d0()).items).iterator();
        while (it.hasNext()) {
            PurchaseItem next = (PurchaseItem) it.next();
            if (next.product == product) {
                purchaseItem = next;
                break;
            }
        }
        // A product counts as bought when its item carries purchase info.
        boolean z2 = (purchaseItem != null ? purchaseItem.purchaseInfo : null) != null;
        // A confirmed purchase is written to the cache so it survives a later store outage.
        if (z2 && !isPurchasedCached) {
            cachePurchase(product);
        }
        // Cached but not confirmed still returns true; the mismatch is only logged.
        if (!z2 && isPurchasedCached) {
            StorageHelper.logInfo("BillingRepository", "isPurchased not found " + product);
        }
        return z2 || isPurchasedCached;
    }

    public static boolean isProUnlocked() {
        // Requires both the purchased and the connected flow to be true.
        return (Boolean) getSettings().purchasedFlow.b.d0() && (Boolean) getSettings().connectedFlow.b.d0();
    }

    public static boolean isPurchasedCached(PurchaseOption product) {
        AppPreferences.INSTANCE.getClass();
        // The key is "BILLING_CACHE_KEY" followed by the product id, one flag per product.
        boolean cached = AppPreferences.getBoolean("BILLING_CACHE_KEY".concat(product.productId), false);
        if (cached) {
            StorageHelper.logInfo("BillingRepository", "isPurchased cached " + product);
        }
        return cached;
    }

    public static void launchPurchaseFlow(paradise.h.k activity, PurchaseOption product, StoreType storeType) {
        paradise.dg.k.g(product, "product");
        int ordinal = storeType.ordinal();
        // Ordinal 0 goes to Google Play, 1 to the other store; any other store type throws.
        if (ordinal != 0) {
            if (ordinal == 1) {
                getSettings().getClass();
                return;
            }
            throw new paradise.a3.c((byte) 0, 7);
        }
        GoogleBilling value2 = (GoogleBilling) googleBilling.getValue();
        value2.getClass();
        // Products with no loaded details do nothing; an empty list means no flow is started.
        for (paradise.a4.l productDetails : (List<paradise.a4.l>) value2.productDetailsList) {
            if (paradise.dg.k.c(productDetails.c, product.productId)) {
                StorageHelper.logDebug("GoogleBilling", "purchase " + productDetails);
                jt paramsBuilder = new jt(1, false);
                paramsBuilder.c = productDetails;
                if (productDetails.a() != null) {
                    productDetails.a().getClass();
                    String offerToken = productDetails.a().d;
                    // A missing offer token leaves the params without one.
                    if (offerToken != null) {
                        paramsBuilder.d = offerToken;
                    }
                }
                List list = t0.B(new paradise.a4.g(paramsBuilder));
                ArrayList arrayList = new ArrayList(list);
                // The library requires at least one non-null product entry.
                if (arrayList.isEmpty()) {
                    throw new IllegalArgumentException("Details of the products must be provided.");
                }
                Iterator it2 = arrayList.iterator();
                while (it2.hasNext()) {
                    if (((paradise.a4.g) it2.next()) == null) {
                        throw new IllegalArgumentException("ProductDetailsParams cannot be null.");
                    }
                }
                paradise.a4.h flowParams = new paradise.a4.h(0);
                boolean z = false;
                flowParams.b = !((paradise.a4.g) arrayList.get(0)).a.b.optString("packageName").isEmpty();
                if (!TextUtils.isEmpty(null) || !TextUtils.isEmpty(null)) {
                    z = true;
                }
                boolean isEmpty = TextUtils.isEmpty(null);
                if (z && !isEmpty) {
                    throw new IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
                }
                flowParams.c = new paradise.k8.f(1);
                flowParams.e = new ArrayList();
                flowParams.d = t.n(arrayList);
                paradise.a4.j result = value2.getBillingClient().d(activity, flowParams);
                paradise.dg.k.f(result, "launchBillingFlow(...)");
                int i = result.a;
                // Non-zero result codes are only logged; nothing is retried.
                if (i != 0) {
                    StorageHelper.logDebug("GoogleBilling", "Launch billing flow result", Integer.valueOf(i));
                }
            }
        }
    }

    public static void cachePurchase(PurchaseOption purchaseOption) {
        StorageHelper.logDebug("BillingRepository", "Set cached purchase " + purchaseOption + " true");
        AppPreferences.INSTANCE.getClass();
        SharedPreferences.Editor editor = AppPreferences.prefs.edit();
        // Only ever set to true; nothing here clears a cached purchase.
        editor.putBoolean("BILLING_CACHE_KEY".concat(purchaseOption.productId), true);
        editor.apply();
    }
}
