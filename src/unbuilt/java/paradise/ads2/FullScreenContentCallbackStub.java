/*
 * Receiving side of the full-screen content callback interface: onTransact decodes each incoming
 * code and calls the matching method, which forwards the event to a local FullScreenCallback.
 * Codes 1 to 5 map to failed-to-show, shown, dismissed, impression and clicked. Any other code
 * returns false, marking the transaction as unhandled.
 */
package paradise.ads2;

import android.os.Parcel;

import paradise.ads.FullScreenCallback;
import paradise.ads4.ParcelUtils;
import paradise.ads4.StubBase;

public final class FullScreenContentCallbackStub extends StubBase implements FullScreenContentListener {

  /**
   * May be null, in which case every event is dropped.
   */
  public final FullScreenCallback callback;

  public FullScreenContentCallbackStub(FullScreenCallback callback) {
    super("com.google.android.gms.ads.internal.client.IFullScreenContentCallback");
    this.callback = callback;
  }

  @Override
  public final boolean onTransact(int code, Parcel data, Parcel reply) {
    switch (code) {
      case 1:
        // Code 1 is the only one with a payload. enforceNoData is called after the error is read
        // and before the event is delivered.
        AdErrorParcel error = (AdErrorParcel) ParcelUtils.readParcelable(data, AdErrorParcel.CREATOR);
        ParcelUtils.enforceNoData(data);
        onAdFailedToShow(error);
        reply.writeNoException();
        return true;
      case 2:
        onAdShown();
        reply.writeNoException();
        return true;
      case 3:
        onAdDismissed();
        reply.writeNoException();
        return true;
      case 4:
        onAdImpression();
        reply.writeNoException();
        return true;
      case 5:
        onAdClicked();
        reply.writeNoException();
        return true;
      default:
        return false;
    }
  }

  @Override
  public final void onAdShown() {
    if (callback != null) {
      callback.onAdShown();
    }
  }

  @Override
  public final void onAdDismissed() {
    if (callback != null) {
      callback.onAdDismissed();
    }
  }

  @Override
  public final void onAdFailedToShow(AdErrorParcel error) {
    if (callback != null) {
      // The parcel form is converted with toAdError before it reaches the callback.
      callback.onAdFailedToShow(error.toAdError());
    }
  }

  @Override
  public final void onAdClicked() {
    if (callback != null) {
      callback.onAdClicked();
    }
  }

  @Override
  public final void onAdImpression() {
    if (callback != null) {
      callback.onAdImpression();
    }
  }
}
