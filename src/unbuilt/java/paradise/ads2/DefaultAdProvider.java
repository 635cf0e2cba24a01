/*
 * Adds nothing to AdProviderBase; its constructor just passes the activity and settings up.
 */
package paradise.ads2;

import paradise.ads.AdProviderBase;

public final class DefaultAdProvider extends AdProviderBase {
    public DefaultAdProvider(paradise.db.BaseActivity activity, paradise.adapi.AdSettings settings) {
        super(activity, settings);
    }
}
