/*
 * Drives the goals tab of the pattern popup. It binds a list of the pattern's goals and a row of
 * buttons to the PatternDocument held by the view model. It turns list callbacks and button taps
 * into navigation, edits of that document and event-bus signals. The constructor builds the
 * GoalsAdapter with references to editGoal and pinGoal, then calls onAttached once to set up the
 * list and listeners. onBind later fills the info text and refreshes the goals. A SyncSignal, such
 * as the one pinGoal posts, redraws the list through refreshGoals, which does nothing while the
 * panel's view is not visible.
 */
package paradise.layout;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garrorel.crossstitch.R;
import com.garrorel.crossstitch.format.hvn.Goal;

import org.greenrobot.eventbus.ThreadMode;

import paradise.binding.GoalsPanelBinding;
import paradise.binding.PatternViewBinding;
import paradise.callbacks.MethodRef;
import paradise.config2.AppPreferences;
import paradise.dg.Intrinsics;
import paradise.dispatch.SuspendTask;
import paradise.events.SaveSignal;
import paradise.events.SyncSignal;
import paradise.info.FileInfo;
import paradise.ln.EventBus;
import paradise.ln.Subscribe;
import paradise.mg.StringsKt;
import paradise.patternview.GoalsAdapter;
import paradise.pattern.PatternDocument;
import paradise.patternview.PatternViewModel;
import paradise.pg.BuildersKt;
import paradise.q1.LifecycleCoroutineScope;
import paradise.w1.NavAction;
import paradise.w1.NavController;
import paradise.w1.NavDestination;
import paradise.w1.NavGraph;

public final class GoalsPanel extends BoundLayout {
    public final GoalsAdapter goalsAdapter;
    public final NavController navController;
    public double progress;
    /**
     * The same object as viewModel.appResources, so the selected goal, pinned flags, dirty flag
     * and notification setting changed here are changes to the view model's document.
     */
    public final PatternDocument pattern;
    public final LifecycleCoroutineScope host;
    public final PatternViewModel viewModel;
    public final GoalsPanelBinding views;

    public GoalsPanel(PatternViewModel viewModel, LifecycleCoroutineScope host, PatternViewBinding binding, NavController navController) {
        // The root of the goals-panel binding nested in the fabric popup becomes this layout's
        // view; refreshGoals and PatternTabs test the visibility of this view.
        super((LinearLayout) ((GoalsPanelBinding) binding.fabricPopup.goalsPanelBinding).root);
        Intrinsics.checkNotNullParameter(binding, "binding");
        Intrinsics.checkNotNullParameter(navController, "navController");
        Intrinsics.checkNotNullParameter(viewModel, "viewModel");
        this.navController = navController;
        this.host = host;
        this.viewModel = viewModel;
        this.pattern = viewModel.appResources;
        this.views = (GoalsPanelBinding) binding.fabricPopup.goalsPanelBinding;
        // The adapter gets the goals holder from the pattern's progress and two method references,
        // so the list can call editGoal and pinGoal with a Goal.
        this.goalsAdapter = new GoalsAdapter(getContext2(), this.pattern.progress.goals,
                new MethodRef(1, this, GoalsPanel.class, "editGoal", "editGoal(Lcom/garrorel/crossstitch/format/hvn/Goal;)V", 0, 22),
                new MethodRef(1, this, GoalsPanel.class, "pinGoal", "pinGoal(Lcom/garrorel/crossstitch/format/hvn/Goal;)V", 0, 23));
        new Handler(Looper.getMainLooper());
        // onAttached runs last because it installs goalsAdapter on the RecyclerView, so the
        // adapter must already be assigned.
        onAttached();
    }

    @Override // paradise.layout.BoundLayout
    public final void onAttached() {
        GoalsPanelBinding views = this.views;
        RecyclerView goalsList = (RecyclerView) views.goalsList;
        getContext2();
        goalsList.setLayoutManager(new LinearLayoutManager(getContext2()));
        RecyclerView goalsList2 = (RecyclerView) views.goalsList;
        // Fixed size tells the RecyclerView that adapter changes do not resize the list view
        // itself.
        goalsList2.setHasFixedSize(true);
        goalsList2.setAdapter(this.goalsAdapter);
        // Each control gets an InfoClickListener whose number picks its branch; the sessions
        // button and the progress text share code 1, so both open the sessions dialog.
        views.infoButton.setOnClickListener(new InfoClickListener(this, 0));
        ((Button) views.sessionsButton).setOnClickListener(new InfoClickListener(this, 1));
        ((TextView) views.progressText).setOnClickListener(new InfoClickListener(this, 1));
        views.instructionsButton.setOnClickListener(new InfoClickListener(this, 2));
        views.addGoalButton.setOnClickListener(new InfoClickListener(this, 3));
        views.goalsListButton.setOnClickListener(new InfoClickListener(this, 4));
        views.notifyToggle.setOnClickListener(new InfoClickListener(this, 5));
        views.deleteAllButton.setOnClickListener(new InfoClickListener(this, 6));
        views.goalsHelpButton.setOnClickListener(new InfoClickListener(this, 7));
        View infoLayout = (ConstraintLayout) views.infoLayout;
        FileInfo info = this.pattern.extraSettings;
        if (!StringsKt.isBlank(info.name) || !StringsKt.isBlank(info.designer) || !StringsKt.isBlank(info.source) || !StringsKt.isBlank(info.copyright) || !StringsKt.isBlank(info.notes) || AppPreferences.INSTANCE.isDizMode2()) {
            if (infoLayout.getVisibility() != View.VISIBLE) {
                infoLayout.setVisibility(View.VISIBLE);
            }
        } else if (infoLayout.getVisibility() != View.GONE) {
            infoLayout.setVisibility(View.GONE);
        }
        // Also sets the notify toggle's selected state from the saved goal-notification setting.
        refreshPinned();
    }

