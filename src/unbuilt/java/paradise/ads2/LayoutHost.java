/*
 * Keeps an ad view's sizes, unit ID, listeners, video options and manual-impression flag, and
 * lazily creates the ColumnsController that loads ads. The first loadAd builds the controller
 * through a BannerManagerCall, pushes the stored listeners and options into it and attaches its ad
 * frame to the container; later calls reuse it. The setters store their value and forward it only
 * once a controller exists, so settings may come before or after the first load. RemoteExceptions
 * are logged rather than rethrown.
 */
package paradise.ads2;

import android.content.Context;
import android.os.RemoteException;
import android.view.View;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

import paradise.ads4.AdapterProviderImpl;
import paradise.ads4.AppEventListenerWrapper;
import paradise.ads4.CoreFlags;
import paradise.ads4.ViewFlags;
import paradise.log.Logger;
import paradise.log.MainThreadHandler;
import paradise.remote.ObjectWrapper;
import paradise.remote.RemoteService;
import paradise.billingsupport.RunnableTask;

public final class LayoutHost {
    /**
     * Wraps this host; loadAd hands it to the controller inside an AdListenerBinder.
     */
    public final LayoutHostListener innerListener;
    public final AdRequestConverter adRequestBuilder;
    public final paradise.adapi.BaseAdView container;
    public AdEventListener adEventListener;
    public paradise.adapi.AdSize[] adSizes;
    public String adUnitId;
    public paradise.appevents.AppEventListener appEventListener;
    /**
     * Null until the first loadAd creates it; the setters forward to it only when it is set.
     */
    public ColumnsController columnsController;
    public boolean manualImpressionsEnabled;
    public final paradise.adapi.VideoController mediaOptions;
    public final AdapterProviderImpl requestToken;
    /**
     * Zero means no timeout, so only a non-zero value is sent to the controller on each load.
     */
    public final AtomicLong pendingTimeout;
    public paradise.adapi.VideoOptions videoOptions;
    public paradise.adapi.AdListener adListener;

    public LayoutHost(paradise.adapi.BaseAdView adHost) {
        new AtomicBoolean(false);
        this.adRequestBuilder = AdRequestConverter.INSTANCE;
        this.requestToken = new AdapterProviderImpl();
        this.mediaOptions = new paradise.adapi.VideoController();
        this.innerListener = new LayoutHostListener(this);
        this.columnsController = null;
        this.pendingTimeout = new AtomicLong();
        this.container = adHost;
    }

    /**
     * Any INVALID entry wins over all the others: for example, a two-element array whose second
     * entry is INVALID yields the fixed 0-by-0 "invalid" parcel. Otherwise the whole array becomes
     * one parcel with isNative cleared. An empty array skips the loop, and a null array throws
     * NullPointerException in it.
     */
    public static AdSizeParcel buildAdSize(Context context, paradise.adapi.AdSize[] sizes) {
        for (paradise.adapi.AdSize size : sizes) {
            if (size.equals(paradise.adapi.AdSize.INVALID)) {
                return new AdSizeParcel("invalid", 0, 0, false, 0, 0, null, false, false, false, true, false, false, false, false, false);
            }
        }

        AdSizeParcel adSize = new AdSizeParcel(context, sizes);
        adSize.isNative = false;
        return adSize;
    }

