/*
 * Shows the goals from HeavenStore as cards in a RecyclerView. refreshGoals copies the stored
 * file's goals into the goals list, counts those whose isActive is true into completedCount, sorts
 * the list with GoalComparator and redraws everything. getItemCount limits the visible range to
 * the front of that sorted list, and onBindViewHolder fills each card with name, counts, progress
 * and a date line. Tapping a card opens EditGoalDialog, and the dialog's change callback runs
 * refreshGoals again, so the cards rebuild after every edit.
 */
package com.garrorel.crossstitch.ui.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garrorel.crossstitch.R;
import com.garrorel.crossstitch.format.hvn.Goal;
import com.garrorel.crossstitch.format.hvn.HeavenFile;
import com.garrorel.crossstitch.ui.dialogs.EditGoalDialog;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;

import storage.HeavenStore;

public final class GoalCardsRVAdapter extends RecyclerView.Adapter {

    public final HeavenStore store = HeavenStore.instance;
    /**
     * RecyclerView positions index straight into this list, so it is refilled and re-sorted
     * together, never changed piecemeal.
     */
    public final ArrayList<Goal> goals = new ArrayList<>();

    /**
     * Counts the goals whose isActive is true; getItemCount treats the first this many sorted
     * goals as always visible.
     */
    public int completedCount = 0;

    public final DecimalFormat percentFormat = new DecimalFormat("0.##");
    public final Context context;
    public final LayoutInflater inflater;
    public final GoalComparator comparator = new GoalComparator();

