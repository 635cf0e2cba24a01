/*
 * Sends a click on a goal card either to the adapter's goal callback (action 0) or to its pin
 * callback (any other action), passing the goal currently bound to the holder.
 */
package paradise.patternview;

import android.view.View;

import com.garrorel.crossstitch.format.hvn.Goal;

public final class GoalClickListener implements View.OnClickListener {
    public final int action;
    public final GoalViewHolder holder;
    public final GoalAdapter adapter;

    public GoalClickListener(GoalViewHolder holder, GoalAdapter adapter, int type) {
        this.action = type;
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        Goal goal;
        if(this.action == 0) {
            // The goal is read at click time, so the callback receives the goal last bound to this
            // row. A holder that has not been bound yet has a null goal, and the click is ignored.
            goal = this.holder.goal;
            if(goal != null) {
                this.adapter.onGoalClick.invoke(goal);
            }
        }
        else {
            goal = this.holder.goal;
            if(goal != null) {
                this.adapter.onPinClick.invoke(goal);
            }
        }
    }
}
