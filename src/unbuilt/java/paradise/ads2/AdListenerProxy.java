/*
 * Client-side binder proxy that turns each ad listener event into a transaction on the remote
 * listener. Every method gets a parcel from obtainParcel(), adds its arguments if it has any, and
 * sends it with transactVoid under its own code. The codes run from 1 for onAdShown to 9 for
 * onAdSwipe, and nothing is read back.
 */
package paradise.ads2;

import android.os.IBinder;
import android.os.Parcel;

import paradise.ads4.ParcelUtils;
import paradise.binder.BinderProxy;

public final class AdListenerProxy extends BinderProxy implements AdEventListener {

  public AdListenerProxy(IBinder remote) {
    super(remote, "com.google.android.gms.ads.internal.client.IAdListener", 3);
  }

  @Override
  public final void sendAdEvent(AdErrorParcel event) {
    // The error parcel is the only payload, and it goes out under code 8.
    Parcel data = obtainParcel();
    ParcelUtils.writeParcelable(data, event);
    transactVoid(data, 8);
  }
  @Override
  public final void onAdOpened() {
    transactVoid(obtainParcel(), 4);
  }
  @Override
  public final void onAdImpression() {
    transactVoid(obtainParcel(), 6);
  }
  @Override
  public final void onAdClosed() {
    transactVoid(obtainParcel(), 5);
  }
  @Override
  public final void onAdSwipe() {
    transactVoid(obtainParcel(), 9);
  }
  @Override
  public final void onAdLoaded() {
    transactVoid(obtainParcel(), 7);
  }
  @Override
  public final void onAdLeftApplication() {
    transactVoid(obtainParcel(), 3);
  }
  @Override
  public final void onAdShown() {
    transactVoid(obtainParcel(), 1);
  }

  @Override
  public final void onAdFailedToLoadWithCode(int errorCode) {
    // Code 2 carries only the int error code, unlike sendAdEvent, which sends a full error parcel.
    Parcel data = obtainParcel();
    data.writeInt(errorCode);
    transactVoid(data, 2);
  }
}
