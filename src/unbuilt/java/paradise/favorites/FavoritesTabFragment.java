package paradise.favorites;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.garrorel.crossstitch.db.PatternInfo;

import paradise.dialog.BaseFragment;
import paradise.eventbus.Subscribe;
import paradise.events.TextEvent;
import paradise.jvm.Intrinsics;
import paradise.jvm.Reflection;
import paradise.kotlin.LazyThreadSafetyMode;
import paradise.lifecycle.ViewModelLazy;
import paradise.navigation.NavAction;
import paradise.navigation.NavController;
import paradise.navigation.NavDestination;
import paradise.navigation.NavGraph;
import paradise.reflect.KProperty;
import paradise.flag.Flag;
import paradise.dispatch.BindingFactory;
import paradise.shared.OwnerProducer;
import paradise.dispatch.SwitchDispatcher;
import paradise.shared.ViewModelClass;
import paradise.dispatch.ViewModelFactoryProvider;
import paradise.dispatch.ViewModelSupplier;

/**
 * Favorites tab: a grid of groups and patterns, refreshed through event-bus messages.
 */
public final class FavoritesTabFragment extends BaseFragment {
    public static final KProperty[] delegatedProperties;
    public final paradise.of.m adapterLazy;
    public final paradise.y3.d binding;
    public final GridLayoutManager gridLayoutManager;
    public final ViewModelLazy viewModelDelegate;

    static {
        paradise.dg.o bindingProperty = new paradise.dg.o(FavoritesTabFragment.class, "binding",
                "getBinding()Lcom/garrorel/crossstitch/databinding/FragmentFavoritesBinding;", 0);
        Reflection.a.getClass();
        delegatedProperties = new KProperty[]{bindingProperty};
    }

    public FavoritesTabFragment() {
        super(com.garrorel.crossstitch.R.layout.fragment_favorites);
        this.binding = paradise.b9.b.q0(this, new BindingFactory(1, 2));
        OwnerProducer ownerProducer = new OwnerProducer(this, 5);
        OwnerProducer storeOwnerProducer = new OwnerProducer(ownerProducer, 6);
        // NONE thread-safety mode: the owner is only resolved on the main thread.
        paradise.of.f lazy = paradise.of.a.c(LazyThreadSafetyMode.NONE, storeOwnerProducer);
        paradise.dg.e viewModelClass = Reflection.a(FavoriteGroupsModel.class);
        ViewModelSupplier storeProducer = new ViewModelSupplier(lazy, 4);
        ViewModelSupplier extrasProducer = new ViewModelSupplier(lazy, 5);
        ViewModelFactoryProvider factoryProducer = new ViewModelFactoryProvider(this, lazy, 3);
        this.viewModelDelegate = new ViewModelLazy(viewModelClass, storeProducer, factoryProducer, extrasProducer);
        Reflection.a(ViewModelClass.class);
        // Two columns by default; rows that span use the adapter's span count.
        this.gridLayoutManager = new GridLayoutManager(2);
        // Adapter creation is deferred until first use, after the view exists.
        this.adapterLazy = paradise.of.a.d(new SwitchDispatcher(this, 2));
    }

    @Subscribe
    public final void onEvent(TextEvent textEvent) {
        Intrinsics.g(textEvent, "event");
        FavoriteGroupsModel viewModel = getViewModel();
        String str = textEvent.text;
        paradise.sg.n0 stateFlow = viewModel.uiState;
        Object value;
        // retry until the state is replaced atomically with the new text
        while (!stateFlow.c0(value = stateFlow.d0(), GridState.copy((GridState) value, null, 0, str, false, 11))) {}
        // The refresh runs after the state holds the new text, so it filters with that text.
        viewModel.refresh();
    }

    @Subscribe
    public final void onEvent(Flag flag) {
        Intrinsics.g(flag, "result");
        // Only a true flag reloads; false results are ignored.
        if (flag.value) {
            getViewModel().refresh();
        }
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
        Intrinsics.g(view, "view");
        // Loading is bound to the view lifecycle scope and stops when the view is destroyed.
        paradise.pg.c0.s(paradise.q1.u0.e(this), null, null, new FavoritesLoadCoroutine(this, null, 1), 3);
    }

    public final FavoriteGroupsModel getViewModel() {
        return (FavoriteGroupsModel) this.viewModelDelegate.getValue();
    }

    public final void navigateToBackupHistory(PatternInfo patternInfo) {
        NavController navController = paradise.a4.t0.t(this);
        Bundle bundle = new Bundle();
        bundle.putParcelable("FileInfo", patternInfo);
        Intrinsics.g(navController, "navController");
        // No current destination means navigation is ignored instead of throwing.
        NavDestination currentDestination = navController.b.f();
        if (currentDestination != null) {
            NavAction action = currentDestination.d(com.garrorel.crossstitch.R.id.action_pattern_browser_to_dialog_backup_history);
            if (action != null) {
                int destinationId = action.a;
                NavGraph navGraph;
                if (currentDestination instanceof NavGraph) {
                    navGraph = (NavGraph) currentDestination;
                } else {
                    // A plain destination looks the target up in its parent graph; a graph looks
                    // it up in itself.
                    navGraph = currentDestination.d_2;
                }
                // navigate only when the action's target exists in the graph
                if (destinationId != 0 && navGraph != null && navGraph.l(destinationId) != null) {
                    navController.b(com.garrorel.crossstitch.R.id.action_pattern_browser_to_dialog_backup_history, bundle);
                }
            }
        }
    }
}
