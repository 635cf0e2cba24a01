/*
 * Forces the cache timeout to 0 when the zeroCacheTimeout flag is on; otherwise uses the inherited
 * timeout.
 */
package paradise.ads3;

import android.content.Context;

import paradise.ads4.CoreFlags;
import paradise.adsclient.ClientConfig;

public final class CutoutTimeoutHandler extends CutoutWindowHandler {
    @Override // paradise.platform.ColorUtil
    public final int getCacheTimeout(Context context) {
        if (((Boolean) ClientConfig.instance.flags.get(CoreFlags.zeroCacheTimeout)).booleanValue()) {
            return 0;
        }
        return super.getCacheTimeout(context);
    }
}
