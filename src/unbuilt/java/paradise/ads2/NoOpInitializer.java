/*
 * Settings manager stub whose setters ignore their arguments and whose getters report idle
 * defaults. Its one piece of state is the init listener. initializeWithoutManager reaches that
 * listener by posting a CallbackRunnable of kind 0, which later reports completion with an empty
 * list.
 */
package paradise.ads2;

import java.util.Collections;
import java.util.List;

import paradise.ads4.InitListener;
import paradise.ads4.RewardedListener;
import paradise.log.Logger;
import paradise.log.MainThreadHandler;
import paradise.remote.RemoteService;

public final class NoOpInitializer extends SettingsManagerStub {

  /**
   * Set by setInitListener and read only when the posted kind 0 task runs; it may remain null.
   */
  public InitListener initializationListener;

  @Override
  public final void pause() {
  }
  @Override
  public final void setAppMuted(boolean muted) {
  }
  @Override
  public final void stop() {
  }
  @Override
  public final void setUserId(String userId) {
  }
  @Override
  public final void setAppId(String appId) {
  }
  @Override
  public final void setListener(SettingsListener listener) {
  }
  @Override
  public final void setPlaybackMuted(boolean muted) {
  }
  @Override
  public final void openDebugMenu(RemoteService callback, String adUnit) {
  }

  @Override
  public final void initializeWithoutManager() {
    Logger.info("The initialization is not processed because MobileAdsSettingsManager is not created successfully.");
    // Completion is posted rather than called directly, so it reaches the listener on the main
    // thread after this method returns.
    MainThreadHandler.handler.post(new CallbackRunnable(this, 0));
  }

  @Override
  public final List getAdapterStatusList() {
    return Collections.EMPTY_LIST;
  }

  @Override
  public final String getVersionString() {
    return "";
  }

  @Override
  public final void setRewardedListener(RewardedListener listener) {
  }
  @Override
  public final void setWebViewContext(RemoteService webView, String adUnit) {
  }
  @Override
  public final boolean isLoading() {
    return false;
  }

  @Override
  public final float getAppVolume() {
    // Reports full volume, 1.0, since setVolume stores nothing.
    return 1.0f;
  }
  @Override
  public final void setTrackingId(String trackingId) {
  }
  @Override
  public final void setVolume(float volume) {
  }

  @Override
  public final void setInitListener(InitListener listener) {
    this.initializationListener = listener;
  }
  @Override
  public final void setAdapterListener(AdapterListener adapterListener) {
  }
}
