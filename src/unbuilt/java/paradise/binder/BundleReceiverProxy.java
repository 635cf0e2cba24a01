/*
 * Client-side binder proxy. onBundle writes the Bundle into a request parcel from obtainRequest
 * and sends it with sendRequest as transaction code 1.
 */
package paradise.binder;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

public final class BundleReceiverProxy extends BinderProxy implements BundleReceiver {
    public BundleReceiverProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.measurement.api.internal.IBundleReceiver", 0);
    }

    @Override
    public final void onBundle(Bundle bundle) {
        Parcel parcel = obtainRequest();
        ParcelUtils.writeParcelable(parcel, bundle);
        sendRequest(parcel, 1);
    }
}
