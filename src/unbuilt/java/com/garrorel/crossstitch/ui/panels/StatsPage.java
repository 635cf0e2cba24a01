/*
 * Drives the statistics panel of a pattern screen: it shows progress text, pattern information and
 * a list of goal cards, and handles the panel's buttons. The constructor stores the pattern and
 * navigation controller, then calls init, which builds the goal list's adapter. Every later
 * refresh (updateViews, refreshGoals, reset) goes through that adapter. The pattern's
 * goal-notification flag, its stitch and bead usage lists and the shared AppContext and
 * HeavenStore singletons are the state these handlers read and change.
 */
package com.garrorel.crossstitch.ui.panels;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import b1.Navigation;

import bb.StringUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.garrorel.crossstitch.R;
import com.garrorel.crossstitch.data.features.ParkingMark;
import com.garrorel.crossstitch.ui.adapters.GoalCardsRVAdapter;
import com.garrorel.crossstitch.ui.dialogs.EditGoalDialog;

import java.util.ArrayList;

import kb.BasePanel;
import kb.RefreshTask;

import ka.Pattern;

import p1.NavController;

import pa.MaterialUsage;

import qb.DialogUtils;

import ha.AppExecutors;

import ta.RefreshEvent;

import ua.AppContext;

import wa.HeavenStore;

import yi.EventBus;

public class StatsPage extends BasePanel {
    @BindView(R.id.tvProgress)
    TextView tvProgress;
    @BindView(R.id.tvPatternInformation)
    TextView tvPatternInformation;
    @BindView(R.id.rvGoals)
    RecyclerView rvGoals;
    @BindView(R.id.btnToggleGoalsNotification)
    View btnToggleGoalsNotification;

    /**
     * Bound to the main looper, so anything posted through it runs on the UI thread.
     */
    public final Handler uiHandler = new Handler(Looper.getMainLooper());

    public GoalCardsRVAdapter goalCardsAdapter;

    public final Pattern pattern;
    public float cachedProgress = 0f;
    public final NavController navController;

    /**
     * init dereferences rvGoals, so the bound view fields must already be set by the time the
     * superclass constructor returns.
     */
    public StatsPage(Pattern pattern, NavController navController, View view) {
        super(view, R.id.statsPage);
        this.pattern = pattern;
        this.navController = navController;
        init();
    }

    @OnClick
    public void btnShowSessions() {
        Navigation.navigate(navController, R.id.action_patternViewFragment_to_sessionsDialog, null);
    }

    @OnClick
    public void btnShowInstructions() {
        DialogUtils.openUrl(getContext(), "https://stitchapp.example/instructions");
    }

    @OnClick
    public void btnAddGoal() {
        // The callback reloads the goal cards once the dialog reports a change, so a new goal
        // appears without reopening the panel.
        new EditGoalDialog(rootView.getContext(), () -> {
            goalCardsAdapter.refreshGoals();
        }).show();
    }

    @OnClick
    public void btnGoalsList() {
        Navigation.navigate(navController, R.id.action_patternViewFragment_to_goalsListDialog, null);
    }

