package paradise.backup2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garrorel.crossstitch.R;
import com.garrorel.crossstitch.data.floss.Material;
import com.garrorel.crossstitch.ui.dialogs.print_organizers.PrintOrganizersDialog;
import com.garrorel.crossstitch.ui.pattern_viewer.PatternViewActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import kotlinx.coroutines.flow.MutableStateFlow;
import paradise.billing2.BillingRepository;
import paradise.billing3.PurchaseOption;
import paradise.config2.AppPreferences;
import paradise.pattern.PatternDocument;
import paradise.pattern2.PatternHolder;
import paradise.printorganizer.PageAction;
import paradise.printorganizer.PrintOrganizersUiState;

/** The purchases dialog, opened by the print organizers' buy button in the pattern viewer. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class PurchasesDialogTest {

    @After
    public void tearDown() {
        // the preferences are held in a static field: leave no cached purchase to other tests
        AppPreferences.prefs.edit().clear().commit();
    }

    @Test
    public void theOrganizersBuyButtonListsThePurchasesUnpaidWithTheCachedOneAsCached() {
        AppPreferences.prefs.edit().clear().commit();
        // The test's own purchase of the organizer editor, cached on this device.
        BillingRepository.cachePurchase(PurchaseOption.ORGANIZER_EDITOR);
        PatternDocument pattern = new PatternDocument("/sdcard/roses.dize");
        pattern.materials = new Material[]{new Material()};
        pattern.materials[0].colorCode = "310";
        PatternHolder.pattern = pattern;
        PatternHolder.needToReload = false;
        PatternHolder.changed = false;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PatternViewActivity.class).putExtra("arg:filepath", "/sdcard/roses.dize");
        PatternViewActivity activity = Robolectric.buildActivity(PatternViewActivity.class, intent).setup().get();
        PrintOrganizersDialog organizers = new PrintOrganizersDialog();
        organizers.show(activity.getSupportFragmentManager(), "organizers");
        shadowOf(Looper.getMainLooper()).idle();

        // The results are made and saving them is offered for purchase: the buy button.
        MutableStateFlow uiState = organizers.getPrintViewModel().uiState;
        uiState.setValue(PrintOrganizersUiState.copy$default((PrintOrganizersUiState) uiState.getValue(), null, PageAction.BUY, null, null,
                false, false, false, false, false, null, null, null, null, null, 16381));
        ((androidx.appcompat.app.AlertDialog) organizers.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        PurchasesDialog purchases = (PurchasesDialog) activity.getSupportFragmentManager().findFragmentByTag("PurchasesDialog");
        assertNotNull(purchases);
        RecyclerView list = purchases.contentView.findViewById(R.id.listPurchases);
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1000, 4000);
        // Pro, cloud sync, organizer editor, image converter; the store knows no purchase.
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals(activity.getString(R.string.purchase_no_data), info(list, 0));
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.btnBuyGooglePlay).getVisibility());
        // Without Pro the other options wait for it, except the one the test has cached.
        assertEquals(activity.getString(R.string.available_after_pro_purchase), info(list, 1));
        assertEquals(activity.getString(R.string.purchase_cached), info(list, 2));
        assertEquals(activity.getString(R.string.available_after_pro_purchase), info(list, 3));
        // No RuStore to install or sign in to.
        assertEquals(View.GONE, purchases.contentView.findViewById(R.id.btnInstallRuStore).getVisibility());
    }

    private static String info(RecyclerView list, int row) {
        return ((TextView) list.getChildAt(row).findViewById(R.id.textPurchaseInfo)).getText().toString();
    }
}
