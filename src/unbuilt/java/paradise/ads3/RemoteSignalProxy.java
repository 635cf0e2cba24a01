/*
 * Client-side binder proxy for SignalInterface. Each method writes the RemoteService interface and
 * its arguments into a parcel and sends it as transaction code 1, 2 or 3. hasAsset and
 * shouldHandle block for a reply and read an int, where any nonzero value means true. reportEvent
 * is sent one-way and does not wait.
 */
package paradise.ads3;

import android.os.IBinder;
import android.os.Parcel;

import paradise.ads4.ParcelUtils;
import paradise.binder.BinderProxy;
import paradise.parcels.RequestParcel;
import paradise.remote.RemoteService;

public final class RemoteSignalProxy extends BinderProxy implements SignalInterface {
    @Override // paradise.ads3.SignalInterface
    public final boolean hasAsset(RemoteService wrapper, String str, String str2) {
        Parcel data = obtainData();
        ParcelUtils.writeInterface(data, wrapper);
        data.writeString(str);
        data.writeString(str2);
        // The remote side reads the arguments in this write order, so the order of the write calls
        // must not change.
        Parcel reply = transactForReply(data, 1);
        boolean z = reply.readInt() != 0;
        // The reply parcel is recycled only after the result has been read from it.
        reply.recycle();
        return z;
    }

    @Override // paradise.ads3.SignalInterface
    public final void reportEvent(RemoteService wrapper) {
        Parcel data = obtainData();
        ParcelUtils.writeInterface(data, wrapper);
        // A one-way transaction returns without waiting and gets no reply parcel.
        transactOneway(data, 2);
    }

    @Override // paradise.ads3.SignalInterface
    public final boolean shouldHandle(RemoteService wrapper, RequestParcel request) {
        Parcel data = obtainData();
        ParcelUtils.writeInterface(data, wrapper);
        ParcelUtils.writeParcelable(data, request);
        Parcel reply = transactForReply(data, 3);
        boolean z = reply.readInt() != 0;
        reply.recycle();
        return z;
    }

    public RemoteSignalProxy(IBinder iBinder, String str, int i) {
        super(iBinder, str, i);
    }
}
