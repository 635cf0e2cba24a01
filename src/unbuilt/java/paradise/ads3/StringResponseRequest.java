/*
 * Request with method code 0 whose raw HttpResult is delivered whole to a ResultFuture, while
 * errors reach the same future through ErrorForwarder. When logging is enabled, it records the
 * request at construction; on delivery it records the status and headers, an error event for
 * non-2xx statuses, and the body when one is present.
 */
package paradise.ads3;

import java.util.Map;

import paradise.ads4.CacheHeaderParser;
import paradise.ads4.HttpResult;
import paradise.ads4.NetworkRequest;
import paradise.ads4.ResultFuture;
import paradise.billing.ConfigHolder;
import paradise.billing.DialogBuilder;
import paradise.billing.EventCallback;
import paradise.callbacks.BodyCallback;
import paradise.events.RequestEvent;
import paradise.listeners.ErrorForwarder;
import paradise.log.NetworkEventLogger;

public final class StringResponseRequest extends NetworkRequest {
    public final ResultFuture future;
    public final NetworkEventLogger eventLogger;

    public StringResponseRequest(String str, final ResultFuture future) {
        super(0, str, new ErrorForwarder(future, 1));
        this.future = future;
        this.eventLogger = new NetworkEventLogger();
        if (NetworkEventLogger.isEnabled()) {
            NetworkEventLogger logger = this.eventLogger;
            logger.record("onNetworkRequest", new RequestEvent(str, "GET", null, null));
        }
    }

    @Override // paradise.ads4.NetworkRequest
    public final ConfigHolder parseNetworkResponse(HttpResult result) {
        // The raw HttpResult is kept undecoded so that the caller gets status, headers and bytes
        // together.
        return new ConfigHolder(result, CacheHeaderParser.parse(result));
    }

    @Override // paradise.ads4.NetworkRequest
    public final void deliverResponse(Object obj) {
        HttpResult result = (HttpResult) obj;
        Map map = result.headers;
        int i = result.statusCode;
        NetworkEventLogger logger = this.eventLogger;
        if (NetworkEventLogger.isEnabled()) {
            logger.record("onNetworkResponse", new DialogBuilder(i, map));
            // For example, 204 logs no error event while 304 or 404 logs one; in every case the
            // future is still completed below.
            if (i < 200 || i >= 300) {
                logger.record("onNetworkRequestError", new EventCallback(null, 5));
            }
        }
        byte[] bArr = result.data;
        NetworkEventLogger bodyLogger = this.eventLogger;
        if (NetworkEventLogger.isEnabled() && bArr != null) {
            bodyLogger.record("onNetworkResponseBody", new BodyCallback(bArr, 2));
        }
        // The future is completed even for non-2xx statuses, so callers must check statusCode
        // themselves.
        this.future.set(result);
    }
}
