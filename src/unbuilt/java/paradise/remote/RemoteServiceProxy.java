/*
 * Binder proxy for the remote service, and all three constructor arguments go to its base class.
 */
package paradise.remote;

import android.os.IBinder;

import paradise.binder.BinderProxy;

public final class RemoteServiceProxy extends BinderProxy implements RemoteService {
   public RemoteServiceProxy(IBinder proxy, String descriptor, int method) {
      super(proxy, descriptor, method);
   }
}
