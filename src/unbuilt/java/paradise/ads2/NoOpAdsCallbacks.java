/*
 * Ads callback stub whose event methods all have empty bodies, so any event sent to it is
 * discarded. getView returns null for any request string.
 */
package paradise.ads2;

import paradise.ads4.AdInfo;
import paradise.ads4.AdsCallbacksStub;
import paradise.remote.RemoteService;
import paradise.remote.RemoteServiceWrapper;

public final class NoOpAdsCallbacks extends AdsCallbacksStub {

  @Override
  public final void onAdLoaded(RemoteService ads) {
  }
  @Override
  public final void onAdShownWithId(RemoteService ads, String requestId) {
  }

  @Override
  public final synchronized void onAdPreloaded(RemoteService ads) {
  }
  @Override
  public final void onCancelled() {
  }

  @Override
  public final void onAdError(RemoteServiceWrapper error, int errorCode) {
  }
  @Override
  public final void onAdSkipped(RemoteService ds) {
  }
  @Override
  public final void setAdInfo(AdInfo adInfo) {
  }
  @Override
  public final void onAdPaused(RemoteService ds) {
  }
  @Override
  public final RemoteService getView(String request) {
    return null;
  }
}
