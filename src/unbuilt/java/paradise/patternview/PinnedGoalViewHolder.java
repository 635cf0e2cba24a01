package paradise.patternview;

import androidx.constraintlayout.widget.ConstraintLayout;

import paradise.files.ItemLongClickListener;
import paradise.binding.RadioGroupBinding;

public final class PinnedGoalViewHolder extends androidx.recyclerview.widget.q {
    /**
     * Set on every bind so the long-click listener sees the row's current goal.
     */
    public PinnedGoalUiState boundGoal;
    public final RadioGroupBinding binding;

    /**
     * The binding's root is the row layout; long presses go through the adapter.
     */
    public PinnedGoalViewHolder(PinnedGoalsAdapter pinnedGoalsAdapter, RadioGroupBinding radioGroupBinding) {
        super((ConstraintLayout) radioGroupBinding.root);
        this.binding = radioGroupBinding;
        ((ConstraintLayout) radioGroupBinding.root).setOnLongClickListener(new ItemLongClickListener(this, pinnedGoalsAdapter, 1));
    }
}
