/*
 * RecyclerView adapter for the pinned-goal rows. onCreateViewHolder inflates rv_item_goal_pin,
 * requires its child views by id and wraps them in a RadioGroupBinding; onBindViewHolder then
 * copies one PinnedGoalUiState into that row. The callback given to the constructor is shared by
 * every holder and receives the row's goal on a long press. items starts as an empty list and is a
 * public field that callers swap; this class raises no change notification itself.
 */
package paradise.patternview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.garrorel.crossstitch.R;

import java.util.Collections;
import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import paradise.binding.RadioGroupBinding;
import paradise.ui.Formats;

public final class PinnedGoalsAdapter extends RecyclerView.Adapter {
    public final Function1 callback;
    public List items;

    public PinnedGoalsAdapter(Function1 actionDispatcher2) {
        this.callback = actionDispatcher2;
        this.items = Collections.emptyList();
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        PinnedGoalViewHolder pinnedGoalViewHolder = (PinnedGoalViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(pinnedGoalViewHolder, "holder");
        PinnedGoalUiState pinnedGoalUiState = (PinnedGoalUiState) this.items.get(i);
        Intrinsics.checkNotNullParameter(pinnedGoalUiState, "goal");
        boolean isCompleted = pinnedGoalUiState.isCompleted;
        float completed = pinnedGoalUiState.completed;
        pinnedGoalViewHolder.boundGoal = pinnedGoalUiState;
        RadioGroupBinding radioGroupBinding = pinnedGoalViewHolder.binding;
        // In this binding, checkBox holds the goal name, radioOne the progress bar and radioTwo
        // the amounts text.
        TextView textView = (TextView) radioGroupBinding.checkBox;
        ProgressBar progressBar = (ProgressBar) radioGroupBinding.radioOne;
        String str = pinnedGoalUiState.name;
        textView.setText(str);
        // A blank or whitespace-only name is hidden with GONE so that it takes no room in the row.
        radioGroupBinding.checkBox.setVisibility(!StringsKt.isBlank(str) ? View.VISIBLE : View.GONE);
        TextView textView2 = (TextView) radioGroupBinding.radioTwo;
        // Example: limit 500 and completed 120.5, not done, give the formatted 120.5 and 379.5 on
        // two lines. A limit of 0 or less, or a done goal, shows only the completed amount.
        int limit = pinnedGoalUiState.limit;
        // With an open limit, show what is done and what is left on two lines.
        textView2.setText((limit <= 0 || isCompleted) ? Formats.decimalOne.format(completed) : Formats.decimalOne.format(completed) + "\n" + Formats.decimalOne.format(limit - completed));
        progressBar.setProgress(pinnedGoalUiState.progress);
        // The bar appears only for a positive limit, the one case where loadPinnedGoals computes a
        // percent. Done goals then also get the selected_bg background.
        progressBar.setVisibility(limit > 0 ? View.VISIBLE : View.GONE);
        ((ConstraintLayout) radioGroupBinding.root).setBackgroundResource(isCompleted ? R.drawable.selected_bg : R.drawable.panels_bg);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.rv_item_goal_pin, viewGroup, false);
        // missingId is moved to each id just before its lookup. So if progressGoal is found but
        // textCompleted is not, the exception names textCompleted.
        int missingId = R.id.progressGoal;
        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, R.id.progressGoal);
        if (progressBar != null) {
            missingId = R.id.textCompleted;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.textCompleted);
            if (textView != null) {
                missingId = R.id.textLimit;
                if (((TextView) ViewBindings.findChildViewById(view, R.id.textLimit)) != null) {
                    missingId = R.id.textName;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.textName);
                    if (textView2 != null) {
                        return new PinnedGoalViewHolder(this, new RadioGroupBinding((ConstraintLayout) view, progressBar, textView, textView2));
                    }
                }
            }
        }
        String str = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        // A layout lacking any required id fails when the holder is created, not on a later bind.
        throw new NullPointerException(str);
    }
}
