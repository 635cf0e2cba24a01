package paradise.ads;

/**
 * Stand-in for the ad providers (Google Mobile Ads / Yandex Mobile Ads), which can't be had here.
 */
public abstract class AdsProvider {
    /** Called when a shown interstitial is closed. */
    public interface DismissListener {
        void onDismissed();
    }
}
