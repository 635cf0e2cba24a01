/*
 * Keeps the app-wide billing state in static fields: a main-dispatcher coroutine scope, two store
 * objects built lazily on first use, and a state flow of four purchasable items plus a donate
 * count. The items start from string resources and from per-product purchase flags cached in
 * shared preferences. checkPurchased merges the live list with that cache and writes the cache
 * whenever it sees a live purchase. launchPurchaseFlow routes a purchase to a store by type. The
 * static initializer reads MyApp.instance, so the class must not load before that instance exists.
 */
package paradise.billing2;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.garrorel.crossstitch.MyApp;
import com.garrorel.crossstitch.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineName;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import paradise.billing.GooglePlayBilling;
import paradise.billing3.PurchaseOption;
import paradise.billing3.StoreType;
import paradise.billing4.RuStoreBilling;
import paradise.common.AppLog;
import paradise.config2.AppPreferences;
import paradise.k8.BillingCallback;

public final class BillingRepository {
    /**
     * Read only when getSettings first resolves the RuStore lazy, and RuStoreBilling receives
     * whatever it holds at that moment, so it must be set before that first call.
     */
    public static Context appContext;
    public static final CoroutineScope repositoryScope;
    public static final Lazy<GooglePlayBilling> googleBilling = LazyKt.lazy(GooglePlayBilling::new);
    /**
     * Built once, on the first getSettings call, from appContext, the repository scope and the
     * logging callback; later calls return that same instance.
     */
    public static final Lazy<RuStoreBilling> settingsProvider = LazyKt.lazy(() -> new RuStoreBilling(appContext, BillingRepository.repositoryScope, BillingRepository.billingCallback));
    public static final MutableStateFlow<PurchaseState> productsState;
    public static final StateFlow<PurchaseState> productsFlow;
    public static final BillingCallback billingCallback;

    static {
        CoroutineScope mainScope = CoroutineScopeKt.MainScope();
        CoroutineName coroutineName = new CoroutineName("BillingRepository");
        // Adds a coroutine name to the main scope's context, so coroutines in this scope are
        // labelled "BillingRepository".
        repositoryScope = CoroutineScopeKt.CoroutineScope(mainScope.getCoroutineContext().plus(coroutineName));
        MyApp app = MyApp.instance;
        String proTitle = app.getString(R.string.pro_purchase_title);
        String proText = app.getString(R.string.pro_purchase_text);
        PurchaseOption purchaseOption = PurchaseOption.PRO_FEATURES;
        boolean isPurchasedCached = isPurchasedCached(purchaseOption);
        boolean z = false;
        String str = "";
        PurchaseItem[] purchaseItemArr = {
                new PurchaseItem(proTitle, proText, purchaseOption, str, str, z, isPurchasedCached, null),
                new PurchaseItem(app.getString(R.string.image_purchase_title), app.getString(R.string.image_purchase_text), PurchaseOption.IMAGE_CONVERTER, str, str, true, isPurchasedCached(PurchaseOption.IMAGE_CONVERTER), null),
                new PurchaseItem(app.getString(R.string.organizer_purchase_title), app.getString(R.string.organizer_purchase_text), PurchaseOption.ORGANIZER_EDITOR, str, str, true, isPurchasedCached(PurchaseOption.ORGANIZER_EDITOR), null),
                new PurchaseItem(app.getString(R.string.cloud_sync_purchase_title), app.getString(R.string.cloud_sync_purchase_text), PurchaseOption.CLOUD_SYNC, str, str, true, isPurchasedCached(PurchaseOption.CLOUD_SYNC), null)};
        List items = CollectionsKt.listOf(purchaseItemArr);
        AppPreferences.INSTANCE.getClass();
        productsState = StateFlowKt.MutableStateFlow(new PurchaseState(items, AppPreferences.prefs.getInt("pref_donate_count", 0)));
        productsFlow = FlowKt.asStateFlow(productsState);
        billingCallback = result -> AppLog.log(3, "BillingRepository", "billing result", result);
    }

    public static RuStoreBilling getSettings() {
        return settingsProvider.getValue();
    }

    /**
     * Example: useCache is true, the cache flag is set and the matching item has no purchaseInfo,
     * so the not-found message is logged and true is returned. If a purchaseInfo is present and no
     * flag is set, the flag is written and true is returned. With useCache false,
     * isPurchasedCached is skipped, so it neither logs nor affects the result.
     */
    public static boolean checkPurchased(PurchaseOption product, boolean useCache) {
        boolean isPurchasedCached = useCache && isPurchasedCached(product);
        PurchaseItem purchaseItem = null;
        Iterator it = ((Iterable) productsFlow.getValue().items).iterator();
        while (it.hasNext()) {
            PurchaseItem next = (PurchaseItem) it.next();
            // Takes the first item for this product; with no match the product counts as not
            // purchased live.
            if (next.product == product) {
                purchaseItem = next;
                break;
            }
        }
        boolean z2 = (purchaseItem != null ? purchaseItem.purchaseInfo : null) != null;
        if (z2 && !isPurchasedCached) {
            cachePurchase(product);
        }
        if (!z2 && isPurchasedCached) {
            AppLog.log(4, "BillingRepository", "isPurchased not found " + product);
        }
        return z2 || isPurchasedCached;
    }

    public static boolean isProUnlocked() {
        // Requires both the RuStore purchased flow and the RuStore connected flow to be true; the
        // Google side is not consulted.
        return getSettings().purchasedFlow.getValue() && getSettings().connectedFlow.getValue();
    }

    public static boolean isPurchasedCached(PurchaseOption product) {
        AppPreferences.INSTANCE.getClass();
        // The key is the literal prefix directly followed by the product id, with no separator; a
        // missing key reads as false.
        boolean cached = AppPreferences.getBoolean("BILLING_CACHE_KEY".concat(product.productId), false);
        if (cached) {
            AppLog.log(4, "BillingRepository", "isPurchased cached " + product);
        }
        return cached;
    }

    /**
     * Ordinal 0 sends the purchase to Google; ordinal 1 only forces the RuStore object into being
     * and returns; any other ordinal throws IllegalStateException.
     */
    public static void launchPurchaseFlow(android.app.Activity activity, PurchaseOption product, StoreType storeType) {
        Intrinsics.checkNotNullParameter(product, "product");
        int ordinal = storeType.ordinal();
        if (ordinal != 0) {
            if (ordinal == 1) {
                getSettings().getClass();
                return;
            }
            throw new IllegalStateException();
        }
        AppLog.log(3, "GoogleBilling", "purchase " + product.productId);
        googleBilling.getValue().launchPurchaseFlow(activity, product.productId);
    }

    public static void cachePurchase(PurchaseOption purchaseOption) {
        AppLog.log(3, "BillingRepository", "Set cached purchase " + purchaseOption + " true");
        AppPreferences.INSTANCE.getClass();
        SharedPreferences.Editor editor = AppPreferences.prefs.edit();
        editor.putBoolean("BILLING_CACHE_KEY".concat(purchaseOption.productId), true);
        // apply writes in the background, so the value may not be on disk yet when this returns.
        editor.apply();
    }
}
