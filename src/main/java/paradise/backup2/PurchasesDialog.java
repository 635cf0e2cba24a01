/*
 * Dialog fragment that lists purchase options and starts a purchase in the chosen store.
 * createContentView inflates and binds the content. setupViews then attaches the list adapter,
 * wires the two dialog buttons and calls collectState. releaseViews drops the binding, so the
 * binding exists only between those calls. The adapter is built with three callbacks that lead to
 * onGooglePlayPurchase, onRuStorePurchase and onTempProAccess, and the view model is created
 * lazily.
 */
package paradise.backup2;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.garrorel.crossstitch.R;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Reflection;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelStoreOwner;
import paradise.dispatch.ProviderFunction;
import paradise.dispatch.ViewModelFactoryProvider;
import paradise.printorganizer.ViewModelStoreLambda;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import paradise.billing2.BillingRepository;
import paradise.billing2.TempProState;
import paradise.billing3.PurchaseOption;
import paradise.billing3.StoreType;
import paradise.binding.RowBinding;
import paradise.common.AppLog;
import paradise.config2.AppPreferences;
import paradise.dialog.BaseDialogFragment;
import paradise.purchases.PurchasesViewModel;

public final class PurchasesDialog extends BaseDialogFragment {
    /**
     * Non-null only between createContentView and releaseViews; setupViews depends on that.
     */
    public RowBinding binding;
    /**
     * Each lambda returns Unit.INSTANCE because the adapter takes Kotlin function types. They are
     * passed in the order Google Play, RuStore, temporary Pro.
     */
    public final PurchaseListAdapter adapter = new PurchaseListAdapter(product -> { onGooglePlayPurchase(product); return Unit.INSTANCE; }, product -> { onRuStorePurchase(product); return Unit.INSTANCE; }, () -> { onTempProAccess(); return Unit.INSTANCE; });
    public final int dialogHeight = 600;
    public final Lazy<PurchasesViewModel> viewModel;

    public PurchasesDialog() {
        super(R.layout.dialog_purchases);
        // The store owner is this dialog (ProviderFunction kind 29 hands it back), taken as
        // backup2/DialogInitializer kind 0 does: that merged class waits in src/unbuilt.
        final ProviderFunction ownerProducer = new ProviderFunction(this, 29);
        // LazyThreadSafetyMode.NONE adds no locking, so the owner should first be resolved from a
        // single thread.
        final Lazy lazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, () -> (ViewModelStoreOwner) ownerProducer.invoke());
        // All three providers share the one owner lazy, so on one thread the owner is produced at
        // most once. The view model itself is resolved only on first access.
        this.viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(PurchasesViewModel.class), new ViewModelStoreLambda(lazy, 4), new ViewModelFactoryProvider(this, lazy, 14), new ViewModelStoreLambda(lazy, 5));
        Context context = BillingRepository.appContext;
    }

    @Override
    public String getTitle() {
        String title = getString(R.string.your_purchases);
        Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
        return title;
    }

    @Override
    public View createContentView() {
        View inflate = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_purchases, null, false);
        // i always holds the ID being looked up, so a failed lookup names that view. For example,
        // if btnAuthRuStore is found but btnInstallRuStore is not, the message names
        // btnInstallRuStore.
        int i = R.id.btnAuthRuStore;
        AppCompatButton appCompatButton = (AppCompatButton) ViewBindings.findChildViewById(inflate, R.id.btnAuthRuStore);
        if (appCompatButton != null) {
            i = R.id.btnInstallRuStore;
            AppCompatButton appCompatButton2 = (AppCompatButton) ViewBindings.findChildViewById(inflate, R.id.btnInstallRuStore);
            if (appCompatButton2 != null) {
                i = R.id.listPurchases;
                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(inflate, R.id.listPurchases);
                if (recyclerView != null) {
                    // The binding is stored only once all three views exist. On failure the method
                    // throws and binding is not assigned.
                    this.binding = new RowBinding((LinearLayout) inflate, appCompatButton, appCompatButton2, recyclerView);
                    LinearLayout linearLayout = (LinearLayout) inflate;
                    Intrinsics.checkNotNullExpressionValue(linearLayout, "getRoot(...)");
                    return linearLayout;
                }
            }
        }
        // getResourceName turns the numeric ID into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public int getMaxWidth() {
        // Returns the dialogHeight field, 600, as the maximum width.
        return this.dialogHeight;
    }

    @Override
    public void configureBuilder(AlertDialog.Builder dialogBuilder) {
    }

    @Override
    public void setupViews() {
        RowBinding rowBinding = this.binding;
        // Throws if called before createContentView or after releaseViews, when binding is null.
        Intrinsics.checkNotNull(rowBinding);
        RecyclerView recyclerView = (RecyclerView) rowBinding.list;
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        recyclerView.setAdapter(this.adapter);
        recyclerView.addItemDecoration(new DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL));
        ((AppCompatButton) rowBinding.firstButton).setOnClickListener(new PurchaseDialogClickListener(this, 0));
        ((AppCompatButton) rowBinding.secondButton).setOnClickListener(new PurchaseDialogClickListener(this, 1));
        // Called after the adapter is attached and both buttons have listeners.
        PurchasesDialogStateKt.collectState(this);
    }

    /** Buys the product through the Google Play store. */
    public final void onGooglePlayPurchase(PurchaseOption product) {
        // requireActivity throws if the dialog is not attached to an activity when the click
        // arrives.
        BillingRepository.launchPurchaseFlow(requireActivity(), product, StoreType.GOOGLE_PLAY);
    }

    /** Buys the product through RuStore. */
    public final void onRuStorePurchase(PurchaseOption product) {
        BillingRepository.launchPurchaseFlow(requireActivity(), product, StoreType.RUSTORE);
    }

    /**
     * Accepts the temporary Pro the remote config grants (TempProState.tempProAccess); without the
     * grant it does nothing. The remote config here grants nothing.
     */
    public final void onTempProAccess() {
        // Without the grant, the preference is not written and no state is published.
        if (!TempProState.tempProAccess) {
            return;
        }
        SharedPreferences.Editor editor = AppPreferences.prefs.edit();
        editor.putBoolean("pref_temp_pro_accepted", true);
        // apply updates the in-memory preferences at once and writes to disk later, so a read on
        // the next line already sees the new value.
        editor.apply();
        TempProState.stateFlow.setValue(TempProState.readTempProAccepted());
    }

    /** Opens RuStore to install it or sign in. The RuStore store is not part of this build. */
    public final void openRuStore() {
        AppLog.log(4, "PurchasesDialog", "RuStore is not available");
    }

    @Override
    public void releaseViews() {
        // Dropping the reference lets the inflated views be collected. setupViews must not run
        // again until createContentView has rebound.
        this.binding = null;
    }
}
