/*
 * Starts an interstitial load for the activity and ad unit id kept by the base class, and uses the
 * loading flag to skip requests while one is pending. The result arrives in
 * InterstitialLoadCallback, which stores the loaded ad or clears the flag on failure.
 * FullScreenAdListener later clears both the ad and the flag once the shown ad is dismissed or
 * fails to show.
 */
package paradise.ads;

import java.util.concurrent.atomic.AtomicBoolean;

import paradise.adsapi.AdOptions;
import paradise.adsapi.AdRequestWrapper;
import paradise.adsinternal.AdmobInterstitialAd;
import paradise.db.BaseActivity;
import paradise.helpers.TypedHelper;
import paradise.interstitial.InterstitialAdData;
import paradise.text.StringUtil;

public final class AdmobInterstitialProvider extends AdProviderBase
{
  public AdmobInterstitialAd ad;

  public AtomicBoolean loading = new AtomicBoolean(false);

  public final void loadAd(TypedHelper helper)
  {
    final String adUnitId = (String) this.adUnitId;
    final AtomicBoolean loading = this.loading;

    if(loading.get() || StringUtil.isBlank(adUnitId))
      return;

    final BaseActivity activity = (BaseActivity) this.activity;

    AdRequestWrapper request = new AdRequestWrapper(new AdOptions(1));
    InterstitialAdData.load(activity, adUnitId, request, new InterstitialLoadCallback(this, helper));

    // Set after the request is dispatched, so later calls return early until a callback resets it
    // to false.
    loading.set(true);
  }

  public AdmobInterstitialProvider(BaseActivity activity, String adUnitId, String providerName)
  {
    super(activity, adUnitId, providerName);
  }
}
