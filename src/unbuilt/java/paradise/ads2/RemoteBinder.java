/*
 * Binder proxy that passes its binder, string and int unchanged to BinderProxy.
 */
package paradise.ads2;

import android.os.IBinder;

import paradise.binder.BinderProxy;

public final class RemoteBinder extends BinderProxy {
    public RemoteBinder(IBinder iBinder, String str, int i) {
        super(iBinder, str, i);
    }
}
