/*
 * Base activity that answers purchase questions and holds the ads manager for the screen. Purchase
 * checks map a product id to a PurchaseOption and ask BillingRepository, and buying always starts
 * the Google Play flow. onCreate registers the activity on the default EventBus, and onDestroy
 * undoes that and releases the shared ads manager.
 */
package paradise.billing;

import android.os.Bundle;

import androidx.navigation.NavController;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;

import paradise.ads.AdsManager;
import paradise.billing2.BaseBillingActivity;
import paradise.billing2.BillingRepository;
import paradise.billing3.PurchaseOption;
import paradise.billing3.StoreType;
import paradise.common.AppLog;

/**
 * Base of the main screen: purchases (through BillingRepository: the store and the purchase cache),
 * the ads manager, and the EventBus registration of the screen (when it has @Subscribe methods).
 * It stands on the project's BaseBillingActivity (store lifecycle, the purchases dialog).
 */
public abstract class BillingActivity extends BaseBillingActivity {
    /**
     * Shared by all activities. getAdsManager sets it to the caller's manager, and onDestroy
     * clears it only while it is still the destroyed activity's manager.
     */
    public static AdsManager adsManager;
    public NavController navController;
    /** The fragments of this screen that are resumed now (each BaseFragment adds itself on resume). */
    public final java.util.ArrayList<androidx.fragment.app.Fragment> activeFragments = new java.util.ArrayList<>();
    /** The ads manager bound to this activity instance. */
    private AdsManager ownAdsManager;

    public BillingActivity() {
        super(0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            EventBus.getDefault().register(this);
        } catch (org.greenrobot.eventbus.EventBusException e) {
            // no @Subscribe methods (e.g. the import screens): nothing to register
        }
    }

    @Override
    protected void onDestroy() {
        // This check means an activity whose registration threw in onCreate is never unregistered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Comparing against ownAdsManager keeps a newer activity's manager in the static field
        // when this older activity is destroyed.
        if (ownAdsManager != null && adsManager == ownAdsManager) {
            adsManager = null;
        }
        ownAdsManager = null;
        super.onDestroy();
    }

    /** Reads the purchases and sets the banner and title from them. */
    public void initBilling() {
        AppLog.log(3, "BillingActivity", "initBilling");
        checkPurchasesAndAds();
    }

    /** Refreshes what depends on the Pro state and returns it. */
    public boolean checkPurchasesAndAds() {
        // Nothing else is refreshed here; the result is exactly isPro().
        return isPro();
    }

    public boolean isPro() {
        return isPurchased(PurchaseOption.PRO_FEATURES.productId, true);
    }

    public boolean isImagePro() {
        return isPurchased(PurchaseOption.IMAGE_CONVERTER.productId, true);
    }

    /** A purchase the store reports, or (with useCache) one cached earlier. */
    public boolean isPurchased(String sku, boolean useCache) {
        // Unknown product ids map to null and give false without asking BillingRepository.
        PurchaseOption option = PurchaseOption.fromProductId(sku);
        return option != null && BillingRepository.checkPurchased(option, useCache);
    }

    public static boolean isPurchaseCached(String sku) {
        PurchaseOption option = PurchaseOption.fromProductId(sku);
        return option != null && BillingRepository.isPurchasedCached(option);
    }

    public void purchasePro() {
        BillingRepository.launchPurchaseFlow(this, PurchaseOption.PRO_FEATURES, StoreType.GOOGLE_PLAY);
    }

    public void purchaseImagePro() {
        BillingRepository.launchPurchaseFlow(this, PurchaseOption.IMAGE_CONVERTER, StoreType.GOOGLE_PLAY);
    }

    public AdsManager getAdsManager() {
        // Created once per activity and then reused. Each call also puts it back in the static
        // field, so the last activity to call wins.
        if (ownAdsManager == null) {
            ownAdsManager = new AdsManager(this);
        }
        adsManager = ownAdsManager;
        return ownAdsManager;
    }
}
