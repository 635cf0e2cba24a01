/*
 * Forwards full-screen ad lifecycle events to one of two owners, chosen by the kind set in the
 * constructor. For an AdmobInterstitialProvider (kind 0) every event is logged, and a dismissal or
 * show failure resets the provider's ad and loading flag so it can load again. For the adapter
 * path (kind 1), only dismissal and showing do work: they check for the main thread and relay
 * onAdClosed or onAdOpened to the holder's remote callback. A RemoteException from that relay is
 * logged rather than thrown, and the other events are ignored.
 */
package paradise.ads;

import android.os.RemoteException;
import android.util.Log;

import com.google.ads.mediation.AbstractAdViewAdapter;

import paradise.adsapi.FullScreenCallback;
import paradise.adsinternal.AdapterHolder;
import paradise.adsinternal.RemoteCallback;
import paradise.billing.BillingFlowHandler;
import paradise.common.ThreadChecks;
import paradise.log.Logger;
import paradise.mediation.AdapterEvents;

public final class FullScreenAdListener extends FullScreenCallback
{
  // 0: AdMob interstitial provider, 1: mediation adapter events
  public final int kind;
  /**
   * Holds either the AdmobInterstitialProvider or the adapter-side object, and each handler casts
   * it back according to kind.
   */
  public final Object owner;

  /**
   * Only the delegate is kept as owner; the adapter argument is not stored.
   */
  public FullScreenAdListener(AbstractAdViewAdapter owner, AdapterEvents delegate)
  {
    this.kind = 1;
    this.owner = delegate;
  }

  public FullScreenAdListener(AdmobInterstitialProvider owner)
  {
    this.kind = 0;
    this.owner = owner;
  }

  @Override
  public void onAdClicked()
  {
    switch(this.kind)
    {
      case 0:
        Log.d("AdmobAdsProvider", "Ad was clicked.");
        break;

      default:
    }
  }

  @Override
  public final void onAdDismissed()
  {
    switch(this.kind)
    {
      case 0:
      {
        Log.d("AdmobAdsProvider", "Ad was dismissed.");

        AdmobInterstitialProvider owner = (AdmobInterstitialProvider) this.owner;
        // Dropping the shown ad and clearing the flag lets the next loadAd call start a fresh
        // request.
        owner.ad = null;
        owner.loading.set(false);
        break;
      }

      default:
      {
        AdapterHolder adapterEvents = (AdapterHolder) this.owner;
        // getClass() throws NullPointerException if the owner is null, so the handler fails before
        // the thread check.
        adapterEvents.getClass();
        ThreadChecks.checkMainThread("#008 Must be called on the main UI thread.");

        Logger.debug("Adapter called onAdClosed.");
        // A failed cross-process call is logged and swallowed, so the dismissal handling still
        // completes.
        try
        {
          ((RemoteCallback) adapterEvents.remote).onAdClosed();
        }
        catch(RemoteException remoteException)
        {
          Logger.error("#007 Could not call remote method.", remoteException);
        }
      }
    }
  }

  @Override
  public void onAdFailedToShow(BillingFlowHandler error)
  {
    switch(this.kind)
    {
      case 0:
      {
        Log.d("AdmobAdsProvider", "Ad failed to show.");
        AdmobInterstitialProvider owner = (AdmobInterstitialProvider) this.owner;
        // Same reset as on dismissal, so a show failure also frees the provider to load again.
        owner.ad = null;
        owner.loading.set(false);
        break;
      }

      default:
    }
  }

  @Override
  public void onAdImpression()
  {
    switch(this.kind)
    {
      case 0:
        Log.d("AdmobAdsProvider", "Ad recorded an impression.");
        break;

      default:
    }
  }

  @Override
  public final void onAdShowed()
  {
    switch(this.kind)
    {
      case 0:
        Log.d("AdmobAdsProvider", "Ad showed fullscreen content.");
        break;

      default:
      {
        AdapterHolder adapterEvents = (AdapterHolder) this.owner;
        adapterEvents.getClass();
        ThreadChecks.checkMainThread("#008 Must be called on the main UI thread.");

        Logger.debug("Adapter called onAdOpened.");
        try
        {
          ((RemoteCallback) adapterEvents.remote).onAdOpened();
        }
        catch(RemoteException remoteException)
        {
          Logger.error("#007 Could not call remote method.", remoteException);
        }
      }
    }
  }
}
