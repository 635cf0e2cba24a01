/*
 * Network request with optional body and headers whose response bytes are decoded into a String
 * and handed to a ResponseListener. parseNetworkResponse chooses the charset from the Content-Type
 * header, falling back to ISO-8859-1, and pairs the text with cache data from CacheHeaderParser in
 * a ConfigHolder. deliverResponse then logs the body when logging is enabled and completes the
 * listener with the text.
 */
package paradise.ads3;

import java.io.UnsupportedEncodingException;
import java.util.Collections;
import java.util.Map;

import paradise.ads4.CacheHeaderParser;
import paradise.ads4.HttpResult;
import paradise.ads4.NetworkRequest;
import paradise.billing.ConfigHolder;
import paradise.callbacks.BodyCallback;
import paradise.log.NetworkEventLogger;
import paradise.tasks2.QueueCallbacks;

public final class ByteResponseRequest extends NetworkRequest {
    public final byte[] body;
    public final Map headers;
    public final Object lock;
    public final ResponseListener listener;
    public final NetworkEventLogger eventLogger;

    public ByteResponseRequest(RequestQueueHolder requestQueueHolder, int i, String str, ResponseListener responseListener, QueueCallbacks callbacks, byte[] bArr, Map map, NetworkEventLogger logger) {
        super(i, str, callbacks);
        this.lock = new Object();
        this.body = bArr;
        this.headers = map;
        this.eventLogger = logger;
        this.listener = responseListener;
    }

    @Override // paradise.ads4.NetworkRequest
    public final Map getHeaders() {
        Map map = this.headers;
        // Null headers become an empty map, so callers of getHeaders never see null.
        return map == null ? Collections.EMPTY_MAP : map;
    }

    @Override // paradise.ads4.NetworkRequest
    public final byte[] getBody() {
        byte[] bArr = this.body;
        if (bArr != null) {
            return bArr;
        }
        return null;
    }

    @Override // paradise.ads4.NetworkRequest
    public final ConfigHolder parseNetworkResponse(HttpResult result) {
        String string;
        byte[] bArr = result.data;
        try {
            Map map = result.headers;
            String str = "ISO-8859-1";
            if (map != null) {
                String str2 = (String) map.get("Content-Type");
                if (str2 != null) {
                    // For "text/html; charset=UTF-8" the parts are "text/html" and "
                    // charset=UTF-8"; index 0 is skipped as the media type, and the trimmed
                    // "charset=UTF-8" splits into a pair that sets str to "UTF-8". The header key
                    // lookup and the "charset" test are case-sensitive, and only the first charset
                    // found is used.
                    String[] parts = str2.split(";", 0);
                    for (int i = 1; i < parts.length; i++) {
                        String[] pair = parts[i].trim().split("=", 0);
                        if (pair.length == 2 && pair[0].equals("charset")) {
                            str = pair[1];
                            break;
                        }
                    }
                }
            }
            string = new String(bArr, str);
        } catch (UnsupportedEncodingException unused) {
            // An unknown charset name falls back to the platform default charset instead of
            // failing the request.
            string = new String(bArr);
        }
        return new ConfigHolder(string, CacheHeaderParser.parse(result));
    }

    @Override // paradise.ads4.NetworkRequest
    public final void deliverResponse(Object obj) {
        ResponseListener responseListener;
        String str = (String) obj;
        NetworkEventLogger logger = this.eventLogger;
        // Logging re-encodes the decoded text with the platform default charset, so the logged
        // bytes can differ from the bytes received.
        if (NetworkEventLogger.isEnabled() && str != null) {
            byte[] bytes = str.getBytes();
            logger.record("onNetworkResponseBody", new BodyCallback(bytes, 2));
        }
        synchronized (this.lock) {
            responseListener = this.listener;
        }
        // The listener is completed with the decoded text, which may be null.
        responseListener.set(str);
    }
}
