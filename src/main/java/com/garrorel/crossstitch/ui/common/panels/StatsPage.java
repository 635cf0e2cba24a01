package com.garrorel.crossstitch.ui.common.panels;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.navigation.NavAction;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavGraph;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garrorel.crossstitch.R;
import com.garrorel.crossstitch.format.SessionsManager;
import com.garrorel.crossstitch.format.hvn.Goal;
import com.garrorel.crossstitch.ui.panels.BoundLayout;

import org.greenrobot.eventbus.EventBus;

import kotlin.Unit;
import paradise.events.ResetSignal;
import paradise.events.SaveSignal;
import paradise.events.SyncSignal;
import paradise.patternview.GoalAdapter;
import paradise.pattern.PatternDocument;
import paradise.stitch2.Stitch;
import paradise.util.AppUtils;
import utils.DialogUtils;

public class StatsPage extends BoundLayout {

    @BindView(R.id.btnToggleGoalsNotification) View btnToggleGoalsNotification;
    @BindView(R.id.tvProgress) TextView tvProgress;
    @BindView(R.id.tvPatternInformation) TextView tvPatternInformation;
    @BindView(R.id.rvGoals) RecyclerView rvGoals;

    public final PatternDocument pattern;
    public GoalAdapter goalsAdapter;
    public final NavController navController;
    /**
     * Bound to the main looper, so anything posted through it runs on the UI thread.
     */
    public final Handler uiHandler = new Handler(Looper.getMainLooper());

    public StatsPage(PatternDocument pattern, NavController navController, View rootView) {
        super(rootView, R.id.statsPage);
        this.pattern = pattern;
        this.navController = navController;
        setup();
    }

    public float progress = 0.f;

    public void setup() {
        // setHasFixedSize tells the list that its own size does not change with the adapter's
        // contents. The click callbacks return Unit.INSTANCE because the adapter takes Kotlin
        // functions, and each one casts its argument to Goal.
        rvGoals.setLayoutManager(new LinearLayoutManager(getContext()));
        rvGoals.setHasFixedSize(true);
        // The cards report taps on a card and on its pin button to editGoal and pinGoal.
        goalsAdapter = new GoalAdapter(getContext(), pattern.progress,
                goal -> { editGoal((Goal) goal); return Unit.INSTANCE; },
                goal -> { pinGoal((Goal) goal); return Unit.INSTANCE; });
        rvGoals.setAdapter(goalsAdapter);
        // Needs goalsAdapter, so it runs only after the adapter is created.
        updateGoalsToggle();
    }

    @Override
    public void updateViews() {
        refreshGoalCards();
        // RefreshTask receives this page and runs on a new thread on every call, so the rest of
        // updateViews does not wait for it.
        new Thread(new RefreshTask(this)).start();
        String patternInfo;
        if (TextUtils.isEmpty(pattern.extraSettings.copyright) && TextUtils.isEmpty(pattern.extraSettings.title)) {
            patternInfo = getContext().getString(R.string.no_info);
        } else {
            patternInfo = (!TextUtils.isEmpty(pattern.extraSettings.copyright) ? pattern.extraSettings.copyright + "\n" : "")
                    + (!TextUtils.isEmpty(pattern.extraSettings.title) ? pattern.extraSettings.title : "");
        }
        tvPatternInformation.setText(patternInfo);
    }

    @Override
    public void onShow() {
    }

    @Override
    public void initViews() {
    }

    @Override
    public void releaseViews() {
    }

