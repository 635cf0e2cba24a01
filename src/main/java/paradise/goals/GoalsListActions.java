/*
 * A one-argument callback for the goals list dialog with three behaviours chosen by kind. Kind 0
 * takes the picked Goal, stores it on the shared sessions manager and navigates to the edit goal
 * dialog. Kind 1 opens the goals instructions URL when a view is clicked. Any other kind shows the
 * goals list popup menu anchored on the clicked view and sends selections to the dialog's
 * onMenuItemClick. Every branch returns Unit.
 */
package paradise.goals;

import android.view.View;

import com.garrorel.crossstitch.R;
import com.garrorel.crossstitch.format.hvn.Goal;
import com.garrorel.crossstitch.ui.dialogs.goals_list.GoalsListDialog;

import androidx.navigation.fragment.NavHostFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import paradise.util.AppUtils;
import androidx.navigation.NavAction;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavGraph;

public final class GoalsListActions implements Function1 {

    public final int kind;
    public final GoalsListDialog dialog;


    public GoalsListActions(GoalsListDialog dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final Object invoke(Object obj) {
        GoalsListDialog goalsListDialog = this.dialog;
        Unit unit4 = Unit.INSTANCE;
        switch (this.kind) {
            case 0: {
                Goal goal = (Goal) obj;
                Intrinsics.checkNotNullParameter(goal, "it");
                // The goal is assigned before navigation, so the sessions manager already holds it
                // when the edit dialog is opened.
                goalsListDialog.goalsState.getValue().sessionsManager.currentSession = goal;
                NavController findNavController = NavHostFragment.findNavController(goalsListDialog);
                Intrinsics.checkNotNullParameter(findNavController, "navController");
                // Navigation happens only if there is a current destination, that destination has
                // this action, and the action's target exists in the graph; otherwise nothing
                // happens and navigate, which throws for an unknown action, is never called.
                NavDestination value = findNavController.getCurrentDestination();
                if (value != null) {
                    NavAction action = value.getAction(R.id.action_goalsListDialog_to_editGoalDialog);
                    if (action != null) {
                        int resId = action.getDestinationId();
                        // If the current destination is itself a graph, it is searched directly;
                        // otherwise its parent graph is searched.
                        NavGraph navGraph = value instanceof NavGraph ? (NavGraph) value : value.getParent();
                        boolean z = true;
                        if (resId == 0 || navGraph == null || navGraph.findNode(resId) == null) {
                            z = false;
                        }
                        if (z) {
                            findNavController.navigate(R.id.action_goalsListDialog_to_editGoalDialog, null);
                        }
                    }
                }
                return unit4;
            }
            case 1: {
                Intrinsics.checkNotNullParameter((View) obj, "it");
                AppUtils.INSTANCE.openUrl(goalsListDialog.requireContext(), goalsListDialog.getString(R.string.goals_instructions_url));
                return unit4;
            }
            default: {
                View view = (View) obj;
                Intrinsics.checkNotNullParameter(view, "it");
                // The menu is anchored on the view that was clicked, and each selected item is
                // handled by the dialog's onMenuItemClick.
                AppUtils.INSTANCE.showPopupMenu(view, null, R.menu.goals_list_menu, null, goalsListDialog::onMenuItemClick);
                return unit4;
            }
        }
    }
}
