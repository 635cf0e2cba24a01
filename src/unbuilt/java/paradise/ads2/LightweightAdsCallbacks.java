/*
 * Ad loader stub whose configuration setters ignore their arguments and whose getters return null,
 * empty, false or zero. Both load requests answer with a fallback instead of loading anything.
 * Each request logs an info message and posts a CallbackRunnable of kind 1 to the main thread
 * handler, which later calls onFallback(1) on the supplied callback and logs any remote failure.
 */
package paradise.ads2;

import android.os.Bundle;

import paradise.ads4.AdLoadCallback;
import paradise.ads4.AdLoaderStub;
import paradise.ads4.AdRequestListener;
import paradise.ads4.PaidEventInfo;
import paradise.ads4.PaidEventListener;
import paradise.ads4.VideoOptions;
import paradise.log.Logger;
import paradise.log.MainThreadHandler;
import paradise.remote.RemoteService;

public final class LightweightAdsCallbacks extends AdLoaderStub {

  @Override
  public final void setVideoOptions(VideoOptions videoOptions) {
  }
  @Override
  public final void setContext(RemoteService b) {
  }
  @Override
  public final void setAdRequestListener(AdRequestListener listener) {
  }
  @Override
  public final void setPaidEventListener(PaidEventListener listener) {
  }
  @Override
  public final void setAdStateListener(AdStateListener listener) {
  }
  @Override
  public final void setDelay(long delay) {
  }
  @Override
  public final void setTestMode(boolean testMode) {
  }

  @Override
  public final void requestAdFallback(AdRequestParcel request, AdLoadCallback callback) {
    Logger.info("This app is using a lightweight version of the Google Mobile Ads SDK that requires the latest Google Play services to be installed, but Google Play services is either missing or out of date.");
    // Posting defers the callback to the main thread's queue, so the caller receives onFallback
    // only after this method has returned.
    MainThreadHandler.handler.post(new CallbackRunnable(callback, 1));
  }
  @Override
  public final void setCustomData(RemoteService ds, boolean isAtlasWebView) {
  }
  @Override
  public final String getAdapterVersion() {
    return null;
  }
  @Override
  public final Bundle getExtras() {
    // Returns a new empty Bundle on every call, so one caller's changes are never seen by another.
    return new Bundle();
  }
  @Override
  public final boolean isInitialized() {
    return false;
  }
  @Override
  public final AdResponseInfo getAdListener() {
    return null;
  }
  @Override
  public final String getMediationName() {
    // Returns an empty string rather than null, unlike getAdapterVersion.
    return "";
  }
  @Override
  public final PaidEventInfo getPaidEventInfo() {
    return null;
  }
  @Override
  public final long getTimestamp() {
    return 0L;
  }
  @Override
  public final void setStatusListener(StatusListener listener) {
  }
  @Override
  public final void requestAdFallbackLegacy(AdRequestParcel request, AdLoadCallback callback) {
    Logger.info("This app is using a lightweight version of the Google Mobile Ads SDK that requires the latest Google Play services to be installed, but Google Play services is either missing or out of date.");
    // Follows the same path as requestAdFallback: log, then post a fallback with argument 1 to the
    // main thread.
    MainThreadHandler.handler.post(new CallbackRunnable(callback, 1));
  }
}
