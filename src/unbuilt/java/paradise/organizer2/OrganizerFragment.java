package paradise.organizer2;

import android.view.View;

import com.garrorel.crossstitch.R;

import paradise.app.App;
import paradise.coroutines.Builders;
import paradise.dialog.BaseFragment;
import paradise.dispatch.BindingFactory;
import paradise.dispatch.ProviderFunction;
import paradise.dispatch.SwitchDispatcher;
import paradise.dispatch.ViewModelFactoryProvider;
import paradise.dispatch.ViewModelSupplier;
import paradise.kotlinfunctions.Function0;
import paradise.kotlinjvm.ClassReference;
import paradise.kotlinjvm.Intrinsics;
import paradise.kotlinjvm.PropertyReference1Impl;
import paradise.kotlinjvm.Reflection;
import paradise.kotlinlib.KotlinHelpers;
import paradise.kotlinlib.LazyHolder;
import paradise.kotlinlib.LazyThreadSafetyMode;
import paradise.kotlinlib.LazyValue;
import paradise.kotlinreflect.KProperty;
import paradise.lifecycle.LifecycleHelpers;
import paradise.patternview.PaletteViewState;
import paradise.viewbindingdelegate.ViewBindingProperty;
import paradise.viewmodels.ActionHandler;

/**
 * Fragment listing pattern materials in organizer order, with drag reordering and a sort menu.
 */
public final class OrganizerFragment extends BaseFragment {

    public static final KProperty[] PROPERTIES;
    public final ActionHandler catalogViewModel;
    public final ViewBindingProperty binding = App.viewBinding(this, new BindingFactory(1, 9));
    public final ActionHandler organizerViewModel;
    public final LazyHolder adapter;

    static {
        // Index 0 of PROPERTIES is the binding property; other classes read the binding through
        // this entry.
        PropertyReference1Impl propertyReference1Impl = new PropertyReference1Impl(OrganizerFragment.class, "binding", "getBinding()Lcom/garrorel/crossstitch/databinding/TabFragmentOrganizerBinding;", 0);
        Reflection.factory.getClass();
        PROPERTIES = new KProperty[]{propertyReference1Impl};
    }

    public OrganizerFragment() {
        super(R.layout.tab_fragment_organizer);
        // Kind 3 yields the fragment itself, so the organizer view model below is scoped to this
        // fragment, not to the activity.
        StoreProviderLambda storeProviderLambda = new StoreProviderLambda( this, 3);
        Function0 function0_2 = new ProviderFunction(storeProviderLambda, 22);
        // Unsynchronised lazy: it must only be read from the main thread.
        final LazyValue lazy = KotlinHelpers.lazyWithMode(LazyThreadSafetyMode.NONE, function0_2);
        ClassReference orgKClass = Reflection.getOrCreateKotlinClass(OrganizerViewModel.class);
        ViewModelSupplier function0_3 = new ViewModelSupplier(lazy, 24);
        ViewModelSupplier viewModelSupplier = new ViewModelSupplier(lazy, 25);
        Function0 function0_5 = new ViewModelFactoryProvider(this, lazy, 12);
        this.organizerViewModel = new ActionHandler(orgKClass, function0_3, function0_5, viewModelSupplier);
        ClassReference orgKClass2 = Reflection.getOrCreateKotlinClass(PaletteViewState.class);
        StoreProviderLambda storeProviderLambda2 = new StoreProviderLambda(this, 0);
        Function0 function0_6 = new StoreProviderLambda(this, 1);
        Function0 function0_7 = new StoreProviderLambda(this, 2);
        // The palette state uses the activity's store, so it is shared with other fragments of the
        // same activity.
        this.catalogViewModel = new ActionHandler(orgKClass2, storeProviderLambda2, function0_7, function0_6);
        this.adapter = KotlinHelpers.lazy(new SwitchDispatcher(this, 13));
    }

    @Override
    public final boolean canProceed() {
        // Always false; this tab never allows proceeding.
        return false;
    }

    @Override
    public final void initData() {
    }

    @Override
    public final void initViews(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Kind 1 starts collecting the palette flow; setup of the list waits for a non-null
        // document.
        Builders.launch(LifecycleHelpers.getLifecycleScope(getViewLifecycleOwner()), null, null, new OrganizerLoadCoroutine( this, null, 1), 3);
    }
    public final OrganizerViewModel getOrganizerViewModel() {
        return (OrganizerViewModel) this.organizerViewModel.getValue();
    }
}
