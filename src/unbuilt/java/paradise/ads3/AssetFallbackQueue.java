/*
 * HTTP network layer that can serve some requests from GmsAssetLoader instead of the network. A
 * request with method code 0 whose URL matches the configured asset pattern is tried through the
 * loader first, but only when the availability check returns 0. A null loader result is logged and
 * the request falls through to the normal HttpNetwork path. createRequestQueue wires this network
 * into a started NetworkQueue with a 20-slot buffer pool and a disk cache in the "admob_volley"
 * folder under the app cache directory.
 */
package paradise.ads3;

import android.content.Context;

import java.io.File;
import java.util.regex.Pattern;

import paradise.ads4.BufferPool;
import paradise.ads4.CoreFlags;
import paradise.ads4.DiskCache;
import paradise.ads4.HttpResult;
import paradise.ads4.NetworkQueue;
import paradise.ads4.NetworkRequest;
import paradise.adsclient.ClientConfig;
import paradise.adsclient.ClientRegistry;
import paradise.log.ClientUtils;
import paradise.network.HttpNetwork;
import paradise.services.GmsAssetLoader;
import paradise.services.ServicesAvailability;

public final class AssetFallbackQueue extends HttpNetwork {
    public final Context context;

    public AssetFallbackQueue(Context context, BufferPool bufferPool) {
        super(bufferPool);
        this.context = context;
    }

    public static NetworkQueue createRequestQueue(Context context) {
        BufferPool bufferPool = new BufferPool(20);
        AssetFallbackQueue assetFallbackQueue = new AssetFallbackQueue(context, bufferPool);
        File file = new File(context.getCacheDir(), "admob_volley");
        DiskCache diskCache = new DiskCache(new File(file.getPath()));
        NetworkQueue queue = new NetworkQueue(diskCache, assetFallbackQueue);
        // The queue is started before it is returned, so callers can add requests right away.
        queue.start();
        return queue;
    }

    @Override // paradise.network.HttpNetwork
    public final HttpResult executeRequest(NetworkRequest request) {
        int i = request.method;
        String str = request.url;
        // Pattern.matches must match the whole URL, not a substring, and any other method code
        // skips the asset path entirely.
        if (i == 0 && Pattern.matches((String) ClientConfig.instance.flags.get(CoreFlags.gmscoreAssetPattern), str)) {
            ClientUtils clientUtils = ClientRegistry.instance.clientUtils;
            ServicesAvailability availability = ServicesAvailability.instance;
            Context context = this.context;
            if (availability.check(context, 13400000) == 0) {
                HttpResult result = new GmsAssetLoader(context, 2).load(request);
                // A failed asset load is not an error: it only logs and then drops to
                // super.executeRequest below.
                if (result != null) {
                    FileItem.log("Got gmscore asset response: ".concat(String.valueOf(str)));
                    return result;
                }
                FileItem.log("Failed to get gmscore asset response: ".concat(String.valueOf(str)));
            }
        }
        return super.executeRequest(request);
    }
}
