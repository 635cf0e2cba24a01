/*
 * Sends each NavigationCallback call across a binder: the Bundle is written into a parcel from
 * obtainParcel, which is then transacted with a fixed code, 1 for onShown, 2 for onDismissed and 3
 * for onError. The receiving side must map those same codes back to the same methods.
 */
package paradise.browser;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

import paradise.ads4.ParcelUtils;
import paradise.binder.BinderProxy;

public final class NavigationCallbackProxy extends BinderProxy implements NavigationCallback {

    @Override
    public void onError(final Bundle extras) {
        final Parcel parcel = this.obtainParcel();
        ParcelUtils.writeParcelable(parcel, extras);
        this.transact(parcel, 3);
    }

    @Override
    public void onShown(final Bundle extras) {
        final Parcel parcel = this.obtainParcel();
        ParcelUtils.writeParcelable(parcel, extras);
        this.transact(parcel, 1);
    }

    @Override
    public void onDismissed(final Bundle extras) {
        final Parcel parcel = this.obtainParcel();
        ParcelUtils.writeParcelable(parcel, extras);
        this.transact(parcel, 2);
    }

    public NavigationCallbackProxy(final IBinder binder, final String descriptor, final int type) {
        super(binder, descriptor, type);
    }
}
