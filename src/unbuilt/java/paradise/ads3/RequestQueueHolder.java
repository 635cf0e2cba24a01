/*
 * Lazily creates one process-wide NetworkQueue, shared by every instance through a static field
 * guarded by a static lock, and submits ByteResponseRequests to it. The constructor builds either
 * the asset-fallback queue or a plain HttpNetwork with a DiskCache, depending on a flag read after
 * CoreFlags.initialize. performRequest builds the request, logs it when logging is enabled,
 * enqueues it and returns the ResponseListener that later receives the decoded body.
 */
package paradise.ads3;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import paradise.ads4.BufferPool;
import paradise.ads4.CoreFlags;
import paradise.ads4.DiskCache;
import paradise.ads4.HeaderException;
import paradise.ads4.NetworkQueue;
import paradise.adsclient.ClientConfig;
import paradise.events.RequestEvent;
import paradise.log.ClientLog;
import paradise.log.NetworkEventLogger;
import paradise.network.HttpNetwork;
import paradise.tasks2.QueueCallbacks;

public final class RequestQueueHolder {
    public static final Object lock = new Object();

    public static NetworkQueue requestQueue;

    public RequestQueueHolder(Context context) {
        // The application context is preferred because the static queue outlives any one caller;
        // the given context is used only when getApplicationContext returns null.
        Context applicationContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        synchronized (lock) {
            // Only the first constructor call builds the queue; later calls reuse it no matter
            // which context they pass.
            if (requestQueue == null) {
                // Flags are initialized before useAssetFallbackQueue is read from them.
                CoreFlags.initialize(applicationContext);
                if (((Boolean) ClientConfig.instance.flags.get(CoreFlags.useAssetFallbackQueue)).booleanValue()) {
                    requestQueue = AssetFallbackQueue.createRequestQueue(applicationContext);
                } else {
                    HttpNetwork network = new HttpNetwork(new BufferPool(20));
                    QueueCallbacks callbacks = new QueueCallbacks(applicationContext.getApplicationContext());
                    NetworkQueue queue = new NetworkQueue(new DiskCache(callbacks), network);
                    queue.start();
                    requestQueue = queue;
                }
            }
        }
    }

    public final ResponseListener performRequest(final int i, final String str, HashMap<String, String> map, byte[] bArr) {
        // The listener is returned at once and completed later by
        // ByteResponseRequest.deliverResponse when the response arrives.
        ResponseListener responseListener = new ResponseListener();
        QueueCallbacks callbacks = new QueueCallbacks(this, 1, str, responseListener);
        NetworkEventLogger eventLogger = new NetworkEventLogger();
        ByteResponseRequest byteResponseRequest = new ByteResponseRequest(this, i, str, responseListener, callbacks, bArr, map, eventLogger);
        if (NetworkEventLogger.isEnabled()) {
            try {
                // keeps the catch below valid when HeaderException is checked
                if (false) {
                    throw (HeaderException) null;
                }
                Map headers = byteResponseRequest.getHeaders();
                byte[] bArr2 = bArr != null ? bArr : null;
                if (NetworkEventLogger.isEnabled()) {
                    eventLogger.record("onNetworkRequest", new RequestEvent(str, "GET", headers, bArr2));
                }
            } catch (HeaderException e) {
                ClientLog.error(e.getMessage());
            }
        }
        // requestQueue is always set here, since any instance has already run the constructor.
        requestQueue.add(byteResponseRequest);
        return responseListener;
    }
}