    /**
     * Only IllegalStateException escapes this method, because the catch handles RemoteException
     * alone.
     */
    public final void loadAd(AdRequestInfo requestInfo) {
        try {
            // The time is taken before any controller setup, so requestTime marks when loadAd was
            // entered.
            long currentTimeMillis = System.currentTimeMillis();
            if (this.columnsController == null) {
                if (this.adSizes == null || this.adUnitId == null) {
                    throw new IllegalStateException("The ad size and ad unit ID must be set before loadAd is called.");
                }

                Context context = this.container.getContext();
                AdSizeParcel buildAdSize = buildAdSize(context, this.adSizes);

                // Generate ColumnsController
                this.columnsController = (ColumnsController) new BannerManagerCall(ClientServices.INSTANCE.adManagerFactory, context, buildAdSize, this.adUnitId, this.requestToken).execute(context, false);
                // Ad events from the controller reach innerListener through AdListenerBinder.
                this.columnsController.setAdListener(new AdListenerBinder(this.innerListener));

                AdEventListener localAdEventListener = this.adEventListener;
                // Null listeners and options are skipped here, whereas the setters forward null to
                // the live controller.
                if (localAdEventListener != null) this.columnsController.setAdEventListener(new BrowserState(localAdEventListener));

                paradise.appevents.AppEventListener localAppEventListener = this.appEventListener;
                if (localAppEventListener != null) this.columnsController.setAppEventListener(new AppEventListenerWrapper(localAppEventListener));

                paradise.adapi.VideoOptions localVideoOptions = this.videoOptions;
                if (localVideoOptions != null) this.columnsController.setVideoOptions(new VideoOptionsParcel(localVideoOptions));
                this.columnsController.setCallback(new EmptyCallback());
                this.columnsController.setManualImpressionsEnabled(this.manualImpressionsEnabled);

                if (this.columnsController != null) {
                    try {
                        RemoteService queryLocalInterface = this.columnsController.getAdFrame();
                        // A frame is attached only when the controller returns one.
                        if (queryLocalInterface != null) {
                            // Both flags must be true for the addView to be posted to the main
                            // thread; otherwise the view is added at once on the calling thread.
                            if (((Boolean) ViewFlags.POST_ADD_VIEW.get()).booleanValue() && ((Boolean) ClientRegistry.INSTANCE.flags.read(CoreFlags.ADD_VIEW_ON_MAIN_THREAD)).booleanValue()) {
                                MainThreadHandler.handler.post(new RunnableTask(this, queryLocalInterface, 22));
                            } else {
                                LayoutHost.this.container.addView((View) ObjectWrapper.unwrap(queryLocalInterface));
                            }
                        }
                    } catch (RemoteException e) {
                        // This failure only skips attaching the frame; the request below is still
                        // sent.
                        Logger.error("#007 Could not call remote method.", e);
                    }
                }
            }

            requestInfo.requestTime = currentTimeMillis;
            if (this.columnsController != null) {
                if (this.pendingTimeout.get() != 0) {
                    this.columnsController.setTimeout(this.pendingTimeout.get());
                }
                AdRequestConverter converter = this.adRequestBuilder;
                Context context2 = this.container.getContext();
                converter.getClass();

                // The request is converted with the container's current context on every load.
                this.columnsController.loadRequest(AdRequestConverter.convert(context2, requestInfo));
            }

        } catch (RemoteException e) {
            Logger.error("#007 Could not call remote method.", e);
        }
    }

    /**
     * The value is kept for a controller created later. With a live controller, a null argument is
     * forwarded as null and any other is wrapped in a BrowserState.
     */
    public final void setAdEventListener(AdEventListener adEventListenerParam) {
        try {
            this.adEventListener = adEventListenerParam;
            ColumnsController columnsController = this.columnsController;
            if (columnsController != null) {
                columnsController.setAdEventListener(adEventListenerParam != null ? new BrowserState(adEventListenerParam) : null);
            }
        } catch (RemoteException e) {
            Logger.error("#007 Could not call remote method.", e);
        }
    }

    /**
     * The sizes are stored even if forwarding them fails.
     */
    public final void setAdSizes(paradise.adapi.AdSize... adSizesParam) {
        View container = this.container;
        this.adSizes = adSizesParam;

        try {
            if (this.columnsController != null) {
                this.columnsController.setAdSize(buildAdSize(container.getContext(), adSizesParam));
            }
        } catch (RemoteException e) {
            Logger.error("#007 Could not call remote method.", e);
        }
        // Runs whether or not a controller exists and whether or not the remote call failed.
        container.requestLayout();
    }

    /**
     * Same pattern as setAdEventListener, with a non-null listener wrapped in an
     * AppEventListenerWrapper.
     */
    public final void setAppEventListener(paradise.appevents.AppEventListener paradiseAppEventListener) {
        try {
            this.appEventListener = paradiseAppEventListener;
            ColumnsController columnsController = this.columnsController;
            if (columnsController != null) {
                columnsController.setAppEventListener(paradiseAppEventListener != null ? new AppEventListenerWrapper(paradiseAppEventListener) : null);
            }
        } catch (RemoteException e) {
            Logger.error("#007 Could not call remote method.", e);

        }
    }
}
