/*
 * Keeps the view binding of one pinned-goal row and the goal last bound to it. A long press on the
 * row root becomes a call to the adapter's callback with that goal.
 */
package paradise.patternview;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import paradise.binding.RadioGroupBinding;

public final class PinnedGoalViewHolder extends RecyclerView.ViewHolder {
    /**
     * Set on every bind by PinnedGoalsAdapter.onBindViewHolder. Before the first bind it is null,
     * and a long press passes nothing on.
     */
    public PinnedGoalUiState boundGoal;
    public final RadioGroupBinding binding;

    public PinnedGoalViewHolder(PinnedGoalsAdapter pinnedGoalsAdapter, RadioGroupBinding radioGroupBinding) {
        super((ConstraintLayout) radioGroupBinding.root);
        this.binding = radioGroupBinding;
        ((ConstraintLayout) radioGroupBinding.root).setOnLongClickListener(view -> {
            // The row's goal goes to the adapter's callback; the long click is consumed either way.
            if (boundGoal != null) {
                pinnedGoalsAdapter.callback.invoke(boundGoal);
            }
            return true;
        });
    }
}
