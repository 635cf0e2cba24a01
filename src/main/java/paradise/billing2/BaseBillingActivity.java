/*
 * Makes every activity built on it force the billing repository's two lazily built store objects
 * into being. It does this on a fresh creation, on each new intent and on each resume, by
 * resolving the Google billing lazy and calling getSettings; it uses neither result beyond a null
 * check. Subclasses pass their layout id up through the constructor and can call
 * showPurchasesDialog to open the purchases dialog.
 */
package paradise.billing2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.jvm.internal.Intrinsics;
import paradise.backup2.PurchasesDialog;
import paradise.billing.GooglePlayBilling;

public abstract class BaseBillingActivity extends AppCompatActivity {
    public BaseBillingActivity(int i) {
        super(i);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // A non-null bundle means the activity is being restored, so this first touch runs only on
        // a fresh start.
        if (bundle == null) {
            Context context = BillingRepository.appContext;
            Intent intent = getIntent();
            Intrinsics.checkNotNullExpressionValue(intent, "getIntent(...)");
            BillingRepository.googleBilling.getValue().getClass();
            BillingRepository.getSettings().getClass();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        Intrinsics.checkNotNullParameter(intent, "intent");
        super.onNewIntent(intent);
        Context context = BillingRepository.appContext;
        BillingRepository.googleBilling.getValue().getClass();
        BillingRepository.getSettings().getClass();
    }

    @Override
    public void onResume() {
        super.onResume();
        Context context = BillingRepository.appContext;
        // The Google store is the stand-in (paradise.billing.GooglePlayBilling): it has no client to
        // reconnect and no purchases to refresh.
        GooglePlayBilling googleBilling = BillingRepository.googleBilling.getValue();
        googleBilling.getClass();
        BillingRepository.getSettings().getClass();
    }

    public final void showPurchasesDialog() {
        PurchasesDialog purchasesDialog = new PurchasesDialog();
        purchasesDialog.show(getSupportFragmentManager(), "PurchasesDialog");
    }
}
