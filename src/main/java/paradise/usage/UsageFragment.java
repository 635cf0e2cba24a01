/*
 * Screen that shows color usage for the loaded pattern. Its usage view model is scoped to this
 * fragment and built by UsageSettingsViewModelFactory, while the settings view model comes from
 * the host activity's store. initViews starts a coroutine that waits for a pattern and then wires
 * the buttons, list and header; a ClearSignal event refreshes the fabric and size text and reloads
 * the list. The binding is looked up on demand and cached until the next initViews.
 */
package paradise.usage;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.garrorel.crossstitch.R;
import com.garrorel.crossstitch.ui.common.table.UsageListHeaderView;

import org.greenrobot.eventbus.Subscribe;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Reflection;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.MutableStateFlow;
import paradise.binding.UsageListBinding;
import paradise.dialog.BaseFragment;
import paradise.dispatch.ProviderFunction;
import paradise.dispatch.ViewModelSupplier;
import paradise.events.ClearSignal;
import paradise.patternview.PaletteViewState;

public final class UsageFragment extends BaseFragment {
    /**
     * Cached by getBinding; reset in initViews so a recreated view is looked up again.
     */
    private UsageListBinding binding;
    public final Lazy adapter;
    public final Lazy usageViewModel;
    public final Lazy settingsViewModel;

    public UsageFragment() {
        super(R.layout.tab_fragment_usage);
        UsageArgumentsInitializer usageArgumentsInitializer = new UsageArgumentsInitializer(this, 0);
        // Index 3 returns this fragment, so the lazy owner below, and with it the usage view
        // model, belong to the fragment rather than the activity.
        UsageOwnerStoreProvider usageOwnerStoreProvider = new UsageOwnerStoreProvider(this, 3);
        ProviderFunction providerFunction = new ProviderFunction(usageOwnerStoreProvider, 24);
        Lazy ownerLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, providerFunction);
        kotlin.reflect.KClass usageViewModelClass = Reflection.getOrCreateKotlinClass(UsageViewModel.class);
        ViewModelSupplier viewModelSupplier = new ViewModelSupplier(ownerLazy, 28);
        ViewModelSupplier extrasSupplier = new ViewModelSupplier(ownerLazy, 29);
        // Arguments are class, store producer, factory producer and extras producer; the factory
        // producer is UsageArgumentsInitializer index 0.
        this.usageViewModel = new ViewModelLazy(usageViewModelClass, viewModelSupplier, usageArgumentsInitializer, extrasSupplier);
        kotlin.reflect.KClass settingsViewModelClass = Reflection.getOrCreateKotlinClass(PaletteViewState.class);
        UsageOwnerStoreProvider usageOwnerStoreProvider2 = new UsageOwnerStoreProvider(this, 0);
        UsageOwnerStoreProvider usageOwnerStoreProvider3 = new UsageOwnerStoreProvider(this, 1);
        UsageOwnerStoreProvider usageOwnerStoreProvider4 = new UsageOwnerStoreProvider(this, 2);
        // Store, factory and extras all come from the activity through provider indexes 0, 2 and
        // 1.
        this.settingsViewModel = new ViewModelLazy(settingsViewModelClass, usageOwnerStoreProvider2, usageOwnerStoreProvider4, usageOwnerStoreProvider3);
        // Uses the default synchronized lazy mode, unlike the owner lazy above, which uses NONE.
        this.adapter = LazyKt.lazy(new UsageArgumentsInitializer(this, 1));
    }

    /**
     * requireView throws when there is no view; a child missing from the layout is stored as null
     * in the binding.
     */
    public final UsageListBinding getBinding() {
        if (binding == null) {
            View view = requireView();
            binding = new UsageListBinding((FrameLayout) view, (AppCompatButton) ViewBindings.findChildViewById(view, R.id.btnExport),
                    (AppCompatButton) ViewBindings.findChildViewById(view, R.id.btnSettings), (RecyclerView) ViewBindings.findChildViewById(view, R.id.list),
                    (ProgressBar) ViewBindings.findChildViewById(view, R.id.progress), (UsageListHeaderView) ViewBindings.findChildViewById(view, R.id.header),
                    (TextView) ViewBindings.findChildViewById(view, R.id.tvFabricInfo), (TextView) ViewBindings.findChildViewById(view, R.id.tvSizeInfo));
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
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
        binding = null;
        // Runs UsageLoadCoroutine case 1, which collects the pattern flow for as long as the view
        // lifecycle lasts.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new UsageLoadCoroutine(this, null, 1));
    }

    @Subscribe
    public final void onEvent(ClearSignal event) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(event, "event");
        UsageViewModel usageViewModel = (UsageViewModel) this.usageViewModel.getValue();
        MutableStateFlow mutableStateFlow = usageViewModel.state;
        // Refresh fabric and size info in the state, then reload the usage list
        while (true) {
            Object current = mutableStateFlow.getValue();
            // Mask 60 is 4+8+16+32, so usage result, sort column, sort order and loading flag are
            // kept, and only the first two arguments, fabric and size info, replace old values.
            // compareAndSet fails if another update landed first, and the loop retries with the
            // newer state.
            if (mutableStateFlow.compareAndSet(current, UsageUiState.copy$default((UsageUiState) current, usageViewModel.getFabricInfo(), usageViewModel.getSizeInfo(), null, null, null, false, 60))) {
                usageViewModel.refresh();
                return;
            }
        }
    }
}
