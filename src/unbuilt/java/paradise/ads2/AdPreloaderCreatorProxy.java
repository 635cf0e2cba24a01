/*
 * Binder proxy bound to the ad preloader creator descriptor; it adds no calls of its own beyond
 * what BinderProxy provides.
 */
package paradise.ads2;

import android.os.IBinder;

import paradise.binder.BinderProxy;

public final class AdPreloaderCreatorProxy extends BinderProxy {

  public AdPreloaderCreatorProxy(IBinder remote) {
    super(remote, "com.google.android.gms.ads.internal.client.IAdPreloaderCreator", 3);
  }
}
