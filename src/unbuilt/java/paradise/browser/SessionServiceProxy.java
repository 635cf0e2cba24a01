/*
 * Turns each SessionService call into one parcel and one transact call, with code 1 for prewarm, 2
 * for endSession and 3 for open. Every parcel starts with the RemoteService interface, and
 * callbacks are written as interfaces rather than as data.
 */
package paradise.browser;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

import java.util.List;

import paradise.ads4.ParcelUtils;
import paradise.binder.BinderProxy;
import paradise.remote.RemoteService;

public final class SessionServiceProxy extends BinderProxy implements SessionService {

    @Override
    public void endSession(final RemoteService service, final String token) {
        final Parcel parcel = this.obtainParcel();
        ParcelUtils.writeInterface(parcel, service);
        parcel.writeString(token);
        this.transact(parcel, 2);
    }

    @Override
    public void open(final RemoteService service, final String token, final String uri, final Bundle extras, final boolean prefetch, final NavigationCallback callback) {
        // Field order is the wire format, service, token, uri, extras, prefetch, callback, and the
        // receiver must read in exactly this order; prefetch goes out as an int, 1 for true and 0
        // for false.
        final Parcel parcel = this.obtainParcel();
        ParcelUtils.writeInterface(parcel, service);
        parcel.writeString(token);
        parcel.writeString(uri);
        ParcelUtils.writeParcelable(parcel, extras);
        parcel.writeInt(prefetch ? 1 : 0);
        ParcelUtils.writeInterface(parcel, callback);
        this.transact(parcel, 3);
    }

    @Override
    public void prewarm(final RemoteService service, final List urls, final PrewarmCallback callback) {
        final Parcel parcel = this.obtainParcel();
        ParcelUtils.writeInterface(parcel, service);
        // Each element is written with its own Parcelable writer, so the list's items must be
        // Parcelable.
        parcel.writeTypedList(urls);
        ParcelUtils.writeInterface(parcel, callback);
        this.transact(parcel, 1);
    }

    public SessionServiceProxy(final IBinder binder, final String descriptor, final int type) {
        super(binder, descriptor, type);
    }
}
