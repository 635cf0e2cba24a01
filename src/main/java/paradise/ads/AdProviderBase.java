/*
 * Holds the state every store client shares: the application context, a coroutine scope, the
 * billing callback and the store type. The constructor sets all four once, and they are exposed as
 * public final fields to subclasses and callers.
 */
package paradise.ads;

import android.content.Context;

import kotlinx.coroutines.CoroutineScope;
import paradise.billing3.StoreType;
import paradise.k8.BillingCallback;

/** Base of the store clients: the app context, the billing scope, the callback and the store. */
public abstract class AdProviderBase {
    public final Context appContext;
    public final CoroutineScope scope;
    public final BillingCallback billingCallback;
    public final StoreType storeType;

    public AdProviderBase(Context appContext, CoroutineScope scope, BillingCallback billingCallback, StoreType storeType) {
        this.appContext = appContext;
        this.scope = scope;
        this.billingCallback = billingCallback;
        this.storeType = storeType;
    }
}