    @Override // paradise.layout.BoundLayout
    public final void onReset() {
    }

    @Override // paradise.layout.BoundLayout
    public final void onBind() {
        refreshGoals();
        // refreshGoals updates the list at once if the panel is visible, while reloadGoals only
        // launches a coroutine in the host scope and returns before it finishes.
        reloadGoals();
        PatternDocument pattern = this.pattern;
        String arg0 = !StringsKt.isBlank(pattern.extraSettings.copyright) || !StringsKt.isBlank(pattern.extraSettings.name) ? StringsKt.trim(pattern.extraSettings.copyright + "\n" + pattern.extraSettings.name).toString() : getContext2().getString(R.string.no_info);
        Intrinsics.checkNotNull(arg0);
        TextView textView = this.views.infoText;
        textView.setText(arg0);
    }

    public final void editGoal(Goal goal) {
        PatternDocument flatten = this.pattern;
        // The goal is stored as selectedGoal on the shared goals holder, and navigate is given a
        // null Bundle, so this field is all that carries the goal to the edit dialog.
        flatten.progress.goals.selectedGoal = goal;
        NavController navController = this.navController;
        Intrinsics.checkNotNullParameter(navController, "navController");
        // Navigation happens only if there is a current destination, it has the edit-goal action,
        // that action's target id is non-zero, and the target is found in the graph. The graph is
        // the destination itself when it is a graph, else its parent. Otherwise the call does
        // nothing.
        NavDestination currentDestination = navController.b.f();
        if (currentDestination != null) {
            NavAction navAction = currentDestination.getAction(R.id.action_patternViewFragment_to_editGoalDialog);
            if (navAction != null) {
                int destinationId = navAction.destinationId;
                NavGraph graph;
                if (currentDestination instanceof NavGraph) {
                    graph = (NavGraph) currentDestination;
                } else {
                    graph = currentDestination.parent;
                }
                if (destinationId != 0 && graph != null && graph.findNode(destinationId) != null) {
                    navController.navigate(R.id.action_patternViewFragment_to_editGoalDialog, (Bundle) null);
                }
            }
        }
    }

    /**
     * The pin control of a goal: the goal is put on or taken off the pinned goals card (redrawn on
     * the sync signal) and the progress is saved.
     */
    public final void pinGoal(Goal goal) {
        // Both the flag flip and the dirty mark happen before any signal is posted, so handlers of
        // the two signals see the new state.
        goal.pinned = !goal.pinned;
        this.pattern.dirty = true;
        EventBus.b().e(new SyncSignal());
        EventBus.b().e(new SaveSignal());
    }

    /**
     * Builds "label:\nvalue" and trims the whole string: the label L with the value "  x  " gives
     * "L:\n  x", and a blank value is replaced by the no_info string.
     */
    public final String formatInfo(int i, String str) {
        StringBuilder sb = new StringBuilder();
        sb.append(getContext2().getString(i));
        sb.append(":\n");
        sb.append(StringsKt.isBlank(str) ? getContext2().getString(R.string.no_info) : str);
        return StringsKt.trim(sb.toString()).toString();
    }

    public final void openSessionsDialog(View view) {
        // The view argument is only null-checked; the dialog is reached through the same action
        // guard as editGoal, with no arguments.
        Intrinsics.checkNotNullParameter(view, "view");
        NavController navController = this.navController;
        Intrinsics.checkNotNullParameter(navController, "navController");
        NavDestination currentDestination = navController.b.f();
        if (currentDestination != null) {
            NavAction navAction = currentDestination.getAction(R.id.action_patternViewFragment_to_sessionsDialog);
            if (navAction != null) {
                int destinationId = navAction.destinationId;
                NavGraph graph;
                if (currentDestination instanceof NavGraph) {
                    graph = (NavGraph) currentDestination;
                } else {
                    graph = currentDestination.parent;
                }
                if (destinationId != 0 && graph != null && graph.findNode(destinationId) != null) {
                    navController.navigate(R.id.action_patternViewFragment_to_sessionsDialog, (Bundle) null);
                }
            }
        }
    }

    public final void refreshGoals() {
        // A hidden panel skips the refresh entirely, which is why PatternTabs calls onBind again
        // after making this view visible.
        if (this.view.getVisibility() == View.VISIBLE) {
            GoalsAdapter goalsAdapter = this.goalsAdapter;
            goalsAdapter.holder.getGoals().size();
            goalsAdapter.refresh();
        }
    }

    public final void reloadGoals() {
        // Runs SuspendTask with this panel in the lifecycle scope passed to the constructor.
        BuildersKt.launch(this.host, null, null, new SuspendTask(this, null, 18), 3);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEvent(SyncSignal event) {
        Intrinsics.checkNotNullParameter(event, "event");
        refreshGoals();
    }

    public final void refreshPinned() {
        refreshGoals();
        PatternDocument pattern = this.pattern;
        // The toggle's selected state mirrors pattern.settings.goalNotifications;
        // InfoClickListener flips that setting and then calls this method.
        this.views.notifyToggle.setSelected(pattern.settings.goalNotifications);
    }
}
