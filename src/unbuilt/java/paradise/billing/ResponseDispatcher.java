/*
 * Routes one delivered result to one of four paths chosen by kind: product details,
 * acknowledgement, a request result, or a fan-out to callbacks queued under a pending transaction
 * key. payload holds the target for that path.
 */
package paradise.billing;

import java.util.ArrayList;

import paradise.functions.ResultCallback;
import paradise.ads4.ClientSettings;
import paradise.requests.RequestRegistry;
import paradise.requests.RequestResult;
import paradise.ads.ActionAdapter;

public final class ResponseDispatcher implements ResultCallback {
    public final Object payload;
    public final int kind;

    public ResponseDispatcher(Object obj, int kind) {
        this.kind = kind;
        this.payload = obj;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                BillingResponse billingResponse = (BillingResponse) obj;
                ArrayList arrayList = new ArrayList();
                new ArrayList();
                // The details result always carries an empty product list here.
                ProductDetailsResult detailsResult = new ProductDetailsResult(arrayList);
                ((ProductDetailsListener) this.payload).onProductDetailsResponse(billingResponse, detailsResult);
                return;
            case 1:
                ((ActionAdapter) this.payload).onAcknowledged((BillingResponse) obj);
                return;
            case 2:
                ClientSettings clientSettings = (ClientSettings) this.payload;
                // A null result is delivered as a RequestResult with code -3, so onResult never
                // receives null.
                RequestResult requestResult = (RequestResult) obj == null ? new RequestResult(-3) : (RequestResult) obj;
                clientSettings.onResult(requestResult);
                return;
            // Any kind other than 0, 1 or 2 treats payload as a transaction key.
            default:
                RequestResult delivered = (RequestResult) obj;
                ArrayList pending;
                // The list is looked up and removed under the lock, so only one dispatcher can
                // claim a key's callbacks. A key with no entry returns without doing anything.
                synchronized (RequestRegistry.PENDING_TX_LOCK) {
                    pending = (ArrayList) RequestRegistry.PENDING_TX_MAP.get((String) this.payload);
                    if (pending == null) {
                        return;
                    }
                    RequestRegistry.PENDING_TX_MAP.remove((String) this.payload);
                }
                // The callbacks run after the lock is released, in the order they were queued, and
                // each receives the same result.
                for (int index = 0; index < pending.size(); index++) {
                    ((ResultCallback) pending.get(index)).accept(delivered);
                }
                return;
        }
    }

}