    @OnClick
    public void btnResetAll() {
        // The user has to confirm twice before all progress is wiped
        DialogUtils.showConfirmDialog(getContext(), R.string.delete_all_warning, R.string.delete_all_message, (dlg, b) -> {
            // This second dialog opens only from the first dialog's confirm callback, so nothing
            // below runs unless both are accepted.
            DialogUtils.showConfirmDialog(getContext(), R.string.delete_all_warning, R.string.delete_all_message, (dlg2, b2) -> {
                Pattern pattern = StatsPage.this.pattern;
                // Only entries still marked used are switched off, so setUsed(false) is never
                // called on an entry that is already unused; the same rule holds for all five
                // usage lists.
                for (MaterialUsage item : pattern.crossStitches) {
                    if (item.used) item.setUsed(false);
                }
                for (MaterialUsage item : pattern.backStitches) {
                    if (item.used) item.setUsed(false);
                }
                for (MaterialUsage item : pattern.beads) {
                    if (item.used) item.setUsed(false);
                }
                for (MaterialUsage item : pattern.beadsUsed) {
                    if (item.used) item.setUsed(false);
                }
                for (MaterialUsage item : pattern.backstitchUsages) {
                    if (item.used) item.setUsed(false);
                }
                // Parking marks, sessions and goal records are replaced with fresh empty
                // containers rather than cleared in place.
                pattern.heavenFile.parkingMarks = new ParkingMark[0];
                pattern.heavenFile.sessions = new ArrayList<>();
                pattern.heavenFile.goalRecords = new ArrayList<>();
                HeavenStore.instance.setEnabled(false);
                AppContext.instance.recentItems.clear();
                AppContext.instance.selectedItem = null;

                // Progress is set straight to "0%" because every usage flag was just cleared, with
                // no recomputation needed.
                tvProgress.setText(getContext().getString(R.string.progress, "0%"));
                updateViews();
                refreshGoals();
                // The event lets other subscribers reload after the reset.
                EventBus.getDefault().post(new RefreshEvent());
            });
        });
    }

    @OnClick
    public void btnShowInfoClick() {
        AlertDialog.Builder dlg = new AlertDialog.Builder(getContext());
        // Falls back to the generic heading when the pattern has no title.
        dlg.setTitle(TextUtils.isEmpty(pattern.info.title) ? getContext().getString(R.string.pattern_information) : pattern.info.title);
        String msg =
                formatInfoField(R.string.info_copyright, pattern.info.copyright) + "\n\n" +
                formatInfoField(R.string.info_designed_by, pattern.info.designer) + "\n\n" +
                formatInfoField(R.string.info_notes, pattern.info.notes);
        dlg.setMessage(msg);
        dlg.setPositiveButton(R.string.ok, null);
        dlg.show();
    }

    @OnClick
    public void btnToggleGoalsNotification() {
        // The flag lives in the pattern's settings, so updateViews can mirror it onto the button's
        // selected state.
        pattern.settings.goalNotification = !pattern.settings.goalNotification;
        updateViews();
        DialogUtils.showHint(getContext(), R.string.hint_toggle_goal_notification, false);
    }

    @Override
    public final void init() {
        rvGoals.setLayoutManager(new LinearLayoutManager(getContext()));
        // Fixed size lets the list skip re-measuring itself when the adapter's contents change.
        rvGoals.setHasFixedSize(true);
        goalCardsAdapter = new GoalCardsRVAdapter(getContext());
        rvGoals.setAdapter(goalCardsAdapter);

        // Runs after the adapter exists, since updateViews notifies it.
        updateViews();
    }

    @Override
    public final void onShow() {
        refreshGoals();
        // A RefreshTask for this panel goes to the background executor each time the panel is
        // shown.
        AppExecutors.background.submit(new RefreshTask(this));
        String patternInfo;
        if (TextUtils.isEmpty(pattern.info.copyright) && TextUtils.isEmpty(pattern.info.title))
            patternInfo = getContext().getString(R.string.no_info);
        else
            patternInfo = (TextUtils.isEmpty(pattern.info.copyright) ? "" : StringUtils.appendLine(new StringBuilder(), pattern.info.copyright, "\n")) +
                       (TextUtils.isEmpty(pattern.info.title) ? "" : pattern.info.title);
        tvPatternInformation.setText(patternInfo);
    }

    @Override
    public final void onHide() {
    }

    /**
     * Example: the notes label with an empty value gives "<label>:\n" followed by the no_info
     * string.
     */
    public final String formatInfoField(int id, String value) {
        return getContext().getString(id) + ":\n" + (TextUtils.isEmpty(value) ? getContext().getString(R.string.no_info) : value);
    }

    public final void refreshGoals() {
        // Skips the reload while the panel is not attached.
        if (!isAttached()) return;

        goalCardsAdapter.refreshGoals();
    }

    public final void updateViews() {
        goalCardsAdapter.notifyDataSetChanged();
        // Keeps the toggle button's look in step with the flag after init and after each toggle.
        btnToggleGoalsNotification.setSelected(pattern.settings.goalNotification);
    }
}
