package paradise.usage;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.garrorel.crossstitch.R;
import com.garrorel.crossstitch.ui.common.table.UsageListHeaderView;

import org.greenrobot.eventbus.Subscribe;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.MutableStateFlow;
import paradise.binding.UsageListBinding;
import paradise.dialog.BaseFragment;
import paradise.events.ClearSignal;
import paradise.patternview.PaletteViewState;

/**
 * Tab showing thread usage per color, with export and settings actions.
 */
public final class UsageFragment extends BaseFragment {
    private UsageListBinding binding;
    public final Lazy adapter;
    public final Lazy usageViewModel;
    public final Lazy settingsViewModel;

    public UsageFragment() {
        super(R.layout.tab_fragment_usage);
        this.usageViewModel = LazyKt.lazy(() -> new ViewModelProvider(this, (UsageSettingsViewModelFactory) new UsageArgumentsInitializer(this, 0).invoke()).get(UsageViewModel.class));
        this.settingsViewModel = LazyKt.lazy(() -> new ViewModelProvider(requireActivity()).get(PaletteViewState.class));
        this.adapter = LazyKt.lazy(() -> new UsageArgumentsInitializer(this, 1).invoke());
    }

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
        // Always false.
        return false;
    }

    @Override
    public final void initData() {
    }

    @Override
    public final void initViews(View view) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
        binding = null;
        // Loading starts once the view exists, in its lifecycle scope.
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
            if (mutableStateFlow.compareAndSet(current, UsageUiState.copy$default((UsageUiState) current, usageViewModel.getFabricInfo(), usageViewModel.getSizeInfo(), null, null, null, false, 60))) {
                // Reload starts only after the state update succeeded, in the view model's scope.
                usageViewModel.refresh();
                return;
            }
        }
    }
}
