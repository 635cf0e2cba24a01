package com.garrorel.crossstitch.ui.dialogs.sessions_list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.garrorel.crossstitch.R;
import com.garrorel.crossstitch.format.SessionsManager;
import com.garrorel.crossstitch.format.hvn.HeavenFile;
import com.garrorel.crossstitch.format.hvn.StitchingSession;
import com.garrorel.crossstitch.ui.common.table.SessionsListHeaderView;
import com.garrorel.crossstitch.ui.common.table.SessionsListRowView;
import com.garrorel.crossstitch.ui.common.views.SwitcherButton;
import com.google.android.material.tabs.TabLayout;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import paradise.binding.FabricPopupBinding;
import paradise.config2.AppPreferences;
import paradise.dialog.BaseDialogFragment;
import paradise.enums.BackupInterval;
import paradise.patternview.PaletteViewState;
import paradise.sessions.DialogOwnerSupplier;
import paradise.sessions.SessionsAdapter;
import paradise.sessions.SessionsDialogAction;
import paradise.sessions.SessionsDialogCoroutine;
import paradise.sessions.SessionsUiState;
import paradise.sessions.SessionsViewModel;
import paradise.ui.DialogHelper;
import paradise.util.AppUtils;

/**
 * The pattern's stitching sessions as a table, grouped by day, week or month (the tabs) or one
 * row a session, with the average and total rows. A row click selects it for the sums, a long
 * press (ungrouped) deletes the session; the menu starts a new session, sets the day end time and
 * the single back stitch length.
 */
public final class SessionsDialog extends BaseDialogFragment implements TabLayout.OnTabSelectedListener {
    /** tabs, table header, sessions list, average row, total row, loading view. */
    public FabricPopupBinding binding;
    public final SessionsAdapter adapter;
    public final Lazy<PaletteViewState> paletteViewStateLazy;
    private final Lazy<SessionsViewModel> viewModel;

    public SessionsDialog() {
        super(R.layout.dialog_fragment_sessions);
        this.adapter = new SessionsAdapter(this);
        // The file state is the viewer activity's (DialogOwnerSupplier 0 to 2: its store, factory and extras).
        this.paletteViewStateLazy = new ViewModelLazy(Reflection.getOrCreateKotlinClass(PaletteViewState.class), new DialogOwnerSupplier(this, 0), new DialogOwnerSupplier(this, 2), new DialogOwnerSupplier(this, 1));
        this.viewModel = LazyKt.lazy(() -> new ViewModelProvider(this).get(SessionsViewModel.class));
        this.helpAction = new SessionsDialogAction(this, 0);
        this.menuAction = new SessionsDialogAction(this, 1);
    }

    public final SessionsViewModel getViewModel() {
        return viewModel.getValue();
    }

    @Override
    public final String getTitle() {
        return getString(R.string.statistics);
    }

    @Override
    public final View createContentView() {
        View inflate = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_fragment_sessions, (ViewGroup) null, false);
        int[] ids = {R.id.tabLayout, R.id.tableHeader, R.id.rvSessions, R.id.averageRow, R.id.totalRow, R.id.loading};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(inflate, ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(ids[i])));
            }
        }
        this.binding = new FabricPopupBinding(views[0], views[1], views[2], views[3], views[4], views[5]);
        return inflate;
    }

    @Override
    public final void setupViews() {
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SessionsDialogCoroutine(this, null, 1));
    }

    @Override
    public final void releaseViews() {
        this.binding = null;
    }

    @Override
    public final void configureBuilder(AlertDialog.Builder builder) {
    }

    /** The tab of the grouping the state shows. */
    public final void selectTab(int position) {
        TabLayout tabs = (TabLayout) binding.tabs;
        if (tabs.getSelectedTabPosition() != position) {
            tabs.selectTab(tabs.getTabAt(position));
        }
    }

    /** Tabs 0 to 3: by days, weeks, months, no grouping (BackupInterval's order). */
    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        getViewModel().changeGroupType(BackupInterval.values()[tab.getPosition()]);
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }

    /**
     * The sessions list menu (transport/ListenerAdapter kind 11): start a new session, the single
     * back stitch length, the day end time.
     */
    public final boolean onMenuItemClick(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        if (itemId == R.id.start_new_session) {
            SessionsViewModel viewModel = getViewModel();
            // The new session is the latest one, which the stitches marked next go to
            // (the first commit's forceStartNewSession on the progress's sessions).
            SessionsManager.get().startNewSession(false);
            viewModel.loadSessions(((SessionsUiState) viewModel.state.getValue()).groupType);
            return true;
        }
        if (itemId == R.id.use_back_stitch_single_length) {
            SessionsViewModel viewModel2 = getViewModel();
            // The new value is the inverse of the item's current checked state, since the item is
            // not toggled here.
            boolean z = !menuItem.isChecked();
            AppPreferences.prefs.edit().putBoolean("pref_single_back_stitch_length", z).apply();
            Object value;
            do {
                value = viewModel2.mutableState.getValue();
            } while (!viewModel2.mutableState.compareAndSet(value, SessionsUiState.copy((SessionsUiState) value, null, null, null, false, null, null, 0.0f, 0, z, 0, 1535)));
            viewModel2.loadSessions(((SessionsUiState) viewModel2.state.getValue()).groupType);
            return true;
        }
        if (itemId == R.id.menu_set_day_end_time) {
            Context context = requireContext();
            int shift = ((SessionsUiState) getViewModel().state.getValue()).dayEndTimeShift;
            SessionsDialogAction action = new SessionsDialogAction(this, 3);
            View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_end_day_time, null, false);
            SwitcherButton switcherButton = (SwitcherButton) ViewBindings.findChildViewById(inflate, R.id.switcherTimeShift);
            // The switcher starts at the stored day end shift; only Save applies the new one.
            switcherButton.setValue(shift);
            new AlertDialog.Builder(context).setView(inflate).setCancelable(true)
                    .setPositiveButton(R.string.save, (dialog, which) -> action.invoke((int) switcherButton.value))
                    .setNegativeButton(R.string.cancel, null).show();
            return true;
        }
        return false;
    }

    /**
     * A long press on a row (favorites/ClickFunctionRef): the session menu shows only when the
     * sessions are not grouped.
     */
    public final void showSessionMenu(View view, StitchingSession session) {
        if (((SessionsUiState) getViewModel().state.getValue()).groupType == BackupInterval.NONE) {
            AppUtils.INSTANCE.showPopupMenu(view, getString(R.string.sessions_menu), R.menu.session_menu, null, item -> {
                // dispatch2/MultiDispatch kind 12: deleting asks first.
                if (item.getItemId() == R.id.menu_delete_session) {
                    DialogHelper.showConfirmDialog(requireActivity(), R.string.confirmation, R.string.session_delete_confirmation, () -> {
                        deleteSession(session);
                        return Unit.INSTANCE;
                    });
                }
                return true;
            });
        }
    }

    /**
     * favorites/FavoriteActionLambda kind 25: the session leaves the progress file (which the
     * viewer saves) and, when it is the current one, the sessions manager; the list is loaded
     * again in the grouping shown.
     */
    public final void deleteSession(StitchingSession session) {
        SessionsViewModel sessionsViewModel = getViewModel();
        HeavenFile progress = sessionsViewModel.project.progress;
        progress.sessions.remove(session);
        // A deleted current session gives way to the recent one, else a new one, for the marks made next.
        if (session == SessionsManager.get().stitchingSession)
            SessionsManager.get().startNewSession(true);
        sessionsViewModel.loadSessions(((SessionsUiState) sessionsViewModel.state.getValue()).groupType);
    }
}
