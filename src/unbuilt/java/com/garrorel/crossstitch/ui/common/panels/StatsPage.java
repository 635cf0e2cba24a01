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
import com.garrorel.crossstitch.data.features.ParkingMark;
import com.garrorel.crossstitch.ui.dialogs.EditGoalDialog;
import com.garrorel.crossstitch.ui.pattern_viewer.GoalCardsRVAdapter;

import db.Item;

import org.greenrobot.eventbus.EventBus;

import events.ResetEvent;

import app.App;

import java.util.ArrayList;

import sessions.SessionRepository;

import executors.AppExecutors;

import panels.BasePanel;
import panels.RefreshTask;

import utils.HintToaster;

import model.Pattern;

/**
 * Stats tab: progress, pattern info, goal cards and the reset and navigation buttons.
 */
public class StatsPage extends BasePanel {

    @BindView View btnToggleGoalsNotification;
    @BindView TextView tvProgress;
    @BindView TextView tvPatternInformation;
    @BindView RecyclerView rvGoals;

    public final Pattern pattern;
    public GoalCardsRVAdapter goalsAdapter;
    public final NavController navController;
    public final Handler uiHandler = new Handler(Looper.getMainLooper());

    public StatsPage(Pattern pattern, NavController navController, View rootView) {
        super(R.id.statsPage, rootView);
        this.pattern = pattern;
        this.navController = navController;
        setup();
    }

    /**
     * Stays at 0 until it is set; nothing in this class changes it.
     */
    public float progress = 0.f;

    @Override
    public void setup() {
        // Order matters: the adapter is built before updateGoalsToggle, which calls
        // notifyDataSetChanged on it.
        rvGoals.setLayoutManager(new LinearLayoutManager(getContext()));
        rvGoals.setHasFixedSize(true);
        goalsAdapter = new GoalCardsRVAdapter(getContext());
        rvGoals.setAdapter(goalsAdapter);
        updateGoalsToggle();
    }

    @Override
    public void refresh() {
        refreshGoalCards();
        // Work that needs the disk is sent to the disk IO executor so it stays off the UI thread.
        AppExecutors.diskIO.submit(new RefreshTask(this));
        String patternInfo;
        if (TextUtils.isEmpty(pattern.info.copyright) && TextUtils.isEmpty(pattern.info.title)) {
            patternInfo = getContext().getString(R.string.no_info);
        } else {
            patternInfo = (!TextUtils.isEmpty(pattern.info.copyright) ? pattern.info.copyright + "\n" : "")
                    + (!TextUtils.isEmpty(pattern.info.title) ? pattern.info.title : "");
        }
        tvPatternInformation.setText(patternInfo);
    }

    @Override
    public void onHide() {
    }

