/*
 * Returns, on each invoke, an object chosen by the mode fixed at construction: mode 0 the host
 * activity's view model store, 1 its default creation extras, 2 its default view model factory,
 * and any other mode the dialog itself.
 */
package paradise.goaledit;

import com.garrorel.crossstitch.ui.dialogs.goal_edit.EditGoalDialog;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class GoalDialogOwnerFunction extends Lambda implements Function0 {

  public final int mode;
  public final EditGoalDialog dialog;

  public GoalDialogOwnerFunction(EditGoalDialog editGoalDialog, int i) {

    // Arity 0 matches Function0; requireActivity below throws if the dialog is not attached.
    super(0);
    this.mode = i;
    this.dialog = editGoalDialog;
  }

  @Override
  public final Object invoke() {
    EditGoalDialog dialog = this.dialog;
    switch (this.mode) {
      case 0:
        return dialog.requireActivity().getViewModelStore();
      case 1:
        return dialog.requireActivity().getDefaultViewModelCreationExtras();
      case 2:
        return dialog.requireActivity().getDefaultViewModelProviderFactory();
      default:
        return dialog;
    }
  }
}
