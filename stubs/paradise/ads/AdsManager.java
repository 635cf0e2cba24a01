package paradise.ads;

import android.app.Activity;
import android.view.ViewGroup;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Stand-in for the ads manager (banner and interstitial ads from the ad SDKs, which can't be had
 * here): it shows no banner and no interstitial.
 */
public class AdsManager {
    public final AtomicBoolean bannerHidden = new AtomicBoolean(false);

    public AdsManager(Activity activity) {
    }

    /** Shows no banner. */
    public void showBanner(ViewGroup container) {
    }

    /** Shows no interstitial: returns false, so the caller goes on at once. */
    public boolean showInterstitial(Activity activity, AdsProvider.DismissListener listener) {
        return false;
    }
}
