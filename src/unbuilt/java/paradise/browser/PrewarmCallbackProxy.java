/*
 * Marshals each PrewarmCallback call into a parcel holding only the Bundle and sends it through
 * transactOneway rather than transact, with code 1 for onStarted and 2 for onFinished. These codes
 * overlap NavigationCallbackProxy's, so they only hold meaning against this interface's receiver.
 */
package paradise.browser;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

import paradise.ads4.ParcelUtils;
import paradise.binder.BinderProxy;

public final class PrewarmCallbackProxy extends BinderProxy implements PrewarmCallback {

    @Override
    public void onFinished(final Bundle extras) {
        final Parcel parcel = this.obtainParcel();
        ParcelUtils.writeParcelable(parcel, extras);
        this.transactOneway(parcel, 2);
    }

    @Override
    public void onStarted(final Bundle extras) {
        final Parcel parcel = this.obtainParcel();
        ParcelUtils.writeParcelable(parcel, extras);
        this.transactOneway(parcel, 1);
    }

    public PrewarmCallbackProxy(final IBinder binder, final String descriptor, final int type) {
        super(binder, descriptor, type);
    }
}
