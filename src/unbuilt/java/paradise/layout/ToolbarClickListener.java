/*
 * Handles the three header buttons of PatternTabs. Action 0 launches a task with the tapped view
 * and the tabs in the tabs' lifecycle scope. Action 1 finishes the hosting activity, and any other
 * number closes the open panel through the view model. This SuspendTask is the paradise.tasks one,
 * not the paradise.dispatch one the other listeners use.
 */
package paradise.layout;

import android.view.View;

import paradise.dg.Intrinsics;
import paradise.pg.BuildersKt;
import paradise.tasks.SuspendTask;

public final class ToolbarClickListener implements View.OnClickListener {
    public final int action;
    public final PatternTabs owner;

    public ToolbarClickListener(PatternTabs owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                PatternTabs owner = this.owner;
                BuildersKt.launch(owner.host, null, null, new SuspendTask(view, owner, null, 23), 3);
                return;
            case 1:
                this.owner.getActivity().finish();
                return;
            default:
                PatternTabs owner2 = this.owner;
                owner2.getClass();
                Intrinsics.checkNotNullParameter(view, "view");
                owner2.viewModel.closeOpenPanel();
                return;
        }
    }
}
