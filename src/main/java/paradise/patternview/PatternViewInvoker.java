/*
 * A Function0 with two jobs chosen by action. Action 0 builds a PinnedGoalsAdapter whose item
 * clicks open the goal for editing in the fragment. Any other action asks the fragment to update
 * its goals and returns Unit.
 */
package paradise.patternview;

import com.garrorel.crossstitch.ui.pattern_viewer.PatternViewFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PatternViewInvoker implements Function0 {
    public final int action;
    public final PatternViewFragment fragment;

    public PatternViewInvoker(PatternViewFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        if(this.action == 0) {
            PatternViewFragment fragment = this.fragment;
            // The fragment is captured in a local, so each adapter built here always edits goals
            // through the fragment this invoker was created with.
            PinnedGoalsAdapter adapter = new PinnedGoalsAdapter(goal -> {
                fragment.editGoal((PinnedGoalUiState) goal);
                return Unit.INSTANCE;
            });
            return adapter;
        }

        this.fragment.updateGoals(true);
        return Unit.INSTANCE;
    }
}
