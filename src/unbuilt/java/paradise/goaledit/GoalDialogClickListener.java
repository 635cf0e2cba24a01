package paradise.goaledit;

import android.content.DialogInterface;

import com.garrorel.crossstitch.format.hvn.Goal;
import com.garrorel.crossstitch.format.hvn.ProgressFile;
import com.garrorel.crossstitch.format.hvn.StitchingSession;
import com.garrorel.crossstitch.ui.dialogs.goal_edit.EditGoalDialog;

import paradise.dg.Intrinsics;
import paradise.events.SyncSignal;
import paradise.ln.EventBus;
import paradise.render.GoalsProgressHolder;

/**
 * Handles the goal edit dialog buttons; action 0 saves edits, 1 marks the goal finished, any other
 * value resumes it.
 */
public final class GoalDialogClickListener implements DialogInterface.OnClickListener {

  public final int action;
  public final EditGoalDialog dialog;

  public GoalDialogClickListener(EditGoalDialog editGoalDialog, int i) {
    this.action = i;
    this.dialog = editGoalDialog;
  }

  @Override
  public final void onClick(DialogInterface dialogInterface, int i) {
    switch (this.action) {
      case 0: {
        GoalEditViewModel viewModel = this.dialog.getViewModel();
        GoalsProgressHolder sessionsManager = viewModel.sessionsManager;
        // Reads the latest UI state snapshot so every field copied below comes from one consistent
        // state.
        EditGoalUiState uiState = (EditGoalUiState) viewModel.uiStateHolder.b.d0();
        Goal goal = viewModel.goal;
        goal.createNext = ((EditGoalUiState) uiState).createNext;
        boolean z = false;
        if (((EditGoalUiState) uiState).marathonRules) {
          z = true;
        }
        // Stored as an int: 1 when marathon rules are on, otherwise 0.
        goal.marathonRules = z ? 1 : 0;
        goal.autoFinish = ((EditGoalUiState) uiState).autoFinish;
        String str = ((EditGoalUiState) uiState).name;
        Intrinsics.g(str, "<set-?>");
        goal.name = str;
        goal.limit = ((EditGoalUiState) uiState).limit;
        // Status -1 marks a goal not yet in the progress file; it is added once and switched to 0,
        // so saving an existing goal never adds it twice.
        if (goal.status == -1) {
          goal.status = 0;
          ((ProgressFile) sessionsManager.progressFile).goals.add(goal);
          // The sync signal is posted only when a goal is newly added; plain edits are only saved.
          EventBus.getDefault().e(new SyncSignal());
        }
        sessionsManager.save();
        break;
      }
      case 1: {
        GoalEditViewModel viewModel = this.dialog.getViewModel();
        GoalsProgressHolder sessionsManager = viewModel.sessionsManager;
        StitchingSession goal = viewModel.goal;
        sessionsManager.getClass();
        Intrinsics.g(goal, "goal");
        // Finishing stamps the current wall clock time; resuming below clears it back to 0.
        goal.finishTime = System.currentTimeMillis();
        EventBus.getDefault().e(new SyncSignal());
        sessionsManager.save();
        break;
      }
      default: {
        GoalEditViewModel viewModel = this.dialog.getViewModel();
        GoalsProgressHolder sessionsManager = viewModel.sessionsManager;
        StitchingSession goal = viewModel.goal;
        sessionsManager.getClass();
        Intrinsics.g(goal, "goal");
        goal.finishTime = 0L;
        // Listeners are notified before the save, so they see the change even if the save fails.
        EventBus.getDefault().e(new SyncSignal());
        sessionsManager.save();
        break;
      }
    }
  }
}
