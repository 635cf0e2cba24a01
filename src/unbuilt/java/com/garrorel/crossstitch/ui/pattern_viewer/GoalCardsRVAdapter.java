/*
 * Shows the goals of the current session's file as cards in a RecyclerView. refresh copies the
 * goals into a local list, counts those whose isActive() is true, sorts the copy with
 * GoalComparator and notifies the view; the constructor runs it once. getItemCount shows that
 * counted prefix plus up to two later entries, judged by recent finishTime, and onBindViewHolder
 * lets ViewHolder.bind fill each card. A card click opens EditGoalDialog, whose onDone callback
 * calls refresh, so an edit reloads and re-sorts the whole list.
 */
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
import com.garrorel.crossstitch.ui.dialogs.EditGoalDialog;

import sessions.SessionRepository;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;

public final class GoalCardsRVAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    /**
     * heavenFile is read anew on every refresh, so a file opened or closed in the repository
     * appears after the next refresh.
     */
    public final SessionRepository fileHolder = SessionRepository.instance;
    public final ArrayList<Goal> goals = new ArrayList<>();
    /**
     * Number of goals whose isActive() returned true in the last refresh; getItemCount always
     * shows that many leading sorted positions.
     */
    public int finishedCount = 0;
    public final LayoutInflater inflater;
    /**
     * Up to two decimals with no trailing zeros: 62.5 formats as "62.5", 50.0 as "50" and 33.333
     * as "33.33".
     */
    public final DecimalFormat percentFormat = new DecimalFormat("0.##");
    public final Context context;
    public final GoalComparator comparator = new GoalComparator();
    /**
     * Passed to every EditGoalDialog this adapter opens, so finishing an edit rebuilds the list.
     */
    public final EditGoalDialog.Callback editListener = new EditGoalDialog.Callback()
    {
        @Override
        public void onDone()
        {
            refresh();
        }
    };
    private final java.text.DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT);

    public GoalCardsRVAdapter(Context context)
    {
        this.context = context;
        inflater = LayoutInflater.from(context);
        // Filled here so the goals and count are ready before the first layout pass.
        refresh();
    }

    public final void refresh()
    {
        finishedCount = 0;
        goals.clear();
        HeavenFile heavenFile = fileHolder.heavenFile;
        // A null heavenFile loops over a fresh empty list, leaving no goals and a count of 0.
        // Goals are copied, so the sort below reorders only this adapter's list, not
        // heavenFile.goals.
        for (Goal goal : heavenFile != null ? heavenFile.goals : new ArrayList<Goal>())
        {
            goals.add(goal);
            if (goal.isActive())
                finishedCount++;
        }
        Collections.sort(goals, comparator);
        // The whole list is notified because sorting can move any item.
        notifyDataSetChanged();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = inflater.inflate(R.layout.rv_card_goal, null);
        return new ViewHolder(view);
    }

    /**
     * Cards are numbered from the end: with 5 goals, position 0 shows 5 and position 4 shows 1.
     * The total includes goals that getItemCount hides.
     */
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
        // Only positions after the counted prefix are scanned; if every goal lies in the prefix,
        // the count is returned unchanged.
        if (getEnd < goals.size())
        {
            int done = 0;
            // The clock is read on each call, so the result can shrink as goals age past a day
            // even without a refresh.
            long currentTime = System.currentTimeMillis();
            for (int i = getEnd; i < goals.size(); i++)
            {
                // A finishTime of 0 gives an age of at least a day, so such goals are skipped too.
                if (currentTime - goals.get(i).finishTime >= DateUtils.DAY_IN_MILLIS)
                    continue;

                done++;
                if (done == 2)
                    break;
            }
            // Example: finishedCount 3, then goals aged 5h, 30h and 2h. The first gives done 1,
            // the second is skipped, the third gives done 2 and breaks, so 5 is returned.
            getEnd += done;
        }

        return getEnd;
    }


    /**
     * Inner, non-static class so that bind and onItemClick can use the adapter's context,
     * percentFormat and editListener.
     */
    public class ViewHolder extends RecyclerView.ViewHolder
    {
        /**
         * Set on every bind, so a recycled holder's click edits the goal it currently shows.
         */
        public Goal goal;

        @BindView
        TextView tvName;

        @BindView
        TextView tvValue;

        @BindView
        TextView tvDate;

        @BindView
        View selected;

        @BindView
        ProgressBar progressBar;

        @BindView
        View ivCompleted;

        @BindView
        View ivMarathon;

        public ViewHolder(View itemView)
        {
            super(itemView);
            ButterKnife.a(itemView, this);
        }

        public void bind(Goal goal, int index)
        {
            this.goal = goal;

            // Both branches set a background, so a recycled holder never keeps the previous goal's
            // look.
            if (goal.isActive())
                selected.setBackgroundResource(R.drawable.goals_bg_active);
            else
                selected.setBackgroundResource(R.drawable.goals_bg_finished);

            String name;
            // TextUtils.isEmpty is true for null as well as for an empty string, so both fall back
            // to the unnamed label.
            if (TextUtils.isEmpty(goal.name))
            {
                name = context.getString(R.string.unnamed_goal);
            }
            else
            {
                name = goal.name;
            }

            // Casting target to float avoids integer division: completed 25 of 40 gives 62.5%,
            // where int division would give 0.
            if (goal.target > 0)
            {
                tvName.setText(context.getString(R.string.goal_line1, index, name, String.valueOf(goal.target), "(" + percentFormat.format((goal.getCompleted() / (float) goal.target) * 100) + "%)"));
            }
            else
            {
                tvName.setText(context.getString(R.string.goal_line1, index, name, context.getString(R.string.goal_no_limits), ""));
            }

            // Any nonzero difference takes this branch, including a negative one: 45 of 40 gives a
            // remainder of -5.
            if (goal.target > 0 && (goal.target - goal.getCompleted()) != 0)
            {
                tvValue.setText(context.getString(R.string.completed_remained, goal.getCompleted(), goal.target - goal.getCompleted()));
            }
            else
            {
                tvValue.setText(context.getString(R.string.completed, goal.getCompleted()));
            }

            if (goal.target > 0 && !goal.isAchieved())
            {
                progressBar.setVisibility(View.VISIBLE);
                // The int cast truncates, so 25 of 40 sets progress 62.
                progressBar.setProgress((int) ((goal.getCompleted() / (float) goal.target) * 100));
            }
            else
            {
                progressBar.setVisibility(View.GONE);
            }

            if (goal.finishTime == 0)
            {
                // Times within two days render relative to the day, and older ones as an absolute
                // date and time; the text is lowercased before being inserted into the started
                // string.
                String startedDateStr = DateUtils.getRelativeDateTimeString(context, goal.startTime, DateUtils.DAY_IN_MILLIS, 2 * DateUtils.DAY_IN_MILLIS, DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME).toString().toLowerCase();
                tvDate.setText(context.getString(R.string.started, startedDateStr));
                ivCompleted.setVisibility(View.GONE);
            }
            else
            {
                ivCompleted.setVisibility(View.VISIBLE);
                String finishDateStr = DateUtils.getRelativeDateTimeString(context, goal.finishTime, DateUtils.DAY_IN_MILLIS, 2 * DateUtils.DAY_IN_MILLIS, DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME).toString().toLowerCase();
                tvDate.setText(context.getString(R.string.finished, finishDateStr));
            }

            // A type of 1 shows the marathon icon and every other type hides it, so a recycled
            // card never keeps a stale icon.
            boolean isMarathon = goal.type == 1;
            ivMarathon.setVisibility(isMarathon ? View.VISIBLE : View.GONE);
        }

        @OnClick
        public void onItemClick()
        {
            // The dialog receives the adapter-wide editListener, so its onDone refreshes the whole
            // list.
            EditGoalDialog dlg = new EditGoalDialog(context, goal, editListener);
            dlg.show();
        }
    }
}
