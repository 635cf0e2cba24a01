/*
 * Starts a Yandex Mobile Ads interstitial load for the activity and unit id kept by the base
 * class, with the same loading-flag guard as the AdMob provider. It also serves as the fallback
 * that InterstitialLoadCallback triggers, with a null helper, after an AdMob load fails.
 */
package paradise.ads;

import com.yandex.mobile.ads.common.AdRequest;
import com.yandex.mobile.ads.interstitial.InterstitialAd;
import com.yandex.mobile.ads.interstitial.InterstitialAdLoader;

import java.util.concurrent.atomic.AtomicBoolean;

import paradise.ads4.ColorMapper;
import paradise.db.BaseActivity;
import paradise.helpers.TypedHelper;
import paradise.text.StringUtil;

public final class YandexInterstitialProvider extends AdProviderBase
{
  public InterstitialAd ad;

  public AtomicBoolean loading = new AtomicBoolean();

  public final void loadAd2(TypedHelper helper)
  {
    String adUnitId = (String) this.adUnitId;
    AtomicBoolean loading = this.loading;

    if(loading.get() || StringUtil.isBlank(adUnitId))
      return;

    InterstitialAdLoader adLoader = new InterstitialAdLoader((BaseActivity) this.activity);
    // The ColorMapper built from this provider, the helper and the argument 2 is the listener that
    // receives the load result.
    adLoader.loadAd(new AdRequest.Builder(adUnitId).build(), new ColorMapper(this, helper, 2));

    // Marks the request as pending so repeated calls, including the AdMob failure fallback, return
    // early.
    loading.set(true);
  }

  public YandexInterstitialProvider(BaseActivity activity, String adUnitId, String providerName)
  {
    super(activity, adUnitId, providerName);
  }
}
