package paradise.goaledit;

import android.content.DialogInterface;

import com.garrorel.crossstitch.format.hvn.Goal;
import com.garrorel.crossstitch.db.PatternFileInfo;
import com.garrorel.crossstitch.format.hvn.HeavenFile;
import paradise.pattern.PatternDocument;
import com.garrorel.crossstitch.format.hvn.StitchingSession;
import com.garrorel.crossstitch.ui.dialogs.goal_edit.EditGoalDialog;

import kotlin.jvm.internal.Intrinsics;
import org.greenrobot.eventbus.EventBus;
import paradise.events.SyncSignal;
import com.garrorel.crossstitch.format.SessionsManager;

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
        HeavenFile sessionsManager = viewModel.sessionsManager;
        // Reads the latest UI state snapshot so every field copied below comes from one consistent
        // state.
        EditGoalUiState uiState = (EditGoalUiState) viewModel.uiStateHolder.getValue();
        Goal goal = viewModel.goal;
        goal.createNext = uiState.createNext;
        boolean z = false;
        if (uiState.marathonRules) {
          z = true;
        }
        // Stored as an int: 1 when marathon rules are on, otherwise 0.
        goal.calcType = z ? 1 : 0;
        goal.autoFinish = uiState.autoFinish;
        String str = uiState.name;
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        goal.name = str;
        goal.stitchesLimit = uiState.limit;
        // Status -1 marks a goal not yet in the progress file; it is added once and switched to 0,
        // so saving an existing goal never adds it twice.
        // A new goal joins the pattern's goals when it is first saved.
        if (!sessionsManager.goals.contains(goal)) {
          // The sessions manager counts the marks into it from now on (and posts the sync signal).
          SessionsManager.get().addGoal(goal, true);
        } else {
          // The goal cards and the pinned card show the edit.
          EventBus.getDefault().post(new SyncSignal());
        }
        save(viewModel.pattern, sessionsManager);
        break;
      }
      case 1: {
        GoalEditViewModel viewModel = this.dialog.getViewModel();
        HeavenFile sessionsManager = viewModel.sessionsManager;
        StitchingSession goal = viewModel.goal;
        sessionsManager.getClass();
        Intrinsics.checkNotNullParameter(goal, "goal");
        // Finishing stamps the current wall clock time; resuming below clears it back to 0.
        SessionsManager.get().finishGoal((Goal) goal);
        save(viewModel.pattern, sessionsManager);
        break;
      }
      default: {
        GoalEditViewModel viewModel = this.dialog.getViewModel();
        HeavenFile sessionsManager = viewModel.sessionsManager;
        StitchingSession goal = viewModel.goal;
        sessionsManager.getClass();
        Intrinsics.checkNotNullParameter(goal, "goal");
        // Listeners are notified before the save, so they see the change even if the save fails.
        SessionsManager.get().resumeGoal((Goal) goal);
        save(viewModel.pattern, sessionsManager);
        break;
      }
    }
  }

  /** Writes the pattern's progress file, goals included, next to the pattern. */
  private static void save(PatternDocument pattern, HeavenFile progress) {
    progress.saveProgress(pattern, progress.selection, new PatternFileInfo(pattern.filePath), pattern.filePath + ".hvn");
  }
}
