/*
 * Holds one goal row's binding, its context and the goal last bound to it, and forwards taps on
 * the row to the adapter's listener with that goal.
 */
package paradise.goals;

import android.content.Context;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.garrorel.crossstitch.format.hvn.Goal;

import paradise.binding.RowBinding;
import kotlin.jvm.internal.Intrinsics;

public final class GoalViewHolder extends RecyclerView.ViewHolder {

    public final GoalsListAdapter adapter;
    public final RowBinding binding;
    public final Context context;
    public Goal goal;


    public GoalViewHolder(GoalsListAdapter goalsListAdapter, RowBinding rowBinding) {
        super((FrameLayout) rowBinding.root);
        FrameLayout frameLayout = (FrameLayout) rowBinding.root;
        Context context = frameLayout.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        this.adapter = goalsListAdapter;
        this.binding = rowBinding;
        // The goal stays null until onBindViewHolder assigns it, and the click handler ignores
        // taps while it is null.
        this.goal = null;
        this.context = context;
        ((FrameLayout) rowBinding.image).setOnClickListener(v -> {
            if (goal != null) {
                goalsListAdapter.listener.invoke(goal);
            }
        });
    }

    /**
     * A zero renders as an empty cell: 0 gives "" and 12 gives "12".
     */
    public static String formatCount(int value) {
        return value != 0 ? String.valueOf(value) : "";
    }
}
