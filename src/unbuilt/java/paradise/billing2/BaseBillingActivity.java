package paradise.billing2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import paradise.backup2.PurchasesDialog;
import paradise.dg.k;
import paradise.ui.BaseActivity;

/**
 * Base for screens that keep the Google billing connection in step with the activity lifecycle.
 */
public abstract class BaseBillingActivity extends BaseActivity {
    public BaseBillingActivity(int i) {
        super(i);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Only on a fresh start; a restored instance skips this so the setup is not repeated.
        if (bundle == null) {
            Context context = BillingRepository.appContext;
            Intent intent = getIntent();
            k.f(intent, "getIntent(...)");
            ((GoogleBilling) BillingRepository.googleBilling.getValue()).getClass();
            BillingRepository.getSettings().getClass();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        k.g(intent, "intent");
        super.onNewIntent(intent);
        Context context = BillingRepository.appContext;
        ((GoogleBilling) BillingRepository.googleBilling.getValue()).getClass();
        BillingRepository.getSettings().getClass();
    }

    @Override
    public void onResume() {
        super.onResume();
        Context context = BillingRepository.appContext;
        GoogleBilling googleBilling = (GoogleBilling) BillingRepository.googleBilling.getValue();
        // Nothing is done until the setup continuation has built the client; getBillingClient
        // would throw before then.
        if (googleBilling.billingClient != null) {
            // A connected client only refreshes purchases; otherwise it reconnects, and the
            // purchase query follows the connection.
            if (googleBilling.getBillingClient().c()) {
                googleBilling.queryPurchases();
            } else {
                googleBilling.startConnection();
            }
        }
        BillingRepository.getSettings().getClass();
    }

    public final void showPurchasesDialog() {
        PurchasesDialog purchasesDialog = new PurchasesDialog();
        // Shown with the "PurchasesDialog" tag.
        purchasesDialog.b0(i(), "PurchasesDialog");
    }
}