    @OnClick
    public void btnShowInfoClick() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(TextUtils.isEmpty(pattern.info.title) ?
                getContext().getString(R.string.pattern_information) :
                pattern.info.title);
        String infoText = formatInfoLine(R.string.info_copyright, pattern.info.copyright) + "\n\n" +
                formatInfoLine(R.string.info_designed_by, pattern.info.designedBy) + "\n\n" +
                formatInfoLine(R.string.info_notes, pattern.info.notes);
        builder.setMessage(infoText);
        builder.setPositiveButton(R.string.ok, null);
        builder.show();
    }

    /**
     * Builds one label line followed by its value, falling back to the no-info text when the value
     * is empty.
     */
    public String formatInfoLine(int resId, String data) {
        return getContext().getString(resId) + ":\n" +
                (TextUtils.isEmpty(data) ? getContext().getString(R.string.no_info) : data);
    }

    @OnClick
    public void btnResetAll() {
        // asks for confirmation twice before wiping all progress
        HintToaster.showConfirmDialog(getContext(), R.string.delete_all_warning,
                R.string.delete_all_message, (dialog, which) -> {
                    HintToaster.showConfirmDialog(getContext(), R.string.delete_all_warning,
                            R.string.delete_all_message, (dialog1, which1) -> {
                                // Items that are already off are skipped, so setEnabled is called
                                // only on enabled ones.
                                for (Item it : pattern.fullStitches) if (it.enabled) it.setEnabled(false);
                                for (Item it : pattern.backStitches) if (it.enabled) it.setEnabled(false);
                                for (Item it : pattern.beads) if (it.enabled) it.setEnabled(false);
                                for (Item it : pattern.beadsAlt) if (it.enabled) it.setEnabled(false);
                                for (Item it : pattern.charms) if (it.enabled) it.setEnabled(false);
                                pattern.heavenFile.parkingMarks = new ParkingMark[0];
                                pattern.heavenFile.comments = new ArrayList<>();
                                pattern.heavenFile.annotations = new ArrayList<>();
                                SessionRepository.instance.deleteAllSessions(false);
                                App.instance.recentFiles.clear();
                                App.instance.currentFile = null;
                                // The progress text is set straight to 0% rather than worked out
                                // again.
                                tvProgress.setText(getContext().getString(R.string.progress, "0%"));
                                updateGoalsToggle();
                                refreshGoalCards();
                                EventBus.getDefault().post(new ResetEvent());
                            });
                });
    }

    public void refreshGoalCards() {
        // A hidden page skips the adapter refresh.
        if (isVisible()) {
            goalsAdapter.refresh();
        }
    }

    @OnClick
    public void btnAddGoal() {
        // The goals adapter is refreshed once the dialog's callback runs.
        new EditGoalDialog(rootView.getContext(), () -> goalsAdapter.refresh()).show();
    }

    @OnClick
    public void btnGoalsList() {
        NavDestination currentDestination = navController.getCurrentDestination();
        if (currentDestination != null) {
            // Navigation runs only when the current destination defines this action.
            NavAction action = currentDestination.getAction(R.id.action_patternViewFragment_to_goalsListDialog);
            if (action != null) {
                int destinationId = action.getDestinationId();
                // A destination that is itself a graph is searched directly; otherwise its parent
                // graph is searched.
                NavGraph graph = currentDestination instanceof NavGraph
                        ? (NavGraph) currentDestination : currentDestination.getParent();
                // navigate only when the action's target is reachable from the current graph
                if (destinationId != 0 && graph != null && graph.findNode(destinationId, true) != null) {
                    navController.navigate(R.id.action_patternViewFragment_to_goalsListDialog, null);
                }
            }
        }
    }

    @OnClick
    public void btnShowSessions() {
        NavDestination currentDestination = navController.getCurrentDestination();
        if (currentDestination != null) {
            NavAction action = currentDestination.getAction(R.id.action_patternViewFragment_to_sessionsDialog);
            if (action != null) {
                int destinationId = action.getDestinationId();
                NavGraph graph = currentDestination instanceof NavGraph
                        ? (NavGraph) currentDestination : currentDestination.getParent();
                // navigate only when the action's target is reachable from the current graph
                if (destinationId != 0 && graph != null && graph.findNode(destinationId, true) != null) {
                    navController.navigate(R.id.action_patternViewFragment_to_sessionsDialog, null);
                }
            }
        }
    }

    @OnClick
    public void btnShowInstructions() {
        HintToaster.openUrl(getContext(), getContext().getString(R.string.instructions_url));
    }

    public void updateGoalsToggle() {
        // Rebinds all goal cards as well as updating the toggle's selected state.
        goalsAdapter.notifyDataSetChanged();
        btnToggleGoalsNotification.setSelected(pattern.settings.notifyGoals);
    }

    @OnClick
    public void btnToggleGoalsNotification() {
        // Flips the setting on the pattern itself, then redraws the toggle to match it.
        pattern.settings.notifyGoals = !pattern.settings.notifyGoals;
        updateGoalsToggle();
        HintToaster.showHint(getContext(), R.string.hint_toggle_goal_notification, false);
    }

}
