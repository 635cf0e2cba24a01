/*
 * A RecyclerView adapter that shows one table row for each goal in goals. onCreateViewHolder
 * inflates the row layout and wraps it in a GoalViewHolder. onBindViewHolder fills every column
 * cell from the goal, using the adapter's counter, dateFormat and listener, which must be set
 * before the first bind. The header click handler writes sortColumn and sortOrder and replaces
 * goals, and the sorting comparator reads the same two fields.
 */
package paradise.goals;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.garrorel.crossstitch.R;
import com.garrorel.crossstitch.data.stat.StitchCounter;
import com.garrorel.crossstitch.format.hvn.Goal;
import com.garrorel.crossstitch.ui.common.table.GoalsListRowView;

import java.text.DateFormat;
import java.util.Date;
import java.util.List;

import android.view.LayoutInflater;
import paradise.binding.RowBinding;
import kotlin.jvm.internal.Intrinsics;
import paradise.itemview.ColumnId;
import paradise.itemview.SortOrder;
import androidx.viewbinding.ViewBindings;
import paradise.table.CellTableView;

public final class GoalsListAdapter extends RecyclerView.Adapter {

    /**
     * Invoked with the bound goal when a row's clickable area is tapped.
     */
    public GoalsListActions listener;
    public DateFormat dateFormat;
    /**
     * An untyped list of Goal; sorting replaces the reference rather than changing the list in
     * place.
     */
    public List goals;
    public StitchCounter counter;
    public ColumnId sortColumn;
    public SortOrder sortOrder;


    @Override
    public final int getItemCount() {
        return this.goals.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        GoalViewHolder goalViewHolder = (GoalViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(goalViewHolder, "holder");
        Goal goal = (Goal) this.goals.get(i);
        Context context = goalViewHolder.context;
        Intrinsics.checkNotNullParameter(goal, "goal");
        goalViewHolder.goal = goal;
        RowBinding rowBinding = goalViewHolder.binding;
        GoalsListAdapter goalsListAdapter = goalViewHolder.adapter;
        GoalsListRowView goalsListRowView = (GoalsListRowView) rowBinding.progress;
        StitchCounter counter = goalsListAdapter.counter;
        DateFormat dateFormat = goalsListAdapter.dateFormat;
        goalsListRowView.configure(counter, false, false);
        // An endTime of 0 marks an unfinished goal.
        if (goal.endTime != 0) {
            // finished goals get the highlight colour at low alpha
            int backgroundColor = (context.getColor(R.color.finished_goal) & 0xFFFFFF) + 0x20000000;
            goalsListRowView.setBackgroundColor(backgroundColor);
        } else {
            // Transparent is set explicitly so a recycled row does not keep the highlight from a
            // finished goal.
            goalsListRowView.setBackgroundColor(0);
        }
        // Positions count down in display order: with 5 goals, row 0 shows "5" and row 4 shows
        // "1", so rows are renumbered after every sort.
        String v = GoalViewHolder.formatCount(goalsListAdapter.goals.size() - i);
        goalsListRowView.setCellText(ColumnId.Position, v);
        goalsListRowView.setCellText(ColumnId.Name, goal.name);
        String v2;
        // A limit of zero or less shows the no-limit text instead of a number.
        if (goal.stitchesLimit > 0) {
            v2 = String.valueOf(goal.stitchesLimit);
        } else {
            v2 = context.getString(R.string.goal_no_limits);
            Intrinsics.checkNotNullExpressionValue(v2, "getString(...)");
        }
        goalsListRowView.setCellText(ColumnId.Limit, v2);
        String v3 = String.valueOf(goal.totalStitches());
        goalsListRowView.setCellText(ColumnId.Completed, v3);
        // startTime is read as epoch milliseconds.
        String startStr = dateFormat.format(new Date(goal.startTime));
        goalsListRowView.setCellText(ColumnId.Start, startStr);
        String finishStr;
        if (goal.endTime != 0) {
            finishStr = dateFormat.format(new Date(goal.endTime));
        } else {
            finishStr = " ";
        }
        goalsListRowView.setCellText(ColumnId.Finish, finishStr);
        String v125 = GoalViewHolder.formatCount(goal.fullStitches);
        goalsListRowView.setCellText(ColumnId.FullStitch, v125);
        String v22 = GoalViewHolder.formatCount(goal.halfStitches);
        goalsListRowView.setCellText(ColumnId.HalfStitch, v22);
        String v23 = GoalViewHolder.formatCount(goal.backStitchCount);
        goalsListRowView.setCellText(ColumnId.BackStitch, v23);
        String v424 = GoalViewHolder.formatCount(goal.frenchKnotCount);
        goalsListRowView.setCellText(ColumnId.FrenchKnot, v424);
        String v5 = GoalViewHolder.formatCount(goal.petitStitches);
        goalsListRowView.setCellText(ColumnId.Petite, v5);
        String v6 = GoalViewHolder.formatCount(goal.quarterStitches);
        goalsListRowView.setCellText(ColumnId.Quarter, v6);
        String v7 = GoalViewHolder.formatCount(goal.specialCount);
        goalsListRowView.setCellText(ColumnId.Special, v7);
        String v8 = GoalViewHolder.formatCount(goal.beadCount);
        goalsListRowView.setCellText(ColumnId.Bead, v8);
        // Active goals show "-" and return early; every other cell has already been filled by this
        // point.
        if (goal.isActive()) {
            goalsListRowView.setCellText(ColumnId.Duration, "-");
            return;
        }
        long j = 3600;
        long j2 = 60;
        // Converts milliseconds to an h:mm:ss text. For example, 3,725,000 ms gives 3725 s, so
        // h=1, minP=2 and secP=5, which shows "1:02:05". With no hours, 125 s shows "2:05", and
        // minutes are not padded.
        long seconds = goal.getDuration() / 1000;
        long h = seconds / j;
        long minP = (seconds - (h * j)) / j2;
        long secP = seconds % j2;
        Object hStr;
        if (h != 0) {
            String hStr2 = h + (minP < 10 ? ":0" : ":") + minP;
            hStr = hStr2;
        } else {
            hStr = minP;
        }
        String secPref;
        if (secP < 10) {
            secPref = ":0";
        } else {
            secPref = ":";
        }
        String duration = hStr + secPref + secP;
        goalsListRowView.setCellText(ColumnId.Duration, duration);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.rv_list_goal, viewGroup, false);
        FrameLayout frameLayout = (FrameLayout) inflate;
        GoalsListRowView goalsListRowView = (GoalsListRowView) ViewBindings.findChildViewById(inflate, R.id.tableRow);
        if (goalsListRowView == null) {
            // Fails at once with the resource name if the inflated layout has no tableRow child.
            throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(R.id.tableRow)));
        }
        RowBinding rowBinding = new RowBinding(frameLayout, frameLayout, goalsListRowView);
        return new GoalViewHolder(this, rowBinding);
    }
}
