/*
 * Feeds a RecyclerView with goal cards for one HeavenFile. reloadGoals copies the session's goals
 * into a local list, counts the active ones and sorts the list. getItemCount then limits the
 * visible rows to the active goals plus at most two recently finished ones. Each card is bound
 * from its Goal, and row and pin clicks are passed to the two callbacks through GoalViewHolder and
 * GoalClickListener.
 */
package paradise.patternview;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.garrorel.crossstitch.R;
import com.garrorel.crossstitch.format.hvn.Goal;
import com.garrorel.crossstitch.format.hvn.HeavenFile;
import com.garrorel.crossstitch.ui.pattern_viewer.GoalComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Locale;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import paradise.databinding.RvCardGoalBinding;
import paradise.ui.Formats;
import paradise.config2.AppPreferences;

public final class GoalAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final HeavenFile sessionsManager;
    public final Function1 onGoalClick, onPinClick;
    /**
     * A sorted copy of sessionsManager.goals. It is refilled only by reloadGoals, so changes to
     * the session do not show until that runs.
     */
    public final ArrayList goals;
    /**
     * The number of goals in the list whose isActive() is true, recounted on each reload.
     */
    public int activeCount;
    public final Comparator comparator;

    public GoalAdapter(Context context, HeavenFile sessionsManager, Function1 onGoalClick, Function1 onPinClick) {
        super();
        Intrinsics.checkNotNullParameter(sessionsManager, "sessionsManager");

        this.context = context;
        this.sessionsManager = sessionsManager;
        this.onGoalClick = onGoalClick;
        this.onPinClick = onPinClick;
        this.goals = new ArrayList<>();
        // Unfinished pinned goals come before unfinished unpinned ones; otherwise the goal comparator's order.
        GoalComparator byDate = new GoalComparator();
        // Example: two unfinished goals where a is pinned and b is not give -1, so a sorts first.
        // If either goal has a nonzero endTime, or both have the same pin state, the
        // GoalComparator decides the order.
        this.comparator = (a, b) -> ((Goal) a).endTime == 0L && ((Goal) b).endTime == 0L && ((Goal) a).pinned != ((Goal) b).pinned
                ? (((Goal) a).pinned ? -1 : 1) : byDate.compare(a, b);
        reloadGoals();
    }

    // Active goals plus up to two goals finished within the last day
    @Override
    public final int getItemCount() {
        // With no goals past the active count, the count is just activeCount, and nothing finished
        // is shown.
        if (this.activeCount < this.goals.size()) {
            long now = System.currentTimeMillis();
            int size = this.goals.size();
            int recentFinished = 0;
            // Scans the entries from index activeCount on and counts those whose endTime falls
            // within the window. It stops as soon as it has counted two. Example: activeCount 3
            // and three goals after it, of which the first two ended within the window, gives 3 +
            // 2 = 5 rows.
            for (int i = this.activeCount; i < size; ++i) {
                if ((now - ((Goal) this.goals.get(i)).endTime < 86400000L) && ++recentFinished == 2) {
                    break;
                }
            }
            return this.activeCount + recentFinished;
        }

        return this.activeCount;
    }

    public final void reloadGoals() {
        // The counter and the list are reset together, so activeCount always matches the current
        // copy.
        this.activeCount = 0;
        this.goals.clear();
        for(Goal goal : this.sessionsManager.goals) {
            this.goals.add(goal);
            if(goal.isActive()) {
                this.activeCount++;
            }
        }

        // The sort runs before the notification, so every rebind reads positions in sorted order.
        Collections.sort(this.goals, this.comparator);
        this.notifyDataSetChanged();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");

        // The card is inflated without attaching it; RecyclerView attaches it itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_card_goal, parent, false);

        int id = R.id.btnPin;
        // Each required child is looked up in turn. When one is missing, id still holds the ID
        // just searched for, so the exception below names the first view that could not be found.
        ImageButton btnPin = (ImageButton) ViewBindings.findChildViewById(view, id);

        if(btnPin == null) {}
        else {
            id = R.id.ivCompleted;
            ImageView ivCompleted = (ImageView) ViewBindings.findChildViewById(view, id);

            if(ivCompleted == null) {}
            else {
                id = R.id.ivMarathon;
                ImageView ivMarathon = (ImageView) ViewBindings.findChildViewById(view, id);

                if(ivMarathon == null) {}
                else {
                    id = R.id.progressBar;
                    ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, id);

                    if(progressBar == null) {}
                    else {
                        // The inflated root must be a FrameLayout. It is passed twice, once as the
                        // binding's root view and once as its clickable root.
                        FrameLayout root = (FrameLayout) view;

                        id = R.id.selected;

                        ConstraintLayout selected = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                        if(selected == null) {}
                        else {
                            id = R.id.tvDate;

                            TextView tvDate = (TextView) ViewBindings.findChildViewById(view, id);
                            if(tvDate == null) {}
                            else {
                                id = R.id.tvName;

                                TextView tvName = (TextView) ViewBindings.findChildViewById(view, id);
                                if(tvName == null) {}
                                else {
                                    id = R.id.tvValue;

                                    TextView tvValue = (TextView) ViewBindings.findChildViewById(view, id);
                                    if(tvValue == null) {}
                                    else {
                                        RvCardGoalBinding binding = new RvCardGoalBinding(root, btnPin, ivCompleted, ivMarathon, progressBar, root, selected, tvDate, tvName, tvValue);
                                        return new GoalViewHolder(this, binding);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // This is reached only when one of the lookups above returned null.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        GoalViewHolder viewHolder1 = (GoalViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(viewHolder1, "holder");

        Goal goal = (Goal) this.goals.get(position);

        // Goals are numbered downward from the list size. Example: with 5 goals, position 0 is
        // labelled 5 and position 4 is labelled 1.
        int num = this.goals.size() - position;

        Intrinsics.checkNotNullParameter(goal, "goal");

        viewHolder1.goal = goal;

        RvCardGoalBinding binding = viewHolder1.binding;
        GoalAdapter adapter = viewHolder1.adapter;

        Context localContext = adapter.context;
        if(goal.isActive()) {
            binding.selected.setBackgroundResource(R.drawable.goals_bg_active);
        } else {
            binding.selected.setBackgroundResource(R.drawable.goals_bg_finished);
        }

        String name;
        // A goal with a null or empty name shows the unnamed_goal string instead.
        if(TextUtils.isEmpty(goal.name)) {
            name =  localContext.getString(R.string.unnamed_goal);
        } else {
            name = goal.name;
        }
        String unnamedName = name;

        Intrinsics.checkNotNull(unnamedName);
        // Adds the percentage of the limit reached. Example: 30 stitches against a limit of 120
        // formats 25.0 through Formats.percentWithSuffix. With no positive limit, goal_no_limits
        // and an empty suffix are shown.
        if(goal.stitchesLimit > 0) {
            binding.tvName.setText(localContext.getString(R.string.goal_line1, num, unnamedName, String.valueOf(goal.stitchesLimit),
                    "(" + Formats.percentWithSuffix.format(goal.totalStitches() * 100.0F / goal.stitchesLimit) + ")"));
        } else {
            binding.tvName.setText(localContext.getString(R.string.goal_line1, num, unnamedName, localContext.getString(R.string.goal_no_limits), ""));
        }

        // When there is no positive limit, or the remaining count is exactly zero, only the
        // completed count is shown.
        if (goal.stitchesLimit > 0 && goal.stitchesLimit - goal.totalStitches() != 0) {
            binding.tvValue.setText(localContext.getString(R.string.completed_remained, goal.totalStitches(), goal.stitchesLimit - goal.totalStitches()));
        } else {
            binding.tvValue.setText(localContext.getString(R.string.completed, goal.totalStitches()));
        }
        if(goal.stitchesLimit > 0) {
            if(!goal.isLimitReached()) {
                binding.progressBar.setVisibility(View.VISIBLE);
                // The int cast truncates the percentage. Example: 119 of 120 gives 99.16, which
                // the bar shows as 99.
                binding.progressBar.setProgress((int) (goal.totalStitches() * 100.0F / goal.stitchesLimit));
            } else {
                binding.progressBar.setVisibility(View.GONE);
            }
        } else {
            binding.progressBar.setVisibility(View.GONE);
        }

        TextView tvDate = null;

        // An endTime of 0 means unfinished. Such a goal shows its start time and hides the
        // completed icon.
        if(goal.endTime == 0L) {
            tvDate = binding.tvDate;
            Object[] args = new Object[0x1];
            // The relative time is lowercased in the default locale before it goes into the
            // started string. The finished branch below does the same with endTime.
            String relative = DateUtils.getRelativeDateTimeString(adapter.context, goal.startTime, 0x5265C00, 0xA4CB800, 17).toString();

            Locale locale = Locale.getDefault();
            Intrinsics.checkNotNullExpressionValue(locale, "getDefault(...)");
            args[0] = relative.toLowerCase(locale);

            Intrinsics.checkNotNullExpressionValue(args[0], "toLowerCase(...)");
            tvDate.setText(adapter.context.getString(R.string.started, args));

            ImageView ivCompleted = binding.ivCompleted;
            ivCompleted.setVisibility(View.GONE);
        } else {
            ImageView ivCompleted = binding.ivCompleted;
            ivCompleted.setVisibility(View.VISIBLE);

            tvDate = binding.tvDate;

            Object[] args = new Object[0x1];
            String relative = DateUtils.getRelativeDateTimeString(adapter.context, goal.endTime, 0x5265C00, 0xA4CB800, 17).toString();

            Locale locale = Locale.getDefault();
            Intrinsics.checkNotNullExpressionValue(locale, "getDefault(...)");
            args[0] = relative.toLowerCase(locale);

            Intrinsics.checkNotNullExpressionValue(args[0], "toLowerCase(...)");
            tvDate.setText(adapter.context.getString(R.string.finished, args));
        }

        ImageView ivMarathon = binding.ivMarathon;
        // The marathon icon is shown only for goals whose calcType is 1.
        ivMarathon.setVisibility(goal.calcType == 1 ? View.VISIBLE : View.GONE);

        ImageView ivMarathon2 = binding.ivMarathon;
        // The icon variant comes from a global preference, so it is the same for every card.
        ivMarathon2.setImageResource(AppPreferences.isSingleBackStitchLength() ? R.drawable.ic_marathon_fast : R.drawable.ic_marathon);

        // The pin button's selected state follows goal.pinned on each bind, because recycled views
        // keep the state of their last goal.
        binding.btnPin.setSelected(goal.pinned);
    }
}
