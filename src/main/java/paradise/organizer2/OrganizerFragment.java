/*
 * A palette tab that lists the pattern's materials in organizer order and lets the user reorder
 * them. The constructor wires two view models: an OrganizerViewModel held by this fragment, and a
 * PaletteViewState shared through the activity whose dirty flag is raised after every reorder.
 * initViews starts OrganizerLoadCoroutine in the view's lifecycle scope. That coroutine sets up
 * the list, header and print button through getBinding, and uses the adapter and view models held
 * here. The adapter is created lazily, and its arrow callback forwards to the view model.
 */
package paradise.organizer2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.garrorel.crossstitch.R;
import com.garrorel.crossstitch.ui.common.table.OrganizerListHeaderView;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import paradise.dispatch.ProviderFunction;
import paradise.dispatch.ViewModelFactoryProvider;
import paradise.dispatch.ViewModelSupplier;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import paradise.binding.OrganizerListBinding;
import paradise.dialog.BaseFragment;
import paradise.patternview.PaletteViewState;

public final class OrganizerFragment extends BaseFragment {

    /**
     * PaletteViewState comes from the activity's store, so the same instance, dirty flag included,
     * is seen by every fragment of that activity that asks for it.
     */
    public final Lazy catalogViewModel;
    private OrganizerListBinding binding;
    public final Lazy organizerViewModel;
    public final Lazy adapter;

    public OrganizerFragment() {
        super(R.layout.tab_fragment_organizer);
        // Kind 3 yields the fragment itself, so the organizer view model below is scoped to this
        // fragment, not to the activity.
        // Unsynchronised lazy: it must only be read from the main thread.
        StoreProviderLambda storeProviderLambda = new StoreProviderLambda( this, 3);
        Function0 function0_2 = new ProviderFunction(storeProviderLambda, 22);
        final Lazy lazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, function0_2);
        KClass orgKClass = Reflection.getOrCreateKotlinClass(OrganizerViewModel.class);
        ViewModelSupplier function0_3 = new ViewModelSupplier(lazy, 24);
        ViewModelSupplier viewModelSupplier = new ViewModelSupplier(lazy, 25);
        Function0 function0_5 = new ViewModelFactoryProvider(this, lazy, 12);
        // The view model is created on the first getValue and then kept in the store the providers
        // supply.
        this.organizerViewModel = new ViewModelLazy(orgKClass, function0_3, function0_5, viewModelSupplier);
        KClass orgKClass2 = Reflection.getOrCreateKotlinClass(PaletteViewState.class);
        StoreProviderLambda storeProviderLambda2 = new StoreProviderLambda(this, 0);
        Function0 function0_6 = new StoreProviderLambda(this, 1);
        Function0 function0_7 = new StoreProviderLambda(this, 2);
        // Kinds 0, 2 and 1 supply the activity's store, default factory and default creation
        // extras. Each calls requireActivity, so the first getValue must come while the fragment
        // is attached.
        this.catalogViewModel = new ViewModelLazy(orgKClass2, storeProviderLambda2, function0_7, function0_6);
        // The default lazy is synchronized, and the same adapter instance is reused when the view
        // is recreated.
        this.adapter = LazyKt.lazy(() -> {
            OrganizerAdapter organizerAdapter = new OrganizerAdapter();
            organizerAdapter.onMaterialMove = (item, step) -> {
                // step arrives boxed; -1 or +1 moves the row one place up or down.
                getOrganizerViewModel().onMaterialMove((OrganizerListItemUiState) item, (Integer) step);
                // The new organizer numbers are saved with the palette when the dialog pauses.
                ((PaletteViewState) this.catalogViewModel.getValue()).dirty = true;
                return Unit.INSTANCE;
            };
            organizerAdapter.items = new OrganizerListItemUiState[0];
            return organizerAdapter;
        });
    }

    public final OrganizerListBinding getBinding() {
        // The binding is built on first use from the current view and then cached. initViews
        // clears it so a recreated view never gets the old view's children. Each child lookup
        // yields null if the layout lacks that id.
        if (binding == null) {
            View view = requireView();
            binding = new OrganizerListBinding((FrameLayout) view, (AppCompatButton) ViewBindings.findChildViewById(view, R.id.btnPrint),
                    (RecyclerView) ViewBindings.findChildViewById(view, R.id.list), (OrganizerListHeaderView) ViewBindings.findChildViewById(view, R.id.header),
                    (TextView) ViewBindings.findChildViewById(view, R.id.tvDizeWarning));
        }
        return binding;
    }

    @Override
    public final boolean canProceed() {
        return false;
    }

    @Override
    public final void initData() {
    }

    @Override
    public final void initViews(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        binding = null;
        // The coroutine is tied to the view lifecycle owner, so it and the jobs it launches in
        // that scope are cancelled when the view is destroyed.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new OrganizerLoadCoroutine(this, null, 1));
    }

    public final OrganizerViewModel getOrganizerViewModel() {
        // The first call creates the view model, whose constructor requires PatternHolder.pattern
        // to be set.
        return (OrganizerViewModel) this.organizerViewModel.getValue();
    }
}
