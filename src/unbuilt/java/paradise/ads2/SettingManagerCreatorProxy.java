/*
 * Binds a BinderProxy to the given IBinder under a fixed interface descriptor, passing 3 to the
 * base constructor.
 */
package paradise.ads2;

import android.os.IBinder;

import paradise.binder.BinderProxy;

public final class SettingManagerCreatorProxy extends BinderProxy {
    public SettingManagerCreatorProxy(IBinder binder) {
        super(binder, "com.google.android.gms.ads.internal.client.IMobileAdsSettingManagerCreator", 3);
    }
}
