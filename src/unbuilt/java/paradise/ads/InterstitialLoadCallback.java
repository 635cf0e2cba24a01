/*
 * Receives interstitial load results and routes them by kind. For kind 0 it updates the
 * AdmobInterstitialProvider that started the load. A success stores the ad there. A failure clears
 * that provider's ad and flag, then asks a YandexInterstitialProvider reached through the helper
 * to load instead. For kind 1 it hands the ad together with the ad unit id, or the converted
 * error, to an AdResultHandler.
 */
package paradise.ads;

import java.util.Objects;

import paradise.adsapi.AdLoadError;
import paradise.adsinternal.AdResultHandler;
import paradise.adsinternal.AdmobInterstitialAd;
import paradise.ads4.LayoutInflater2;
import paradise.helpers.TypedHelper;
import paradise.interstitial.AdLoadCallback;
import paradise.interstitial.InterstitialAdData;
import paradise.util.StorageHelper;
import paradise.runtime.NullCheck;

public final class InterstitialLoadCallback extends AdLoadCallback
{
  // 0: loads for an AdMob provider, 1: forwards to a result handler
  public final int kind;
  public final Object owner;
  /**
   * For kind 0 this is the TypedHelper given to loadAd. For kind 1 it is the non-null
   * AdResultHandler, and owner holds the ad unit id.
   */
  public final Object delegate;

  public InterstitialLoadCallback(AdmobInterstitialProvider owner, TypedHelper delegate)
  {
    this.kind = 0;
    this.owner = owner;
    this.delegate = delegate;
  }

  public InterstitialLoadCallback(AdResultHandler handler, String adUnitId)
  {
    this.kind = 1;
    this.owner = adUnitId;
    this.delegate = Objects.requireNonNull(handler);
  }

  @Override
  public final void onAdFailedToLoad(AdLoadError loadAdError)
  {
    switch(this.kind)
    {
      case 0:
      {
        StorageHelper.logDebug("AdmobAdsProvider", LayoutInflater2.format("Interstitial loading error ", (String) loadAdError.data));

        AdmobInterstitialProvider owner = (AdmobInterstitialProvider) this.owner;
        owner.ad = null;
        owner.loading.set(false);

        // The fallback provider is reached through the helper's delegate, a CallbackHolder whose
        // kind field holds it. No call is made when that field is null, and loadAd2's own guard
        // returns early if that provider is already loading or has a blank unit id.
        YandexInterstitialProvider callback = (YandexInterstitialProvider) ((CallbackHolder) ((TypedHelper) delegate).delegate).kind;
        if(callback != null)
          callback.loadAd2(null);

        break;
      }

      default:
        ((AdResultHandler) delegate).onError(AdResultHandler.toAdError(loadAdError));
    }
  }

  @Override
  public final void onAdLoaded(Object adObject)
  {
    switch(this.kind)
    {
      case 0:
      {
        InterstitialAdData interstitialAd = (InterstitialAdData) adObject;
        // Rejects a null ad before it is stored on the provider.
        NullCheck.checkParameterNotNull(interstitialAd, "interstitialAd");

        StorageHelper.logDebug("AdmobAdsProvider", "Interstitial Ad was loaded.");

        AdmobInterstitialProvider owner = (AdmobInterstitialProvider) this.owner;
        owner.ad = (AdmobInterstitialAd) interstitialAd;
        owner.loading.set(true);

        break;
      }

      default:
      {
        AdResultHandler handler = (AdResultHandler) delegate;
        String adUnitId = (String) this.owner;
        handler.onLoaded((InterstitialAdData) adObject, adUnitId);
      }
    }
  }
}
