package paradise.patternview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.garrorel.crossstitch.R;

import java.util.List;

import paradise.dispatch.ActionDispatcher2;
import paradise.dg.Intrinsics;
import paradise.trust.BlockCodec;
import paradise.kn.ContextKeys;
import paradise.pf.EmptyList;
import paradise.qi.CombineUtils;
import paradise.r9.a2;
import paradise.binding.RadioGroupBinding;
import paradise.ads4.bs0;

/**
 * Shows pinned goals; items starts empty and is replaced, not edited, by callers.
 */
public final class PinnedGoalsAdapter extends androidx.recyclerview.widget.g {
    public final ActionDispatcher2 callback;
    public List items;

    public PinnedGoalsAdapter(ActionDispatcher2 actionDispatcher2) {
        this.callback = actionDispatcher2;
        this.items = EmptyList.b;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(androidx.recyclerview.widget.q viewHolder, int i) {
        PinnedGoalViewHolder pinnedGoalViewHolder = (PinnedGoalViewHolder) viewHolder;
        Intrinsics.g(pinnedGoalViewHolder, "holder");
        PinnedGoalUiState pinnedGoalUiState = (PinnedGoalUiState) this.items.get(i);
        Intrinsics.g(pinnedGoalUiState, "goal");
        boolean isCompleted = pinnedGoalUiState.isCompleted;
        float completed = pinnedGoalUiState.completed;
        pinnedGoalViewHolder.boundGoal = pinnedGoalUiState;
        RadioGroupBinding radioGroupBinding = pinnedGoalViewHolder.binding;
        // The binding's fields hold this row's views: checkBox is the name, radioOne the progress
        // bar, radioTwo the completed text.
        TextView textView = (TextView) radioGroupBinding.checkBox;
        ProgressBar progressBar = (ProgressBar) radioGroupBinding.radioOne;
        String str = pinnedGoalUiState.name;
        textView.setText(str);
        // Hides the name view when the name is blank.
        ContextKeys.setVisible((TextView) radioGroupBinding.checkBox, !paradise.mg.m.I0(str));
        TextView textView2 = (TextView) radioGroupBinding.radioTwo;
        int limit = pinnedGoalUiState.limit;
        // With an open limit, show what is done and what is left on two lines.
        textView2.setText((limit <= 0 || isCompleted) ? BlockCodec.formatNumber(completed) : CombineUtils.concat(BlockCodec.formatNumber(completed), "\n", BlockCodec.formatNumber(limit - completed)));
        progressBar.setProgress(pinnedGoalUiState.progress);
        // A progress bar only makes sense with a positive limit.
        ContextKeys.setVisible(progressBar, limit > 0);
        ((ConstraintLayout) radioGroupBinding.root).setBackgroundResource(isCompleted ? R.drawable.selected_bg : R.drawable.panels_bg);
    }

    @Override
    public final androidx.recyclerview.widget.q onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.g(viewGroup, "parent");
        View view = bs0.g(viewGroup, R.layout.rv_item_goal_pin, viewGroup, false);
        // missingId tracks which view is looked up next, so the exception names the first one not
        // found.
        int missingId = R.id.progressGoal;
        ProgressBar progressBar = (ProgressBar) a2.z(view, R.id.progressGoal);
        if (progressBar != null) {
            missingId = R.id.textCompleted;
            TextView textView = (TextView) a2.z(view, R.id.textCompleted);
            if (textView != null) {
                missingId = R.id.textLimit;
                // textLimit must exist but is not kept in the binding.
                if (((TextView) a2.z(view, R.id.textLimit)) != null) {
                    missingId = R.id.textName;
                    TextView textView2 = (TextView) a2.z(view, R.id.textName);
                    if (textView2 != null) {
                        return new PinnedGoalViewHolder(this, new RadioGroupBinding((ConstraintLayout) view, progressBar, textView, textView2));
                    }
                }
            }
        }
        // A layout missing any required view fails at creation rather than at bind time.
        String str = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(str);
    }
}
