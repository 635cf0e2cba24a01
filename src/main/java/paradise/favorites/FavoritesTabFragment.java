package paradise.favorites;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.navigation.NavAction;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavGraph;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garrorel.crossstitch.MainActivity;
import com.garrorel.crossstitch.db.AppDatabase;
import com.garrorel.crossstitch.db.FavoriteGroup;
import com.garrorel.crossstitch.db.PatternInfo;

import java.io.File;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Reflection;
import androidx.lifecycle.ViewModelLazy;
import paradise.dispatch.ViewModelFactoryProvider;
import paradise.dispatch.ViewModelSupplier;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlinx.coroutines.flow.MutableStateFlow;
import org.greenrobot.eventbus.Subscribe;
import paradise.binding.FastScrollListBinding;
import paradise.dialog.BaseFragment;
import paradise.events.TextEvent;
import paradise.flag.Flag;

/**
 * Favorites tab: a grid of groups and patterns, refreshed through event-bus messages.
 */
public final class FavoritesTabFragment extends BaseFragment {
    public FastScrollListBinding binding;
    public final GridLayoutManager gridLayoutManager;
    public final Lazy<FavoritesAdapter> adapterLazy;
    public final Lazy<FavoriteGroupsModel> viewModelDelegate;

    public FavoritesTabFragment() {
        super(com.garrorel.crossstitch.R.layout.fragment_favorites);
        // NONE thread-safety mode: the owner is only resolved on the main thread.
        // The store owner is this fragment (the first commit's producers, shared/OwnerProducer kinds 5
        // and 6, are not in the tree).
        Lazy lazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, () -> this);
        ViewModelSupplier storeProducer = new ViewModelSupplier(lazy, 4);
        ViewModelSupplier extrasProducer = new ViewModelSupplier(lazy, 5);
        ViewModelFactoryProvider factoryProducer = new ViewModelFactoryProvider(this, lazy, 3);
        this.viewModelDelegate = new ViewModelLazy(Reflection.getOrCreateKotlinClass(FavoriteGroupsModel.class), storeProducer, factoryProducer, extrasProducer);
        // Two columns by default; rows that span use the adapter's span count.
        this.gridLayoutManager = new GridLayoutManager(null, 2);
        // Adapter creation is deferred until first use, after the view exists.
        this.adapterLazy = LazyKt.lazy(() -> new FavoritesAdapter(requireContext(), gridLayoutManager,
                info -> {
                    onItemClicked(info);
                    return Unit.INSTANCE;
                },
                (view, info) -> {
                    onItemMenuClicked(view, info);
                    return Unit.INSTANCE;
                },
                group -> {
                    getViewModel().onGroupClicked(group);
                    return Unit.INSTANCE;
                },
                (view, group) -> {
                    onGroupMenuClicked(view, group);
                    return Unit.INSTANCE;
                },
                info -> {
                    onCopyToSafePlace(info);
                    return Unit.INSTANCE;
                },
                (item, callback) -> {
                    getViewModel().getPreviewRequest(item, callback);
                    return Unit.INSTANCE;
                }));
    }

    @Subscribe
    public final void onEvent(TextEvent textEvent) {
        FavoriteGroupsModel viewModel = getViewModel();
        String str = textEvent.text;
        MutableStateFlow<FavoritesUiState> stateFlow = viewModel.groupsState;
        FavoritesUiState value;
        // retry until the state is replaced atomically with the new text
        while (!stateFlow.compareAndSet(value = stateFlow.getValue(), FavoritesUiState.copy$default(value, null, 0, str, false, 11))) {}
        // The refresh runs after the state holds the new text, so it filters with that text.
        viewModel.restartCollecting();
    }

    @Subscribe
    public final void onEvent(Flag flag) {
        // Only a true flag reloads; false results are ignored.
        if (flag.value) {
            getViewModel().restartCollecting();
        }
    }

    /** A file changed (a pattern added to the favourites from the files page): the list is read again. */
    @Subscribe
    public final void onEvent(paradise.events.FileHolder event) {
        getViewModel().restartCollecting();
    }

    /** A progress import (.progress, .sp) changed a pattern's progress: the list is read again. */
    @Subscribe
    public final void onEvent(events.DataChangedEvent event) {
        getViewModel().restartCollecting();
    }

    /** The browser menu's zoom for this page (page 0): the column buttons' actions (zoom in = fewer columns). */
    @Subscribe
    public final void onEvent(events.ZoomChangeEvent event) {
        if (event.page == 0) {
            new ColumnButtonListener(this, event.zoomIn ? 0 : 1).onClick(null);
        }
    }

    @Override
    public void onDestroyView() {
        // The shared layout manager is detached from the old list so the next view's list can take it.
        View view = getView();
        if (view != null) {
            RecyclerView list = (RecyclerView) view.findViewById(com.garrorel.crossstitch.R.id.listPatterns);
            if (list != null) {
                list.setLayoutManager(null);
            }
        }
        super.onDestroyView();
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
        binding = new FastScrollListBinding((FrameLayout) view, (AppCompatImageButton) view.findViewById(com.garrorel.crossstitch.R.id.btnSortMenu),
                (AppCompatImageButton) view.findViewById(com.garrorel.crossstitch.R.id.btnZoomIn), (AppCompatImageButton) view.findViewById(com.garrorel.crossstitch.R.id.btnZoomOut),
                (LinearLayout) view.findViewById(com.garrorel.crossstitch.R.id.listMenuButtonsLayout), (RecyclerView) view.findViewById(com.garrorel.crossstitch.R.id.listPatterns),
                (ProgressBar) view.findViewById(com.garrorel.crossstitch.R.id.loadingProgress));
        // Loading is bound to the view lifecycle scope and stops when the view is destroyed.
        FavoritesFragmentCoroutineKt.bindFavoritesViewControls(this);
    }

    public final FavoriteGroupsModel getViewModel() {
        return this.viewModelDelegate.getValue();
    }

    /** A pattern row's click opens its file; a pattern whose file is gone shows its backups. */
    public final void onItemClicked(PatternInfo patternInfo) {
        if (new File(patternInfo.filePath).exists()) {
            ((MainActivity) requireActivity()).openFile(patternInfo.filePath);
        } else {
            navigateToBackupHistory(patternInfo);
        }
    }

    /** A pattern row's menu (favorites/FavoriteMenuTasks.kt). */
    public final void onItemMenuClicked(View view, PatternInfo patternInfo) {
        FavoriteMenuTasksKt.showPatternMenu(this, view, patternInfo);
    }

    /** A group row's menu, for a stored group (the search results' group has none). */
    public final void onGroupMenuClicked(View view, FavoriteGroupUiState group) {
        FavoriteGroup stored = AppDatabase.getInstance().favoriteGroupDao().getById(group.id);
        if (stored != null) {
            FavoriteMenuTasksKt.showGroupMenu(this, view, stored);
        }
    }

    /** The destination warning's OK: the pattern (and its progress) moves to the patterns folder. */
    public final void onCopyToSafePlace(PatternInfo patternInfo) {
        FavoritesFragmentCoroutineKt.copyToSafePlace(this, patternInfo);
    }

    public final void navigateToBackupHistory(PatternInfo patternInfo) {
        NavController navController = NavHostFragment.findNavController(this);
        // No current destination means navigation is ignored instead of throwing.
        NavDestination currentDestination = navController.getCurrentDestination();
        if (currentDestination != null) {
            NavAction action = currentDestination.getAction(com.garrorel.crossstitch.R.id.action_pattern_browser_to_dialog_backup_history);
            if (action != null) {
                int destinationId = action.getDestinationId();
                NavGraph navGraph;
                if (currentDestination instanceof NavGraph) {
                    navGraph = (NavGraph) currentDestination;
                } else {
                    // A plain destination looks the target up in its parent graph; a graph looks
                    // it up in itself.
                    navGraph = currentDestination.getParent();
                }
                // navigate only when the action's target exists in the graph
                if (destinationId != 0 && navGraph != null && navGraph.findNode(destinationId) != null) {
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("FileInfo", patternInfo);
                    navController.navigate(com.garrorel.crossstitch.R.id.action_pattern_browser_to_dialog_backup_history, bundle);
                }
            }
        }
    }
}
