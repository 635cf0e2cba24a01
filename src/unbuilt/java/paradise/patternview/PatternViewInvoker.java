package paradise.patternview;

import com.garrorel.crossstitch.ui.pattern_viewer.PatternViewFragment;

import paradise.cg.Function0;
import paradise.dispatch.ActionDispatcher2;
import paradise.kg.KProperty;
import paradise.of.Unit;

/**
 * Action 0 builds the pinned goals adapter, whose item clicks call the fragment's editGoal. Any
 * other action refreshes goals with updateGoals(true) and returns Unit.
 */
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
            KProperty[] delegatedProperties = PatternViewFragment.$$delegatedProperties;
            PinnedGoalsAdapter adapter = new PinnedGoalsAdapter(new ActionDispatcher2(1, this.fragment, PatternViewFragment.class, "editGoal", "editGoal(Lcom/garrorel/crossstitch/ui/pattern_viewer/PinnedGoalUiState;)V", 0, 21));
            return adapter;
        }

        KProperty[] delegatedProperties = PatternViewFragment.$$delegatedProperties;
        this.fragment.updateGoals(true);
        return Unit.INSTANCE;
    }
}
