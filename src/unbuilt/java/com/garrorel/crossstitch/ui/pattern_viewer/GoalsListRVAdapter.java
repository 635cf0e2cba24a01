/*
 * Feeds a RecyclerView with the goals of the HeavenFile held by SessionRepository, one row per
 * goal. reloadGoals copies those goals into the goals array and sorts it with a GoalsComparator
 * built from this adapter, and getItemCount and onBindViewHolder read that array as last loaded.
 * reloadGoals does not notify the view itself. Each bound row gets a striped background, a tint
 * for finished goals, and formatted counts, dates and a duration, in the columns the app's pattern
 * lists as goalsColumns.
 */
package com.garrorel.crossstitch.ui.pattern_viewer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import columns.Column;

import com.garrorel.crossstitch.R;
import com.garrorel.crossstitch.format.hvn.Goal;
import com.garrorel.crossstitch.format.hvn.HeavenFile;
import com.garrorel.crossstitch.ui.common.table.GoalsListRowView;

import core.App;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

import logging.Logger;

import session.SessionRepository;

import sorting.GoalsComparator;

public final class GoalsListRVAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final App ownerTheme = App.instance;
    /**
     * Pattern 0.# keeps at most one decimal and drops a trailing zero, so a back stitch length of
     * 3.0 shows as 3 and 2.5 as 2.5.
     */
    public final DecimalFormat decimalFormat;
    public final int highlightedIndex = -1;
    /**
     * Medium date with short time in the default locale, used for the Start and Finish columns.
     */
    public final DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT);
    public final Column sortColumn = Column.Date;
    public final int sortDirection = 2;
    public final LayoutInflater inflater;
    /**
     * Starts empty so getItemCount is 0 until the constructor's first load.
     */
    public Goal[] goals = new Goal[0];

    public GoalsListRVAdapter(Context context) {
        new Handler(Looper.getMainLooper());
        this.context = context;
        decimalFormat = new DecimalFormat("0.#");
        inflater = LayoutInflater.from(context);
        reloadGoals();
    }

    public final void reloadGoals() {
        Logger.log(4, "GoalsListRVAdapter", "loadGoals");
        // no open file means an empty list
        HeavenFile file = SessionRepository.instance.heavenFile;
        // The loop below reads SessionRepository again for each index but uses the size taken
        // here, so the goals list must keep its length during the copy or get(i) fails.
        goals = new Goal[(file != null ? file.goals : new ArrayList<>()).size()];
        for (int i = 0; i < goals.length; i++) {
            HeavenFile current = SessionRepository.instance.heavenFile;
            goals[i] = (current != null ? current.goals : new ArrayList<Goal>()).get(i);
        }
        Logger.log(4, "GoalsListRVAdapter", "sortList");
        // Only this array copy is sorted; the file's own goal list keeps its order.
        Arrays.sort(goals, new GoalsComparator(this));
    }

    @Override
    public int getItemCount() {
        return goals.length;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Logger.debug("GoalsListRVAdapter", "onCreateViewHolder");

        View view = inflater.inflate(R.layout.rv_list_goal, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int index) {
        final ViewHolder holder = (ViewHolder)viewHolder;
        final Goal goal = goals[index];

        // finished goals get a translucent tint, stronger on odd rows
        if (index % 2 == 0) {
            // Masking with 0xffffff drops the colour's own alpha, and adding 536870912
            // (0x20000000) sets alpha 0x20; odd rows add 1073741824 (0x40000000), twice as opaque.
            if (goal.finishTime != 0)
                holder.tableRow.setBackgroundColor(536870912 + (context.getColor(R.color.finished_goal) & 0xffffff));
            else
                holder.tableRow.setBackgroundColor(0);
        } else {
            if (goal.finishTime != 0)
                holder.tableRow.setBackgroundColor(1073741824 + (context.getColor(R.color.finished_goal) & 0xffffff));
            else
                holder.tableRow.setBackgroundColor(context.getColor(R.color.cell_highlight));
        }
        // Checked last so it overrides stripe and tint, though with highlightedIndex fixed at -1
        // no row index matches.
        if (index == highlightedIndex) {
            holder.tableRow.setBackgroundColor(context.getColor(R.color.total_highlight));
        }

        // Position counts down: with 5 goals, index 0 shows 5 and index 4 shows 1.
        holder.tableRow.setValue(Column.Position, holder.formatNonZero(goals.length - index));
        holder.tableRow.setValue(Column.Name, goal.name);
        holder.tableRow.setValue(Column.Limit, goal.limit > 0 ? String.valueOf(goal.limit) : context.getString(R.string.goal_no_limits));
        holder.tableRow.setValue(Column.Completed, String.valueOf(goal.getCompleted()));
        holder.tableRow.setValue(Column.Start, dateFormat.format(new Date(goal.startTime)));
        // A finishTime of 0 marks an unfinished goal, shown as a single space.
        holder.tableRow.setValue(Column.Finish, goal.finishTime != 0 ? dateFormat.format(new Date(goal.finishTime)) : " ");
        holder.tableRow.setValue(Column.FullStitch, holder.formatNonZero(goal.fullStitches));
        holder.tableRow.setValue(Column.HalfStitch, holder.formatNonZero(goal.halfStitches));
        holder.tableRow.setValue(Column.BackStitch, holder.formatNonZero(goal.backStitches));
        // Lengths within 0.01 of zero, of either sign, show blank instead of 0.
        holder.tableRow.setValue(Column.BackStitchLength, Math.abs(goal.backStitchLength) > 0.01 ? decimalFormat.format(goal.backStitchLength) : "");
        holder.tableRow.setValue(Column.FrenchKnot, holder.formatNonZero(goal.frenchKnots));
        holder.tableRow.setValue(Column.Petite, holder.formatNonZero(goal.petiteStitches));
        holder.tableRow.setValue(Column.Quarter, holder.formatNonZero(goal.quarterStitches));
        holder.tableRow.setValue(Column.Special, holder.formatNonZero(goal.specialStitches));
        holder.tableRow.setValue(Column.Bead, holder.formatNonZero(goal.beads));
        holder.tableRow.setValue(Column.Split, holder.formatNonZero(goal.splitStitches));
        holder.tableRow.setValue(Column.Diagonal, holder.formatNonZero(goal.diagonalStitches));

        if (goal.isDurationUnavailable())
            holder.tableRow.setValue(Column.Duration, "-");
        else {
            // The division treats getDuration as milliseconds: 3,725,000 gives 3725 s, so hours 1,
            // minutes 2, seconds 5, shown as 1:02:05; 125,000 gives no hours and shows 2:05.
            long totalSeconds = goal.getDuration() / 1000;
            long hours = totalSeconds / 3600;
            long minutes = (totalSeconds - hours * 3600) / 60;
            long seconds = totalSeconds % 60;

            holder.tableRow.setValue(Column.Duration, (hours != 0 ? hours + (minutes < 10 ? ":0" : ":") + minutes : minutes) + (seconds >= 10 ? ":" : ":0") + seconds);
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView
        GoalsListRowView tableRow;

        public final View rootView;

        public ViewHolder(View itemView) {
            super(itemView);
            this.rootView = itemView;
            ButterKnife.a(itemView, this);
            // Columns come from the app-wide pattern as it is when the holder is created.
            tableRow.setColumns(ownerTheme.pattern.goalsColumns);
        }

        /**
         * Zero becomes an empty string, so stitch types a goal lacks leave blank cells.
         */
        public final String formatNonZero(int value) {
            return value != 0 ? String.valueOf(value) : "";
        }

        @OnClick
        public void onClick(View v) {

        }
    }
}