    public GoalCardsRVAdapter(Context ctx) {
        DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT);
        context = ctx;
        inflater = LayoutInflater.from(ctx);
        refreshGoals();
    }

    /**
     * Runs from the constructor and after each dialog edit. A null store file gives an empty list
     * and a count of 0, so no cards show.
     */
    public final void refreshGoals() {
        completedCount = 0;
        goals.clear();
        HeavenFile file = store.file;
        for (Goal g : file != null ? file.goals : new ArrayList<Goal>()) {
            goals.add(g);
            if (g.isActive()) completedCount++;
        }
        Collections.sort(goals, comparator);

        // refresh full
        notifyDataSetChanged();
    }


    /**
     * Shows the goals counted in completedCount plus at most two goals finished within the last day.
     */
    @Override
    public int getItemCount() {
        // The scan starts at index completedCount, so it relies on the sort having put the counted
        // goals at the front. Example: 3 counted of 6 goals, and goals 3 and 4 finished within the
        // day, gives 2 extra and a result of 5.
        if (completedCount < goals.size()) {
            int moreCount = 0;
            long curTime = System.currentTimeMillis();
            for (int i = completedCount; i < goals.size(); i++) {
                // A goal with finishTime 0 is also skipped here, since now minus 0 is far more
                // than a day; continue rather than break keeps checking later goals.
                if (curTime - goals.get(i).finishTime >= DateUtils.DAY_IN_MILLIS) continue;
                moreCount++;
                if (moreCount == 2) break;
            }
            return moreCount + completedCount;
        } else {
            return completedCount;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.rv_card_goal, null);
        return new ViewHolder(v);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int viewIndex) {
        ViewHolder holder = (ViewHolder) viewHolder;
        Goal goal = goals.get(viewIndex);
        // Cards are numbered downward: with 5 goals, position 0 is shown as 5 and position 4 as 1.
        int index = goals.size() - viewIndex;
        holder.goal = goal;

        // background for active
        if (goal.isActive()) {
            holder.selected.setBackgroundResource(R.drawable.goals_bg_active);
        } else {
            holder.selected.setBackgroundResource(R.drawable.goals_bg_finished);
        }

        // A null or empty name falls back to the unnamed_goal string.
        String name = TextUtils.isEmpty(goal.name) ? context.getString(R.string.unnamed_goal) : goal.name;
        // The float cast avoids integer division: 1 completed of a limit of 3 gives 33.33,
        // formatted as "(33.33%)" by the 0.## pattern.
        if (goal.limit > 0) {
            // name line with the limit and the completion percent
            holder.tvName.setText(context.getString(R.string.goal_line1, index,
                    name,
                    String.valueOf(goal.limit),
                    "(" + percentFormat.format((float) goal.getCompletedCount() / goal.limit * 100f) + "%)"));
        } else {
            holder.tvName.setText(context.getString(R.string.goal_line1, index,
                    name,
                    context.getString(R.string.goal_no_limits),
                    ""));
        }

        // With no limit, or with completed exactly equal to the limit, only the completed count is
        // shown.
        if (goal.limit > 0 && goal.limit - goal.getCompletedCount() != 0) {
            holder.tvValue.setText(context.getString(R.string.completed_remained,
                    goal.getCompletedCount(), goal.limit - goal.getCompletedCount()));
        } else {
            holder.tvValue.setText(context.getString(R.string.completed, goal.getCompletedCount()));
        }

        // progress bar
        if (goal.limit > 0 && goal.isLimitReached() == false) {
            holder.progressBar.setVisibility(View.VISIBLE);
            // The percent is truncated to a whole number, so 2 of 3 gives 66.
            holder.progressBar.setProgress((int) ((float) goal.getCompletedCount() / goal.limit * 100f));
        } else {
            holder.progressBar.setVisibility(View.GONE);
        }

        // bottom texts
        if (goal.finishTime == 0) {
            // Times within two days of now come out as a relative day with the time; older ones
            // come out as a date. The text is lowercased to sit inside the started string.
            CharSequence relDate = DateUtils.getRelativeDateTimeString(context, goal.startTime,
                    DateUtils.DAY_IN_MILLIS, DateUtils.DAY_IN_MILLIS*2, DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE);
            holder.tvDate.setText(context.getString(R.string.started, relDate.toString().toLowerCase()));
            holder.ivCompleted.setVisibility(View.GONE);
        } else {
            holder.ivCompleted.setVisibility(View.VISIBLE);
            CharSequence relDate = DateUtils.getRelativeDateTimeString(context, goal.finishTime,
                    DateUtils.DAY_IN_MILLIS, DateUtils.DAY_IN_MILLIS*2, DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE);
            holder.tvDate.setText(context.getString(R.string.finished, relDate.toString().toLowerCase()));
        }

        // show marathon
        boolean isMarathon = goal.marathon == 1;
        holder.ivMarathon.setVisibility(isMarathon ? View.VISIBLE : View.GONE);
    }


    /**
     * The class is inner rather than static because onItemClick needs the adapter's context and
     * dialogListener.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public Goal goal;

        @BindView(R.id.tvName)
        TextView tvName;

        @BindView(R.id.tvValue)
        TextView tvValue;

        @BindView(R.id.tvDate)
        TextView tvDate;

        @BindView(R.id.selected)
        View selected;

        @BindView(R.id.progressBar)
        ProgressBar progressBar;

        @BindView(R.id.ivCompleted)
        View ivCompleted;

        @BindView(R.id.ivMarathon)
        View ivMarathon;


        public ViewHolder(View itemView) {
            super(itemView);

            ButterKnife.a(itemView, this);
        }


        // click on goal item
        @OnClick(R.id.rvItem)
        public void onItemClick() {
            // Uses the goal stored by the last onBindViewHolder, so the dialog edits whichever
            // goal this recycled card currently shows.
            EditGoalDialog dlg = new EditGoalDialog(context, goal, dialogListener);
            dlg.show();
        }
    }


    /**
     * Every change reported by the dialog rebuilds the whole list with refreshGoals instead of
     * updating a single card.
     */
    public final EditGoalDialog.OnGoalChangedListener dialogListener = new EditGoalDialog.OnGoalChangedListener() {
        @Override
        public void onGoalChanged() {
            refreshGoals();
        }
    };

}
