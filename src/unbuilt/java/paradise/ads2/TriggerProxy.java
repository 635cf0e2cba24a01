/*
 * Proxy that sends trigger() as an empty transaction with code 1, under the descriptor and version
 * given to its constructor.
 */
package paradise.ads2;

import android.os.IBinder;

import paradise.binder.BinderProxy;

public final class TriggerProxy extends BinderProxy implements ShowTrigger {

  public TriggerProxy(IBinder remote, String descriptor, int version) {
    super(remote, descriptor, version);
  }

  @Override
  public final void trigger() {
    transactVoid(obtainParcel(), 1);
  }
}
