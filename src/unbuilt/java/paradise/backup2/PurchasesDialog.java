package paradise.backup2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garrorel.crossstitch.R;

import paradise.billing.x;
import paradise.billing2.BillingDialogFragment;
import paradise.billing2.BillingRepository;
import paradise.binding.RowBinding;
import paradise.decoration.ItemSpacing;
import paradise.dg.k;
import paradise.dialog.BaseDialogFragment;
import paradise.dispatch.ActionDispatcher;
import paradise.dispatch.ProviderFunction;
import paradise.dispatch.ViewModelFactoryProvider;
import paradise.gridsettings.ActionRouter;
import paradise.printorganizer.ViewModelStoreLambda;

/**
 * Dialog that lists purchases and offers RuStore install and sign-in buttons.
 */
public final class PurchasesDialog extends BaseDialogFragment {
    public RowBinding binding;
    /**
     * The adapter routes the Google Play buy, RuStore buy and temporary Pro actions to this
     * dialog's handlers.
     */
    public final BackupListAdapter adapter = new BackupListAdapter(new ActionRouter(1, this, PurchasesDialog.class, "onGooglePlayPurchase", "onGooglePlayPurchase(Lcom/garrorel/billing/Product;)V", 0, 20), new ActionRouter(1, this, PurchasesDialog.class, "onRuStorePurchase", "onRuStorePurchase(Lcom/garrorel/billing/Product;)V", 0, 21), new ActionDispatcher(0, this, PurchasesDialog.class, "onTempProAccess", "onTempProAccess()V", 0, 14));
    /**
     * 600 is returned as the maximum width, not used as a height.
     */
    public final int dialogHeight = 600;
    public final paradise.a5.d viewModel;

    public PurchasesDialog() {
        super(R.layout.dialog_purchases);
        final DialogInitializer dialogInitializer = new DialogInitializer(new ProviderFunction(this, 29), 0);
        // NONE gives a lazy value with no thread synchronisation, so it must be read from one
        // thread.
        final paradise.of.f lazy = paradise.of.a.c(paradise.of.g.NONE, dialogInitializer);
        // The view model is resolved through that lazy store owner when first used.
        this.viewModel = new paradise.a5.d(paradise.dg.v.a(PurchasesViewModel.class), new ViewModelStoreLambda(lazy, 4), new ViewModelFactoryProvider(this, lazy, 14), new ViewModelStoreLambda(lazy, 5));
        paradise.dg.v.a(BillingDialogFragment.class);
        Context context = BillingRepository.appContext;
    }

    @Override
    public String getTitle() {
        String title = m(R.string.your_purchases);
        k.f(title, "getString(...)");
        return title;
    }

    @Override
    public View createContentView() {
        View inflate = LayoutInflater.from(h()).inflate(R.layout.dialog_purchases, null, false);
        int i = R.id.btnAuthRuStore;
        // Each required view is looked up in turn. i keeps the ID of the last one tried, so the
        // exception names the view that was missing.
        AppCompatButton appCompatButton = (AppCompatButton) paradise.r9.a2.z(inflate, R.id.btnAuthRuStore);
        if (appCompatButton != null) {
            i = R.id.btnInstallRuStore;
            AppCompatButton appCompatButton2 = (AppCompatButton) paradise.r9.a2.z(inflate, R.id.btnInstallRuStore);
            if (appCompatButton2 != null) {
                i = R.id.listPurchases;
                RecyclerView recyclerView = (RecyclerView) paradise.r9.a2.z(inflate, R.id.listPurchases);
                if (recyclerView != null) {
                    this.binding = new RowBinding((LinearLayout) inflate, appCompatButton, appCompatButton2, recyclerView);
                    LinearLayout linearLayout = (LinearLayout) inflate;
                    k.f(linearLayout, "getRoot(...)");
                    return linearLayout;
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public int getMaxWidth() {
        return this.dialogHeight;
    }

    @Override
    public void configureBuilder(x dialogBuilder) {
    }

    @Override
    public void setupViews() {
        RowBinding rowBinding = this.binding;
        // The binding must have been set by createContentView before this runs.
        k.d(rowBinding);
        RecyclerView recyclerView = (RecyclerView) rowBinding.list;
        recyclerView.setLayoutManager(new LinearLayoutManager());
        recyclerView.setAdapter(this.adapter);
        recyclerView.addItemDecoration(new ItemSpacing(h()));
        ((AppCompatButton) rowBinding.firstButton).setOnClickListener(new PurchaseDialogClickListener(this, 0));
        ((AppCompatButton) rowBinding.secondButton).setOnClickListener(new PurchaseDialogClickListener(this, 1));
        // Starts a coroutine in the view lifecycle scope, so it ends along with the view.
        paradise.pg.c0.s(paradise.q1.u0.e(p()), null, null, new SyncCoroutine(this, null, 1), 3);
    }

    @Override
    public void releaseViews() {
        // The binding is dropped when the views go away so the old view tree is not held.
        this.binding = null;
    }
}
