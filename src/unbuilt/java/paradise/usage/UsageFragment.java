package paradise.usage;

import android.view.View;

import com.garrorel.crossstitch.R;

import paradise.binding.UsageListBinding;
import paradise.dg.v;
import paradise.dialog.BaseFragment;
import paradise.dispatch.BindingFactory;
import paradise.dispatch.ProviderFunction;
import paradise.dispatch.SuspendTask;
import paradise.dispatch.ViewModelSupplier;
import paradise.events.ClearSignal;
import paradise.patternview.PaletteViewState;
import paradise.pg.c0;
import paradise.q1.u0;
import paradise.sg.n0;

/**
 * Tab showing thread usage per color, with export and settings actions.
 */
public final class UsageFragment extends BaseFragment {
    public final paradise.y3.d binding;
    public final paradise.of.m adapter;
    public final paradise.a5.d usageViewModel;
    public final paradise.a5.d settingsViewModel;

    /**
     * Property metadata for the binding delegate; index 0 is the binding.
     */
    public static final paradise.kg.i[] delegatedProperties;

    static {
        paradise.dg.o bindingProperty = new paradise.dg.o(UsageFragment.class, "binding", "getBinding()Lcom/garrorel/crossstitch/databinding/TabFragmentUsageBinding;", 0);
        v.a.getClass();
        delegatedProperties = new paradise.kg.i[]{bindingProperty};
    }

    public UsageFragment() {
        super(R.layout.tab_fragment_usage);
        // Binding is created lazily from the view and is valid only while the view exists.
        this.binding = paradise.b9.b.q0(this, new BindingFactory(1, 11));
        UsageArgumentsInitializer usageArgumentsInitializer = new UsageArgumentsInitializer(this, 0);
        // The usage view model is scoped to this fragment, owner index 3.
        UsageOwnerStoreProvider usageOwnerStoreProvider = new UsageOwnerStoreProvider(this, 3);
        ProviderFunction providerFunction = new ProviderFunction(usageOwnerStoreProvider, 24);
        paradise.of.f ownerLazy = paradise.of.a.c(paradise.of.g.NONE, providerFunction);
        paradise.dg.e usageViewModelClass = v.a(UsageViewModel.class);
        ViewModelSupplier viewModelSupplier = new ViewModelSupplier(ownerLazy, 28);
        ViewModelSupplier extrasSupplier = new ViewModelSupplier(ownerLazy, 29);
        this.usageViewModel = new paradise.a5.d(usageViewModelClass, viewModelSupplier, usageArgumentsInitializer, extrasSupplier);
        paradise.dg.e settingsViewModelClass = v.a(PaletteViewState.class);
        UsageOwnerStoreProvider usageOwnerStoreProvider2 = new UsageOwnerStoreProvider(this, 0);
        UsageOwnerStoreProvider usageOwnerStoreProvider3 = new UsageOwnerStoreProvider(this, 1);
        UsageOwnerStoreProvider usageOwnerStoreProvider4 = new UsageOwnerStoreProvider(this, 2);
        // The settings model uses the activity's store, extras and factory, so it is shared with
        // other screens.
        this.settingsViewModel = new paradise.a5.d(settingsViewModelClass, usageOwnerStoreProvider2, usageOwnerStoreProvider4, usageOwnerStoreProvider3);
        // Adapter is built on first use, after the settings model can be read.
        this.adapter = paradise.of.a.d(new UsageArgumentsInitializer(this, 1));
    }

    public final UsageListBinding getBinding() {
        return (UsageListBinding) this.binding.getValue(this, delegatedProperties[0]);
    }

    @Override
    public final boolean canProceed() {
        // Always false.
        return false;
    }

    @Override
    public final void initData() {
    }

    @Override
    public final void initViews(View view) {
        paradise.dg.k.g(view, "view");
        // Loading starts once the view exists, in its lifecycle scope.
        c0.s(u0.e(p()), null, null, new UsageLoadCoroutine(this, null, 1), 3);
    }

    @paradise.ln.k
    public final void onEvent(ClearSignal event) {
        paradise.dg.k.g(event, "event");
        UsageViewModel usageViewModel = (UsageViewModel) this.usageViewModel.getValue();
        n0 mutableStateFlow = usageViewModel.state;
        // Refresh fabric and size info in the state, then reload the usage list
        while (true) {
            Object current = mutableStateFlow.d0();
            if (mutableStateFlow.c0(current, UsageUiState.copy$default((UsageUiState) current, usageViewModel.getFabricInfo(), usageViewModel.getSizeInfo(), null, null, null, false, 60))) {
                // Reload starts only after the state update succeeded, in the view model's scope.
                c0.s(u0.g(usageViewModel), null, null, new SuspendTask(usageViewModel, null, 12), 3);
                return;
            }
        }
    }
}
