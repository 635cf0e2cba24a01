/*
 * Proxy that forwards onAppEvent calls to a remote listener.
 */
package paradise.ads2;

import android.os.IBinder;
import android.os.Parcel;

import paradise.binder.BinderProxy;

public final class AppEventListenerProxy extends BinderProxy implements AppEventListener {

  public AppEventListenerProxy(IBinder remote) {
    super(remote, "com.google.android.gms.ads.internal.client.IAppEventListener", 3);
  }

  @Override
  public final void onAppEvent(String name, String info) {
    // Both strings go out in order, name then info, as transaction code 1, so the receiver must
    // read them in that same order.
    Parcel data = obtainParcel();
    data.writeString(name);
    data.writeString(info);
    transactVoid(data, 1);
  }
}
