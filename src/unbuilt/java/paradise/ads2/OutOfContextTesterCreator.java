/*
 * Proxy whose one call asks the remote side to build an out-of-context tester, then turns the
 * returned binder into an OutOfContextTester.
 */
package paradise.ads2;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import paradise.ads4.AdapterCreator;
import paradise.ads4.ParcelUtils;
import paradise.binder.BinderProxy;
import paradise.remote.RemoteServiceWrapper;

public final class OutOfContextTesterCreator extends BinderProxy {

  public OutOfContextTesterCreator(IBinder remote, String descriptor, int version) {
    super(remote, descriptor, version);
  }

  public final OutOfContextTester newOutOfContextTester(RemoteServiceWrapper context, AdapterCreator creatorCallback) {
    // The argument order is fixed: the context, then the creator callback, then the integer
    // 262180000, all sent as code 1.
    Parcel data = obtainParcel();
    ParcelUtils.writeInterface(data, context);
    ParcelUtils.writeInterface(data, creatorCallback);
    data.writeInt(262180000);
    Parcel replyParcel = transactForResult(data, 1);
    IBinder binder = replyParcel.readStrongBinder();
    OutOfContextTester result;
    // A null binder yields null. A binder whose queryLocalInterface returns an OutOfContextTester
    // is used directly; any other is wrapped in an OutOfContextTesterProxy.
    if (binder == null) {
      result = null;
    } else {
      IInterface iface = binder.queryLocalInterface("com.google.android.gms.ads.internal.client.IOutOfContextTester");
      if (iface instanceof OutOfContextTester) {
        result = (OutOfContextTester) iface;
      } else {
        result = new OutOfContextTesterProxy(binder);
      }
    }
    // The reply is recycled only after the binder has been read from it.
    replyParcel.recycle();
    return result;
  }
}
