/*
 * Handles taps on the goals-panel controls; the action number given at construction picks the
 * branch. The branches show the pattern info dialog, open the sessions dialog, open the
 * instructions page, start a new goal, open the goals list, flip goal notifications, start the
 * delete-all confirmation, or open the goals help page. Every branch works through the GoalsPanel
 * it holds, using its pattern, navController, context and helpers.
 */
package paradise.layout;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;

import com.garrorel.crossstitch.R;
import com.garrorel.crossstitch.format.hvn.Goal;

import paradise.config2.AppPreferences;
import paradise.dg.Intrinsics;
import paradise.mg.StringsKt;
import paradise.pattern.PatternDocument;
import paradise.strings.StringConcat;
import paradise.ui.DialogHelper;
import paradise.util.AppUtils;
import paradise.w1.NavAction;
import paradise.w1.NavController;
import paradise.w1.NavDestination;
import paradise.w1.NavGraph;

public final class InfoClickListener implements View.OnClickListener {
    public final int action;
    public final GoalsPanel panel;

    public InfoClickListener(GoalsPanel panel, int action) {
        this.action = action;
        this.panel = panel;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                GoalsPanel panel = this.panel;
                panel.getClass();
                AlertDialog.Builder builder = new AlertDialog.Builder(panel.getContext2());
                PatternDocument personalInfo = panel.pattern;
                String name = personalInfo.extraSettings.name;
                // A blank pattern name falls back to the pattern_information string for the dialog
                // title.
                if (StringsKt.isBlank(name)) {
                    name = builder.getContext().getString(R.string.pattern_information);
                    Intrinsics.checkNotNullExpressionValue(name, "getString(...)");
                }
                builder.setTitle(name);
                StringBuilder sb = new StringBuilder();
                sb.append(panel.formatInfo(R.string.info_copyright, personalInfo.extraSettings.copyright));
                sb.append("\n\n");
                sb.append(panel.formatInfo(R.string.info_designed_by, personalInfo.extraSettings.designer));
                sb.append("\n\n");
                sb.append(panel.formatInfo(R.string.info_notes, personalInfo.extraSettings.notes));
                String message = sb.toString();
                // With isDizMode2 on, a further labelled block holding the pattern's title is
                // appended after the notes.
                builder.setMessage(AppPreferences.INSTANCE.isDizMode2()
                        ? StringConcat.concat(message, "\n\n\u041c\u0435\u0442\u043a\u0430:\n", personalInfo.title) : message);
                // A null listener means the OK button just closes the dialog.
                builder.setPositiveButton(R.string.ok, null);
                builder.show();
                return;
            case 1:
                this.panel.openSessionsDialog(view);
                return;
            case 2:
                AppUtils.openUrl(this.panel.getContext2(), this.panel.getContext2().getString(R.string.instructions_url));
                return;
            case 3:
                // A fresh Goal with id -1 goes through editGoal, which stores it as selectedGoal
                // before opening the edit dialog.
                Goal goal = new Goal();
                goal.id = -1;
                this.panel.editGoal(goal);
                return;
            case 4:
                NavController navController = this.panel.navController;
                Intrinsics.checkNotNullParameter(navController, "navController");
                // Same guard as in GoalsPanel: the current destination must have the goals-list
                // action, and its target must be non-zero and present in the graph; otherwise
                // nothing happens.
                NavDestination currentDestination = navController.b.f();
                if (currentDestination != null) {
                    NavAction navAction = currentDestination.getAction(R.id.action_patternViewFragment_to_goalsListDialog);
                    if (navAction != null) {
                        int destinationId = navAction.destinationId;
                        NavGraph graph;
                        if (currentDestination instanceof NavGraph) {
                            graph = (NavGraph) currentDestination;
                        } else {
                            graph = currentDestination.parent;
                        }
                        if (destinationId != 0 && graph != null && graph.findNode(destinationId) != null) {
                            navController.navigate(R.id.action_patternViewFragment_to_goalsListDialog, (Bundle) null);
                        }
                    }
                }
                return;
            case 5:
                // XOR with true flips the setting; refreshPinned then redraws the toggle from the
                // new value.
                this.panel.pattern.settings.goalNotifications ^= true;
                this.panel.refreshPinned();
                AppUtils.showToast(this.panel.getContext2(), R.string.hint_toggle_goal_notification, false);
                return;
            case 6:
                GoalsPanel panel2 = this.panel;
                // Delete-all needs two confirmations: ResetProgressAction 0 only opens a second
                // dialog, whose action 1 does the reset.
                DialogHelper.showConfirmDialog(panel2.getActivity(), R.string.delete_all_warning, R.string.delete_all_message, new ResetProgressAction(panel2, 0));
                return;
            default:
                // Code 7 and any number not listed above open the goals help page.
                AppUtils.openUrl(this.panel.getContext2(), this.panel.getContext2().getString(R.string.goals_instructions_url));
                return;
        }
    }
}
