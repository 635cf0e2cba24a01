/*
 * Coroutine lambda carrying a GoogleBilling, with three bodies chosen by label. Label 0 queries
 * purchases. Label 1 turns the loaded product details into ProductInfo entries, logs them, and
 * copies each matching store price into the repository's product state. Label 2 queries purchases
 * and, while no product details are held, hands a SuspendTask for this provider to c0.s with the
 * provider's scope. invoke makes a copy with the same label and runs it at once.
 */
package paradise.billing2;

import java.util.ArrayList;

import paradise.billing3.ProductInfo;
import paradise.billing3.PurchaseOption;
import paradise.cg.p;
import paradise.config2.AppPreferences;
import paradise.dispatch.SuspendTask;
import paradise.of.w;
import paradise.pf.n;
import paradise.pg.a0;
import paradise.pg.c0;
import paradise.products.PurchaseOptions;
import paradise.sg.n0;
import paradise.util.StorageHelper;

public final class ProductQueryContinuation extends paradise.uf.i implements p {
    /**
     * Selects the body; any value other than 0 or 1 behaves as 2.
     */
    public final int label;
    public final GoogleBilling googleBilling;

    public ProductQueryContinuation(GoogleBilling googleBilling, paradise.sf.c continuation, int i) {
        super(2, continuation);
        this.label = i;
        this.googleBilling = googleBilling;
    }

    @Override
    public final paradise.sf.c create(Object obj, paradise.sf.c continuation) {
        int i = this.label;
        GoogleBilling googleBilling = this.googleBilling;
        switch (i) {
            case 0:
                return new ProductQueryContinuation(googleBilling, continuation, 0);
            case 1:
                return new ProductQueryContinuation(googleBilling, continuation, 1);
        }
        return new ProductQueryContinuation(googleBilling, continuation, 2);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        int i = this.label;
        w unit = w.a;
        GoogleBilling googleBilling = this.googleBilling;
        switch (i) {
            case 0:
                paradise.of.a.f(obj);
                googleBilling.queryPurchases();
                return unit;
            case 1: {
                paradise.of.a.f(obj);
                paradise.k8.f callback = (paradise.k8.f) googleBilling.billingCallback;
                Iterable productDetails = (Iterable) googleBilling.productDetailsList;
                ArrayList arrayList = new ArrayList(n.Z(productDetails, 10));
                for (paradise.a4.l details : (Iterable<paradise.a4.l>) productDetails) {
                    paradise.dg.k.g(details, "<this>");
                    String productKey = details.c;
                    paradise.dg.k.f(productKey, "getProductId(...)");
                    PurchaseOption.Companion.getClass();
                    PurchaseOption option = PurchaseOptions.fromProductId(productKey);
                    String title = details.e;
                    paradise.dg.k.f(title, "getTitle(...)");
                    paradise.a4.k offerDetails = details.a();
                    String price;
                    // Missing offer details and a null price field both give the price "No data".
                    if (offerDetails == null || (price = offerDetails.a) == null) {
                        price = "No data";
                    }
                    arrayList.add(new ProductInfo(option, title, price));
                }
                callback.getClass();
                StorageHelper.logDebug("BillingRepository", "onProductsLoaded " + arrayList);
                // The items come from this single read, made before the update loop.
                Iterable items = (Iterable) ((PurchaseState) BillingRepository.productsState.d0()).items;
                ArrayList updatedItems = new ArrayList(n.Z(items, 10));
                for (PurchaseItem item : (Iterable<PurchaseItem>) items) {
                    ProductInfo productInfo = null;
                    for (Object next : arrayList) {
                        // The first ProductInfo with the same option wins; an item with no match
                        // is kept unchanged.
                        if (((ProductInfo) next).option == item.product) {
                            productInfo = (ProductInfo) next;
                            break;
                        }
                    }
                    if (productInfo != null) {
                        // A matching item is replaced by a copy carrying the store price.
                        item = PurchaseItem.copyWith(item, productInfo.price, null, 495);
                    }
                    updatedItems.add(item);
                }
                n0 mutableStateFlow = BillingRepository.productsState;
                Object value;
                int donateCount;
                // Repeats until c0 accepts replacing the value just read. Only the donate count is
                // re-read from preferences on each try; the item list stays as built above.
                do {
                    value = mutableStateFlow.d0();
                    AppPreferences.INSTANCE.getClass();
                    donateCount = AppPreferences.prefs.getInt("pref_donate_count", 0);
                } while (!mutableStateFlow.c0(value, new PurchaseState(updatedItems, donateCount)));
                return unit;
            }
            default:
                paradise.of.a.f(obj);
                googleBilling.queryPurchases();
                StorageHelper.logDebug("GoogleBilling", "queryProductDetails");
                // The SuspendTask is handed on only while no details are held, so a filled list is
                // not loaded again.
                if (googleBilling.productDetailsList.isEmpty()) {
                    c0.s((a0) googleBilling.scope, null, null, new SuspendTask(googleBilling, null, 1), 3);
                }
                return unit;
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.label;
        w unit = w.a;
        // Each label follows the same path: a fresh copy from create runs invokeSuspend with unit,
        // and its result is returned.
        switch (i) {
            case 0:
                return ((ProductQueryContinuation) create((a0) obj, (paradise.sf.c) obj2)).invokeSuspend(unit);
            case 1:
                return ((ProductQueryContinuation) create((a0) obj, (paradise.sf.c) obj2)).invokeSuspend(unit);
            default:
                return ((ProductQueryContinuation) create((a0) obj, (paradise.sf.c) obj2)).invokeSuspend(unit);
        }
    }
}
