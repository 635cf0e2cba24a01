/*
 * Lists every stored goal as a row of a table view. loadGoals runs once from the constructor: it
 * copies the HeavenStore file's goals into the goals array and sorts that array with a
 * GoalRowComparator built on this adapter. getItemCount and onBindViewHolder read the array
 * directly. Each ViewHolder applies the goals table settings from AppContext when it is created,
 * and each bind writes one cell per ColumnType, leaving zero counts blank through formatCount.
 * Loading does not notify observers.
 */
package com.garrorel.crossstitch.ui.adapters;

import util.Logger;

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

import com.garrorel.crossstitch.R;
import com.garrorel.crossstitch.format.hvn.Goal;
import com.garrorel.crossstitch.format.hvn.HeavenFile;
import com.garrorel.crossstitch.ui.table.GoalsListRowView;

import sorting.GoalRowComparator;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

import columns.ColumnType;

import app.AppContext;

import storage.HeavenStore;

public final class GoalsListRVAdapter extends RecyclerView.Adapter {

    public final int highlightPosition = -1;
    public final ColumnType sortColumn = ColumnType.Date;
    public final int sortMode = 2;
    public final AppContext tableStyle = AppContext.instance;
    public final DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM,DateFormat.SHORT);
    public final DecimalFormat decimalFormat = new DecimalFormat("0.#");
    public final Context context;
    public final LayoutInflater inflater;

    /**
     * Starts empty, so getItemCount is 0 until loadGoals assigns the sorted copy.
     */
    public Goal[] goals = new Goal[0];

    public GoalsListRVAdapter(Context ctx) {
        new Handler(Looper.getMainLooper());
        context = ctx;
        inflater = LayoutInflater.from(ctx);

        loadGoals();
    }

    public final void loadGoals() {
        Logger.log(4, "GoalsListRVAdapter", "loadGoals");
        HeavenFile file = HeavenStore.instance.file;
        // The array is sized from the file as it is at this moment; a null file gives a length of
        // 0.
        Goal[] loadedGoals = new Goal[(file != null ? file.goals : new ArrayList<Goal>()).size()];
        for (int i = 0; i < loadedGoals.length; i++) {
            HeavenFile currentFile = HeavenStore.instance.file;
            loadedGoals[i] = (currentFile != null ? currentFile.goals : new ArrayList<Goal>()).get(i);
        }
        goals = loadedGoals;

        // list sorting
        Logger.log(4, "GoalsListRVAdapter", "sortList");
        // The sort works on the array in place; the comparator is handed this adapter.
        Arrays.sort(goals, new GoalRowComparator(this));
    }


    @Override
    public int getItemCount() {
        return goals.length;
    }


    /**
     * Sets the row background and fills the row cells for the goal at the given position
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int viewIndex) {
        ViewHolder holder = (ViewHolder) viewHolder;
        Goal goal = goals[viewIndex];

        // striped background, finished goals tinted
        if (viewIndex % 2 == 0) {
            if (goal.finishTime != 0) {
                // The mask drops the color's alpha byte and the addition sets a new one. Example:
                // 0xFF336699 becomes 0x20336699 on even rows and 0x40336699 on odd rows.
                holder.tableRow.setBackgroundColor((context.getColor(R.color.finished_goal) & 0xffffff) + 0x20000000);
            } else {
                holder.tableRow.setBackgroundColor(0);
            }
        } else if (goal.finishTime != 0) {
            holder.tableRow.setBackgroundColor((context.getColor(R.color.finished_goal) & 0xffffff) + 0x40000000);
        } else {
            holder.tableRow.setBackgroundColor(context.getColor(R.color.cell_highlight));
        }
        if (viewIndex == highlightPosition) {
            holder.tableRow.setBackgroundColor(context.getColor(R.color.total_highlight));
        }

        // Positions count downward: with 4 goals, row 0 shows 4 and row 3 shows 1. The value is
        // never 0, so this cell is never blank.
        holder.tableRow.setCellText(ColumnType.Position, holder.formatCount(goals.length - viewIndex));

        holder.tableRow.setCellText(ColumnType.Name, goal.name);

        String goalSize = goal.limit > 0 ? String.valueOf(goal.limit) : context.getString(R.string.goal_no_limits);
        holder.tableRow.setCellText(ColumnType.Limit, goalSize);

        holder.tableRow.setCellText(ColumnType.Completed, String.valueOf(goal.getCompletedCount()));

        holder.tableRow.setCellText(ColumnType.Start, dateFormat.format(new Date(goal.startTime)));
        // Unfinished goals get a single space instead of a date.
        holder.tableRow.setCellText(ColumnType.Finish, goal.finishTime != 0 ? dateFormat.format(new Date(goal.finishTime)) : " ");

        holder.tableRow.setCellText(ColumnType.FullStitch, holder.formatCount(goal.fullStitches));
        holder.tableRow.setCellText(ColumnType.HalfStitch, holder.formatCount(goal.halfStitches));
        holder.tableRow.setCellText(ColumnType.BackStitch, holder.formatCount(goal.backStitches));
        // Lengths within 0.01 of zero are left blank; other values get one decimal place, so 12.34
        // shows as 12.3.
        holder.tableRow.setCellText(ColumnType.BackStitchLength, Math.abs(goal.backStitchLength) > 0.01 ? decimalFormat.format(goal.backStitchLength) : "");
        holder.tableRow.setCellText(ColumnType.FrenchKnot, holder.formatCount(goal.frenchKnots));
        holder.tableRow.setCellText(ColumnType.Petite, holder.formatCount(goal.petiteStitches));
        holder.tableRow.setCellText(ColumnType.Quarter, holder.formatCount(goal.quarterStitches));
        holder.tableRow.setCellText(ColumnType.Special, holder.formatCount(goal.specialStitches));
        holder.tableRow.setCellText(ColumnType.Bead, holder.formatCount(goal.beads));
        holder.tableRow.setCellText(ColumnType.Split, holder.formatCount(goal.splitStitches));
        holder.tableRow.setCellText(ColumnType.Diagonal, holder.formatCount(goal.diagonalStitches));

        // duration
        if (goal.isActive()) {
            holder.tableRow.setCellText(ColumnType.Duration, "-");
        } else {
            // Milliseconds are split into h:mm:ss, or m:ss under an hour. Example: 3,725,000 ms is
            // 3725 s, which is 1 h, 2 min and 5 s, shown as "1:02:05"; 125 s is shown as "2:05".
            long dur = goal.getDuration() / 1000;
            long hrs = dur / 3600;
            dur -= hrs * 3600;
            long mins = dur / 60;
            dur = dur % 60;
            holder.tableRow.setCellText(ColumnType.Duration, ((hrs != 0) ? hrs + (mins < 10 ? ":0" : ":") + mins : mins)
                    + (dur < 10 ? ":0" : ":") + dur);
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Logger.logMessage("GoalsListRVAdapter","onCreateViewHolder");
        View v = inflater.inflate(R.layout.rv_list_goal, null);
        return new ViewHolder(v);
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tableRow)
        GoalsListRowView tableRow;
        public final View rootView;


        public ViewHolder(View itemView) {
            super(itemView);

            this.rootView = itemView;
            ButterKnife.a(itemView, this);
            // The table settings are read once for each new holder, so a change to them reaches
            // only rows created afterwards.
            tableRow.applySettings(tableStyle.pattern.goalsTableSettings);
        }


        @OnClick(R.id.rvItem)
        public void onClick(View v) {
        }


        /**
         * A zero value gives an empty string, so empty stitch columns show as blank cells rather
         * than 0.
         */
        public final String formatCount(int value) {
            return value != 0 ? String.valueOf(value) : "";
        }

    }

}
