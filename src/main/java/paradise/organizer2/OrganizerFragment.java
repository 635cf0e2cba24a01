package paradise.organizer2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.garrorel.crossstitch.R;
import com.garrorel.crossstitch.ui.common.table.OrganizerListHeaderView;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import paradise.binding.OrganizerListBinding;
import paradise.dialog.BaseFragment;
import paradise.patternview.PaletteViewState;

/**
 * Fragment listing pattern materials in organizer order, with drag reordering and a sort menu.
 */
public final class OrganizerFragment extends BaseFragment {

    public final Lazy catalogViewModel;
    private OrganizerListBinding binding;
    public final Lazy organizerViewModel;
    public final Lazy adapter;

    public OrganizerFragment() {
        super(R.layout.tab_fragment_organizer);
        // Kind 3 yields the fragment itself, so the organizer view model below is scoped to this
        // fragment, not to the activity.
        // Unsynchronised lazy: it must only be read from the main thread.
        final Lazy<ViewModelStoreOwner> lazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, () -> (ViewModelStoreOwner) new StoreProviderLambda(this, 3).invoke());
        this.organizerViewModel = new ViewModelLazy<>(JvmClassMappingKt.getKotlinClass(OrganizerViewModel.class), () -> lazy.getValue().getViewModelStore(), () -> getDefaultViewModelProviderFactory());
        // The palette state uses the activity's store, so it is shared with other fragments of the
        // same activity.
        this.catalogViewModel = new ViewModelLazy<>(JvmClassMappingKt.getKotlinClass(PaletteViewState.class), () -> (ViewModelStore) new StoreProviderLambda(this, 0).invoke(), () -> (ViewModelProvider.Factory) new StoreProviderLambda(this, 2).invoke());
        this.adapter = LazyKt.lazy(() -> {
            OrganizerAdapter organizerAdapter = new OrganizerAdapter();
            organizerAdapter.onIncrement = (item, step) -> {
                getOrganizerViewModel().onMaterialMove((OrganizerListItemUiState) item, (Integer) step);
                // The new organizer numbers are saved with the palette when the dialog pauses.
                ((PaletteViewState) this.catalogViewModel.getValue()).dirty = true;
                return Unit.INSTANCE;
            };
            // The adapter starts with no items.
            organizerAdapter.items = new OrganizerListItemUiState[0];
            return organizerAdapter;
        });
    }

    public final OrganizerListBinding getBinding() {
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
        // Always false; this tab never allows proceeding.
        return false;
    }

    @Override
    public final void initData() {
    }

    @Override
    public final void initViews(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        binding = null;
        // Kind 1 starts collecting the palette flow; setup of the list waits for a non-null
        // document.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new OrganizerLoadCoroutine(this, null, 1));
    }

    public final OrganizerViewModel getOrganizerViewModel() {
        return (OrganizerViewModel) this.organizerViewModel.getValue();
    }
}