    @OnClick
    public void btnShowInfoClick() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        // An empty or null title falls back to the generic pattern information string.
        builder.setTitle(TextUtils.isEmpty(pattern.extraSettings.title) ?
                getContext().getString(R.string.pattern_information) :
                pattern.extraSettings.title);
        // Builds three labelled blocks separated by blank lines; a missing value shows the no_info
        // text.
        String infoText = formatInfoLine(R.string.info_copyright, pattern.extraSettings.copyright) + "\n\n" +
                formatInfoLine(R.string.info_designed_by, pattern.extraSettings.designer) + "\n\n" +
                formatInfoLine(R.string.info_notes, pattern.extraSettings.comments);
        builder.setMessage(infoText);
        builder.setPositiveButton(R.string.ok, null);
        builder.show();
    }

    /**
     * TextUtils.isEmpty accepts null. For example, a null value gives the label, then ":\n", then
     * the no_info text.
     */
    public String formatInfoLine(int resId, String data) {
        return getContext().getString(resId) + ":\n" +
                (TextUtils.isEmpty(data) ? getContext().getString(R.string.no_info) : data);
    }

    @OnClick
    public void btnResetAll() {
        // asks for confirmation twice before wiping all progress
        DialogUtils.showMessage(getContext(), R.string.delete_all_warning,
                R.string.delete_all_message, (dialog, which) -> {
                    // The second dialog opens from the first one's confirm callback, so the data
                    // is wiped only if both are confirmed.
                    DialogUtils.showMessage(getContext(), R.string.delete_all_warning,
                            R.string.delete_all_message, (dialog1, which1) -> {
                                // Stitches that are already not completed are skipped, so setCompleted is called
                                // only on completed ones.
                                for (Stitch it : pattern.stitches) if (it.completed) it.setCompleted(false);
                                for (Stitch it : pattern.backStitches) if (it.completed) it.setCompleted(false);
                                for (Stitch it : pattern.frenchKnots) if (it.completed) it.setCompleted(false);
                                // Clears parking marks and the session history along with the
                                // stitch states.
                                pattern.progress.parkingMarks.clear();
                                pattern.progress.sessions.clear();
                                // Marking goes on in a new session, not in the one just cleared.
                                SessionsManager.get().startNewSession(false);
                                pattern.dirty = true;
                                // Sets the progress text straight to 0% instead of waiting for a
                                // RefreshTask.
                                tvProgress.setText(getContext().getString(R.string.progress, "0%"));
                                updateGoalsToggle();
                                refreshGoalCards();
                                // Posted last, so subscribers receive it after the document is
                                // already reset.
                                EventBus.getDefault().post(new ResetSignal());
                            });
                });
    }

    public void refreshGoalCards() {
        // Does nothing while the page is hidden; the cards reload on a later updateViews or reset
        // while visible.
        if (isVisible()) {
            goalsAdapter.reloadGoals();
        }
    }

    @OnClick
    public void btnAddGoal() {
        // The edit goal dialog edits the pattern's current session: a new goal.
        editGoal(new Goal());
    }

    /** A tap on a goal card: the edit goal dialog edits that goal as the pattern's current session. */
    public void editGoal(Goal goal) {
        // Assigned before navigating so that the dialog finds this goal when it opens. A new Goal
        // from btnAddGoal replaces whatever session was current.
        pattern.progress.currentSession = goal;
        navController.navigate(R.id.action_patternViewFragment_to_editGoalDialog);
    }

    /**
     * The pin button of a goal card: the goal is put on or taken off the viewer's pinned goals card
     * (the fragment redraws it and these cards on the sync signal) and the progress file is saved.
     */
    public void pinGoal(Goal goal) {
        // Toggles the flag on the goal object itself, then posts the sync signal before the save
        // signal.
        goal.pinned = !goal.pinned;
        pattern.dirty = true;
        EventBus.getDefault().post(new SyncSignal());
        EventBus.getDefault().post(new SaveSignal());
    }

    @OnClick
    public void btnGoalsList() {
        NavDestination currentDestination = navController.getCurrentDestination();
        if (currentDestination != null) {
            // NavController.navigate throws when an action or its target cannot be resolved, so
            // each step here returns quietly when something is missing.
            NavAction action = currentDestination.getAction(R.id.action_patternViewFragment_to_goalsListDialog);
            if (action != null) {
                int destinationId = action.getDestinationId();
                // The current destination counts as the graph when it is a NavGraph; otherwise its
                // parent is used.
                NavGraph graph = currentDestination instanceof NavGraph
                        ? (NavGraph) currentDestination : currentDestination.getParent();
                // navigate only when the action's target is reachable from the current graph
                if (destinationId != 0 && graph != null && graph.findNode(destinationId) != null) {
                    navController.navigate(R.id.action_patternViewFragment_to_goalsListDialog, null);
                }
            }
        }
    }

    @OnClick
    public void btnShowSessions() {
        NavDestination currentDestination = navController.getCurrentDestination();
        if (currentDestination != null) {
            // Same guard chain as btnGoalsList, applied to the sessions dialog action.
            NavAction action = currentDestination.getAction(R.id.action_patternViewFragment_to_sessionsDialog);
            if (action != null) {
                int destinationId = action.getDestinationId();
                NavGraph graph = currentDestination instanceof NavGraph
                        ? (NavGraph) currentDestination : currentDestination.getParent();
                // navigate only when the action's target is reachable from the current graph
                if (destinationId != 0 && graph != null && graph.findNode(destinationId) != null) {
                    navController.navigate(R.id.action_patternViewFragment_to_sessionsDialog, null);
                }
            }
        }
    }

    @OnClick
    public void btnShowInstructions() {
        // The address comes from a string resource, so it can be changed without touching code.
        AppUtils.openUrl(getContext(), getContext().getString(R.string.instructions_url));
    }

    public void updateGoalsToggle() {
        // Redraws every goal card, then shows the toggle as selected exactly when notifyGoals is
        // true.
        goalsAdapter.notifyDataSetChanged();
        btnToggleGoalsNotification.setSelected(pattern.settings.notifyGoals);
    }

    @OnClick
    public void btnToggleGoalsNotification() {
        // Flips the setting in memory and redraws the toggle before the hint toast appears.
        pattern.settings.notifyGoals = !pattern.settings.notifyGoals;
        updateGoalsToggle();
        AppUtils.INSTANCE.showToast(getContext(), R.string.hint_toggle_goal_notification, false);
    }

}
