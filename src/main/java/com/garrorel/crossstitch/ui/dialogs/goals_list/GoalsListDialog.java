/*
 * A dialog fragment that shows the goals held in the loaded pattern's progress and lets the
 * completed ones be deleted. The constructor prepares the adapter (row listener, date format,
 * empty list and a descending sort on Start), and GoalsListCollector runs while the views exist.
 * GoalsListState holds the progress, which onResume, onEvent and deleteCompletedGoals refresh.
 * Deleting filters the goals, saves the progress file beside the pattern and posts a SyncSignal.
 */
package com.garrorel.crossstitch.ui.dialogs.goals_list;

import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;
import paradise.goals.DialogViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.garrorel.crossstitch.R;
import com.garrorel.crossstitch.db.PatternFileInfo;
import com.garrorel.crossstitch.format.hvn.Goal;
import com.garrorel.crossstitch.format.hvn.HeavenFile;
import com.garrorel.crossstitch.ui.common.table.GoalsListHeaderView;

import java.text.DateFormat;
import java.util.ArrayList;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import paradise.binding.RadioGroupBinding;
import paradise.dialog.BaseDialogFragment;
import paradise.events.SyncSignal;
import paradise.goals.GoalsListActions;
import paradise.goals.GoalsListAdapter;
import paradise.goals.GoalsListCollector;
import paradise.goals.GoalsListState;
import paradise.itemview.ColumnId;
import paradise.itemview.SortOrder;
import paradise.pattern.PatternDocument;
import paradise.pattern2.PatternHolder;
import paradise.patternview.PaletteViewState;

/**
 * The pattern's goals as a table (limit, completed stitches, start and finish, stitches of each
 * kind, duration); a row opens the goal in the edit goal dialog, the menu deletes the completed goals.
 */
public final class GoalsListDialog extends BaseDialogFragment {
    /** root, loading view, goals list, table header. */
    public RadioGroupBinding binding;
    public final Lazy<PaletteViewState> paletteState;
    /**
     * Held in this dialog's own store and created on the first getValue.
     */
    public final Lazy<GoalsListState> goalsState;
    public final GoalsListAdapter adapter;

    public GoalsListDialog() {
        super(R.layout.dialog_fragment_goals);
        // DialogViewModelProvider kinds 0, 2 and 1 fill ViewModelLazy's store, factory and
        // creation extras slots, in that order.
        this.paletteState = new ViewModelLazy(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(PaletteViewState.class), new DialogViewModelProvider(this, 0), new DialogViewModelProvider(this, 2), new DialogViewModelProvider(this, 1));
        this.goalsState = LazyKt.lazy(() -> new ViewModelProvider(this).get(GoalsListState.class));
        this.adapter = new GoalsListAdapter();
        // GoalsListActions kinds 0, 1 and 2 serve as the row listener, the help action and the
        // menu action.
        this.adapter.listener = new GoalsListActions(this, 0);
        // The start and finish columns show a medium date with a short time of day.
        this.adapter.dateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT);
        this.adapter.goals = new ArrayList();
        // Sorting descending on Start puts the latest-started goal first.
        this.adapter.sortColumn = ColumnId.Start;
        this.adapter.sortOrder = SortOrder.DESC;
        this.helpAction = new GoalsListActions(this, 1);
        this.menuAction = new GoalsListActions(this, 2);
    }

    @Override
    public final String getTitle() {
        return getString(R.string.goals_history);
    }

    @Override
    public final View createContentView() {
        View inflate = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_fragment_goals, (ViewGroup) null, false);
        // i tracks the id being looked up, so the exception below names the first view that is
        // missing.
        int i = R.id.loading;
        View loading = ViewBindings.findChildViewById(inflate, R.id.loading);
        if (loading != null) {
            i = R.id.rvGoals;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(inflate, R.id.rvGoals);
            if (recyclerView != null) {
                i = R.id.tableHeader;
                GoalsListHeaderView header = (GoalsListHeaderView) ViewBindings.findChildViewById(inflate, R.id.tableHeader);
                if (header != null) {
                    // All three children were found; the root is cast to FrameLayout.
                    this.binding = new RadioGroupBinding((FrameLayout) inflate, loading, recyclerView, header);
                    return inflate;
                }
            }
        }
        // Reached only when one of the lookups returns null.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public final void setupViews() {
        // GoalsListCollector is the coroutine body, launched in the view lifecycle scope with the
        // default context and start, so it ends when the views are destroyed.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new GoalsListCollector(this, null, 1));
    }

    /** Back from the edit goal dialog, the list shows the goals as they are now. */
    @Override
    public final void onResume() {
        super.onResume();
        goalsState.getValue().refreshProgress();
    }

    /** A goal added, finished or resumed in the edit goal dialog over this list shows at once. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEvent(SyncSignal event) {
        goalsState.getValue().refreshProgress();
        // A goal changed in place (finished or resumed) leaves the list equal, so its row is bound again here.
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void releaseViews() {
        this.binding = null;
    }

    @Override
    public final void configureBuilder(AlertDialog.Builder builder) {
    }

    /** The goals list menu: deleting the completed goals asks first, then saves the progress file. */
    public final boolean onMenuItemClick(MenuItem item) {
        // Any other menu item returns false, leaving it to other handlers.
        if (item.getItemId() == R.id.delete_completed_goals) {
            new AlertDialog.Builder(requireContext()).setTitle(R.string.confirmation).setMessage(R.string.delete_completed_goals)
                    .setPositiveButton(android.R.string.ok, (dialog, which) -> deleteCompletedGoals())
                    .setNegativeButton(android.R.string.cancel, null).show();
            // The click counts as handled whether or not the user goes on to confirm.
            return true;
        }
        return false;
    }

    public final void deleteCompletedGoals() {
        GoalsListState state = goalsState.getValue();
        HeavenFile progress = state.sessionsManager;
        ArrayList<Goal> kept = new ArrayList<>();
        // Only goals with endTime 0 are kept. With end times 0, 0 and a nonzero value, the first
        // two stay and the third is dropped; an empty list stays empty.
        for (Goal goal : progress.goals) {
            if (goal.endTime == 0) {
                kept.add(goal);
            }
        }
        progress.goals = kept;
        // Runs after the goals list is replaced, so the refreshed state already lacks the deleted
        // goals.
        state.refreshProgress();
        PatternDocument pattern = PatternHolder.pattern;
        // Saves to the pattern's file path plus ".hvn", with the current selection and a
        // PatternFileInfo built from the same path; PatternHolder.pattern must be loaded at this
        // point.
        progress.saveProgress(pattern, progress.selection, new PatternFileInfo(pattern.filePath), pattern.filePath + ".hvn");
        // SyncSignal is the event onEvent handles, refreshing the progress and rebinding every
        // row.
        EventBus.getDefault().post(new SyncSignal());
    }
}
