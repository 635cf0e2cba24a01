/*
 * Client-side binder proxy that forwards a banner callback to another process by writing an
 * ErrorParcel into a parcel and sending it as a transaction.
 */
package paradise.ads4;

import android.os.IBinder;
import android.os.Parcel;
import paradise.binder.RemoteProxy;
import paradise.client.ErrorParcel;

public final class BannerCallbackProxy extends RemoteProxy implements BannerCallback {
    public BannerCallbackProxy(final IBinder binder) {
        super(binder, "com.google.android.gms.ads.internal.mediation.client.rtb.IBannerCallback", 3);
    }

    @Override
    public final void onAdSize(final ErrorParcel ad) {
        final Parcel data = obtainParcel();
        ParcelUtil.writeParcelable(data, ad);
        // Transaction code 3 must match the code the receiving stub dispatches for this call.
        sendTransaction(data, 3);
    }
}
