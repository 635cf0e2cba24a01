/*
 * Declares an IInterface for configuring an ad loader. Per-format listeners, native and instream
 * options, view options, a correlator and grid state are set through it, and build returns the
 * AdLoader.
 */
package paradise.ads2;

import android.os.IInterface;

import paradise.ads4.AdViewLoadedListener;
import paradise.ads4.AppInstallListener;
import paradise.ads4.ContentListener;
import paradise.ads4.CustomTemplateListener;
import paradise.ads4.InstreamListener;
import paradise.ads4.InstreamOptions;
import paradise.ads4.NativeOptions;
import paradise.ads4.SignalCallback;
import paradise.ads4.UnifiedListener;

public interface AdLoaderBuilder extends IInterface {

    AdLoader build();

    void setPublisherAdViewOptions(paradise.adoptions.PublisherAdViewOptions options);

    void setUnifiedListener(UnifiedListener unifiedListener);

    void setGridState(GridState browserState);

    /**
     * Takes a string together with both a template listener and a signal callback, unlike the
     * single-argument setters.
     */
    void addCustomTemplate(String str, CustomTemplateListener customTemplateListener, SignalCallback signalCallback);

    void setInstreamOptions(InstreamOptions instreamOptions);

    void setInstreamListener(InstreamListener instreamListener);

    /**
     * This is the only listener setter that also takes an ad size, passed as an AdSizeParcel.
     */
    void setAdViewLoadedListener(AdViewLoadedListener adViewLoadedListener, AdSizeParcel adSize);

    void setAppInstallListener(AppInstallListener appInstallListener);

    void setNativeOptions(NativeOptions nativeOptions);

    void setCorrelator(CorrelatorHolder correlator);

    void setContentListener(ContentListener contentListener);

    void setAdViewOptions(paradise.adoptions.AdViewOptions options);

}
