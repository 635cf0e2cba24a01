package paradise.billing4;

import android.content.Context;

import paradise.ads.AdProviderBase;
import paradise.dg.Intrinsics;
import paradise.billing3.StoreType;
import paradise.k8.BillingCallback;
import paradise.pg.CoroutineScope;
import paradise.sg.MutableStateFlow;
import paradise.sg.ReadOnlyStateFlow;
import paradise.sg.StateFlowFactory;

/**
 * Billing for the RuStore store type. Both flows start false and are exposed read-only.
 */
public final class RuStoreBilling extends AdProviderBase {
    public final ReadOnlyStateFlow connectedFlow;
    public final ReadOnlyStateFlow purchasedFlow;

    public RuStoreBilling(Context appContext, CoroutineScope scope, BillingCallback billingCallback) {
        super(appContext, scope, billingCallback, StoreType.RUSTORE);
        Intrinsics.checkNotNullParameter(appContext, "appContext");
        Intrinsics.checkNotNullParameter(scope, "scope");
        Intrinsics.checkNotNullParameter(billingCallback, "billingCallback");

        // No field keeps either mutable flow, so neither value changes through anything in this
        // class.
        MutableStateFlow stateFlow = StateFlowFactory.create(false);
        this.purchasedFlow = new ReadOnlyStateFlow(stateFlow);
        stateFlow = StateFlowFactory.create(false);
        this.connectedFlow = new ReadOnlyStateFlow(stateFlow);
    }
}
