/*
 * Holds the view binding of one goal card and the goal last bound to it, and connects the card's
 * row and pin button to the adapter's callbacks.
 */
package paradise.patternview;

import androidx.recyclerview.widget.RecyclerView;

import com.garrorel.crossstitch.format.hvn.Goal;

import paradise.databinding.RvCardGoalBinding;

public final class GoalViewHolder extends RecyclerView.ViewHolder {
    public final GoalAdapter adapter;
    public final RvCardGoalBinding binding;
    /**
     * Set by GoalAdapter.onBindViewHolder and read by GoalClickListener when a click arrives.
     */
    public Goal goal;

    public GoalViewHolder(GoalAdapter adapter, RvCardGoalBinding binding) {
        super(binding.rootView);
        this.adapter = adapter;
        this.binding = binding;
        // The whole card sends action 0 (open the goal) and the pin button sends action 1. Both
        // listeners keep this holder, so they follow whatever goal it is rebound to.
        binding.root.setOnClickListener(new GoalClickListener(this, adapter, 0));
        binding.btnPin.setOnClickListener(new GoalClickListener(this, adapter, 1));
    }
}
