package com.garrorel.crossstitch.ui.pattern_viewer;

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

import androidx.navigation.Navigation;

import paradise.pattern.PatternDocument;
import paradise.pattern2.PatternHolder;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Goal cards sorted active first, newest start first, then finished goals by latest finish.
 */
public final class GoalCardsRVAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    public final ArrayList<Goal> goals = new ArrayList<>();
    public int finishedCount = 0;
    public final LayoutInflater inflater;
    public final DecimalFormat percentFormat = new DecimalFormat("0.##");
    public final Context context;
    public final GoalComparator comparator = new GoalComparator();
    private final java.text.DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT);

    public GoalCardsRVAdapter(Context context)
    {
        this.context = context;
        inflater = LayoutInflater.from(context);
        refresh();
    }

    public final void refresh()
    {
        // Counts are rebuilt from scratch; with no open file the list ends up empty.
        finishedCount = 0;
        goals.clear();
        PatternDocument pattern = PatternHolder.pattern;
        HeavenFile heavenFile = pattern != null ? pattern.progress : null;
        for (Goal goal : heavenFile != null ? heavenFile.goals : new ArrayList<Goal>())
        {
            goals.add(goal);
            if (goal.isActive())
                finishedCount++;
        }
        // getItemCount relies on this order: the counted goals come first, finished ones after.
        Collections.sort(goals, comparator);
        notifyDataSetChanged();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // Inflated without a parent, so layout params from the card root are not applied.
        View view = inflater.inflate(R.layout.rv_card_goal, null);
        return new ViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        ((ViewHolder) holder).bind(goals.get(position), goals.size() - position);
    }

    @Override
    public final int getItemCount()
    {
        // Active goals plus at most two goals finished within the last day
        int getEnd = finishedCount;
        if (getEnd < goals.size())
        {
            int done = 0;
            long currentTime = System.currentTimeMillis();
            for (int i = getEnd; i < goals.size(); i++)
            {
                // Goals finished a full day ago or earlier are not counted.
                if (currentTime - goals.get(i).endTime >= DateUtils.DAY_IN_MILLIS)
                    continue;

                done++;
                if (done == 2)
                    break;
            }
            getEnd += done;
        }

        return getEnd;
    }


    public class ViewHolder extends RecyclerView.ViewHolder
    {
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

        public ViewHolder(View itemView)
        {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(Goal goal, int index)
        {
            this.goal = goal;

            if (goal.isActive())
                selected.setBackgroundResource(R.drawable.goals_bg_active);
            else
                selected.setBackgroundResource(R.drawable.goals_bg_finished);

            String name;
            if (TextUtils.isEmpty(goal.name))
            {
                name = context.getString(R.string.unnamed_goal);
            }
            else
            {
                name = goal.name;
            }

            // A target of 0 or less means no limit; this also avoids dividing by zero below.
            if (goal.stitchesLimit > 0)
            {
                tvName.setText(context.getString(R.string.goal_line1, index, name, String.valueOf(goal.stitchesLimit), "(" + percentFormat.format((goal.totalStitches() / (float) goal.stitchesLimit) * 100) + "%)"));
            }
            else
            {
                tvName.setText(context.getString(R.string.goal_line1, index, name, context.getString(R.string.goal_no_limits), ""));
            }

            // Remaining is shown only while completed differs from target; overshoot shows a
            // negative remainder.
            if (goal.stitchesLimit > 0 && (goal.stitchesLimit - goal.totalStitches()) != 0)
            {
                tvValue.setText(context.getString(R.string.completed_remained, goal.totalStitches(), goal.stitchesLimit - goal.totalStitches()));
            }
            else
            {
                tvValue.setText(context.getString(R.string.completed, goal.totalStitches()));
            }

            if (goal.stitchesLimit > 0 && !goal.isLimitReached())
            {
                progressBar.setVisibility(View.VISIBLE);
                // Percent is truncated toward zero for the bar, e.g. 37 of 40 gives 92.
                progressBar.setProgress((int) ((goal.totalStitches() / (float) goal.stitchesLimit) * 100));
            }
            else
            {
                progressBar.setVisibility(View.GONE);
            }

            // A finish time of 0 marks a goal still running.
            if (goal.endTime == 0)
            {
                // Dates within a day show relatively; older ones show as absolute date and time.
                String startedDateStr = DateUtils.getRelativeDateTimeString(context, goal.startTime, DateUtils.DAY_IN_MILLIS, 2 * DateUtils.DAY_IN_MILLIS, DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME).toString().toLowerCase();
                tvDate.setText(context.getString(R.string.started, startedDateStr));
                ivCompleted.setVisibility(View.GONE);
            }
            else
            {
                ivCompleted.setVisibility(View.VISIBLE);
                String finishDateStr = DateUtils.getRelativeDateTimeString(context, goal.endTime, DateUtils.DAY_IN_MILLIS, 2 * DateUtils.DAY_IN_MILLIS, DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME).toString().toLowerCase();
                tvDate.setText(context.getString(R.string.finished, finishDateStr));
            }

            // Marathon rules mark a marathon goal.
            boolean isMarathon = goal.calcType == 1;
            ivMarathon.setVisibility(isMarathon ? View.VISIBLE : View.GONE);
        }

        @OnClick(R.id.rvItem)
        public void onItemClick()
        {
            // The edit goal dialog edits the pattern's current session.
            PatternHolder.pattern.progress.currentSession = goal;
            Navigation.findNavController(itemView).navigate(R.id.action_patternViewFragment_to_editGoalDialog);
        }
    }
}
