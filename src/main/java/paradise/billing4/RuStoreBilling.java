/*
 * Sets up a billing provider for the RuStore store type on top of AdProviderBase and exposes two
 * read-only boolean state flows, connectedFlow and purchasedFlow, each starting at false.
 */
package paradise.billing4;

import android.content.Context;

import paradise.ads.AdProviderBase;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import paradise.billing3.StoreType;
import paradise.k8.BillingCallback;

public final class RuStoreBilling extends AdProviderBase {
    public final StateFlow<Boolean> connectedFlow;
    public final StateFlow<Boolean> purchasedFlow;

    public RuStoreBilling(Context appContext, CoroutineScope scope, BillingCallback billingCallback) {
        super(appContext, scope, billingCallback, StoreType.RUSTORE);
        // Kotlin's checkNotNullParameter throws a NullPointerException naming the parameter when
        // the argument is null.
        Intrinsics.checkNotNullParameter(appContext, "appContext");
        Intrinsics.checkNotNullParameter(scope, "scope");
        Intrinsics.checkNotNullParameter(billingCallback, "billingCallback");

        MutableStateFlow<Boolean> stateFlow = StateFlowKt.MutableStateFlow(false);
        // asStateFlow gives out a read-only view, so callers can observe the value but not set it;
        // the local is then reused for the second flow.
        this.purchasedFlow = FlowKt.asStateFlow(stateFlow);
        stateFlow = StateFlowKt.MutableStateFlow(false);
        this.connectedFlow = FlowKt.asStateFlow(stateFlow);
    }
}
