/*
 * Backs a RecyclerView table of stitching-session statistics: one row per valid session from the
 * app history, then an average row and a total row. loadSessions filters, groups and sorts the
 * sessions on the calling thread. It then computes total and average on a background executor and
 * hands them to the main thread through mainHandler before a refresh is posted. onBindViewHolder
 * picks the row kind by position and fills every column of a SessionsListRowView, while ViewHolder
 * clicks record selectedRow and rebind the list.
 */
package com.garrorel.crossstitch.ui.adapters;

import logging.Logger;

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

import metrics.SessionMetrics;

import com.garrorel.crossstitch.R;
import com.garrorel.crossstitch.format.hvn.StitchingSession;
import com.garrorel.crossstitch.ui.table.SessionsListRowView;

import sessionlist.ListRefresher;
import sessionlist.SessionComparator;

import executors.AppExecutors;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

import pattern.Pattern;

import columns.ColumnType;

import app.AppContext;

public final class StatsListRVAdapter extends RecyclerView.Adapter
{
    public final LayoutInflater inflater;
    /**
     * Process-wide AppContext instance; its history supplies the sessions and its pattern the
     * display settings applied to each row.
     */
    public final AppContext settings = AppContext.instance;
    public final Context context;
    /**
     * Medium date plus short time, used for each session's timestamp in the Date column.
     */
    public final DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT);
    /**
     * Bound to the main looper so results from the background executor are applied on the UI
     * thread.
     */
    public final Handler mainHandler;
    /**
     * At most one decimal place with no forced trailing zero: 3.0 prints as 3 and 1.5 as 1.5.
     */
    public final DecimalFormat decimalFormat = new DecimalFormat("0.#");

    /**
     * Starts empty so getItemCount is 2 before loadSessions has filled it; total and average hold
     * empty sessions until the background updateTotal posts its results to the main thread.
     */
    public StitchingSession[] sessions = {};
    public StitchingSession total = new StitchingSession(), average = new StitchingSession();
    /**
     * Position of the highlighted session row; -1 matches no position, so nothing starts
     * highlighted.
     */
    public int selectedRow = -1;

    public ColumnType sortColumn = ColumnType.Date;
    public int pageSize = 2;
    /**
     * Passed unchanged to StitchingSession.group when sessions are loaded.
     */
    public int sortKey = 2;


    public StatsListRVAdapter(Context context)
    {
        this.context = context;
        mainHandler = new Handler(Looper.getMainLooper());
        inflater = LayoutInflater.from(context);

        // Runs from the constructor, so the adapter starts with filtered, sorted sessions; total
        // and average follow later from the background task.
        loadSessions();
    }

    public class ViewHolder extends RecyclerView.ViewHolder
    {
        @BindView(R.id.tableRow)
        SessionsListRowView tableRow;
        
        /**
         * Adapter position of the row last bound to this holder; onBindViewHolder sets it for
         * every row kind, and onClick reads it.
         */
        public int position;

        public ViewHolder(View view)
        {
            super(view);
            ButterKnife.a(view, this);

            // Display settings are applied once when the holder is created, not on each bind.
            Pattern pattern = settings.pattern;
            tableRow.applySettings(pattern.displaySettings);
        }

        @OnClick(R.id.rvItem)
        public void onClick(View view) {
            // the last row (total) can't be selected
            if (position != getItemCount() - 1) {
                selectedRow = position;
                notifyDataSetChanged();
            }
        }

        public final String formatValue(float v)
        {
            // Magnitudes up to 0.01 return null instead of a formatted zero: 0.005 gives null and
            // 2.0 gives "2".
            if (Math.abs(v) > 0.01) {
                return decimalFormat.format(v);
            }
            return null;
        }

        public final String formatCount(int c)
        {
            // Zero becomes null rather than "0"; other counts print as plain integers.
            return c != 0 ? String.valueOf(c) : null;
        }
    }

    /**
     * Hours appear only when non-zero, and minutes are zero-padded only after an hour, while
     * seconds are always two digits. 3725 gives h=1, m=(3725-3600)/60=2, s=5, so "1:02:05"; 125
     * gives "2:05".
     */
    public final static String formatDuration(long dur_seconds) {
        long h = dur_seconds / 3600;
        long m = (dur_seconds - h * 3600) / 60;
        long s =  dur_seconds % 60;

        return (h != 0 ? (h + (m < 10 ? ":0" : ":") + m) : (m))
                + (s < 10 ? ":0" : ":") + s;
    }


    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType)
    {
        Logger.print("SessionsListRVAdapter", "onCreateViewHolder");

        // Inflated with no parent view group; the RecyclerView attaches the returned item view
        // itself.
        View itemView = inflater.inflate(R.layout.rv_item_session, null);
        ViewHolder viewHolder = new ViewHolder(itemView);

        return viewHolder;
    }

    @Override
    public final int getItemCount() {
        // Two rows follow the sessions: average at index sessions.length and total at
        // sessions.length + 1.
        return sessions.length + 2;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        ViewHolder viewHolder = (ViewHolder) holder;
        final StitchingSession session;
        // Session rows fall through to the shared binding code below; both summary rows bind
        // completely and return early.
        if (position < sessions.length) {
            session = sessions[position];
        }
        else if (position == sessions.length) {
            viewHolder.position = position;
            // The average row keeps the same alternating stripe as session rows, based on its
            // position's parity.
            viewHolder.tableRow.setBackgroundColor( position % 2 == 0 ? 0 : context.getColor(R.color.cell_highlight));
            viewHolder.tableRow.setColumnText(ColumnType.Position, null);
            viewHolder.tableRow.setColumnText(ColumnType.Date, context.getString(R.string.average));
            viewHolder.tableRow.setColumnText(ColumnType.FullStitch, viewHolder.formatCount(average.fullStitches));
            viewHolder.tableRow.setColumnText(ColumnType.HalfStitch, viewHolder.formatCount(average.halfStitches));
            viewHolder.tableRow.setColumnText(ColumnType.BackStitch, viewHolder.formatCount(average.backStitches));
            viewHolder.tableRow.setColumnText(ColumnType.BackStitchLength, viewHolder.formatValue(average.backStitchLength));
            viewHolder.tableRow.setColumnText(ColumnType.FrenchKnot, viewHolder.formatCount(average.frenchKnots));
            viewHolder.tableRow.setColumnText(ColumnType.Petite, viewHolder.formatCount(average.petites));
            viewHolder.tableRow.setColumnText(ColumnType.Quarter, viewHolder.formatCount(average.quarters));
            viewHolder.tableRow.setColumnText(ColumnType.Special, viewHolder.formatCount(average.specialStitches));
            viewHolder.tableRow.setColumnText(ColumnType.Bead, viewHolder.formatCount(average.beads));
            viewHolder.tableRow.setColumnText(ColumnType.Split, viewHolder.formatCount(average.splits));
            viewHolder.tableRow.setColumnText(ColumnType.Diagonal, viewHolder.formatCount(average.diagonals));

            // Marathon is SessionMetrics.calculate rounded to the nearest whole number and shown
            // via formatCount, so a zero result gives null.
            viewHolder.tableRow.setColumnText(ColumnType.Marathon, viewHolder.formatCount(Math.round(SessionMetrics.calculate(average))));
            viewHolder.tableRow.setColumnText(ColumnType.Duration, formatDuration(average.getDuration() / 1000));

            // Speed divides the metric by duration in hours: getDuration is treated as
            // milliseconds, so 1,800,000 becomes 0.5 h and a metric of 600 gives 1200.
            viewHolder.tableRow.setColumnText(ColumnType.Speed, String.valueOf(Math.round(SessionMetrics.calculate(average) / ((float)average.getDuration() / 1000 / 60 / 60))));
            return;
        }
        else if (position == sessions.length + 1) {
            viewHolder.position = position;
            // The total row always uses total_highlight, the same colour that marks the selected
            // session.
            viewHolder.tableRow.setBackgroundColor( context.getColor(R.color.total_highlight));
            viewHolder.tableRow.setColumnText(ColumnType.Position, null);
            // The total label string is formatted with the number of sessions counted.
            viewHolder.tableRow.setColumnText(ColumnType.Date, context.getString(R.string.total, sessions.length));
            viewHolder.tableRow.setColumnText(ColumnType.FullStitch, viewHolder.formatCount(total.fullStitches));
            viewHolder.tableRow.setColumnText(ColumnType.HalfStitch, viewHolder.formatCount(total.halfStitches));
            viewHolder.tableRow.setColumnText(ColumnType.BackStitch, viewHolder.formatCount(total.backStitches));
            viewHolder.tableRow.setColumnText(ColumnType.BackStitchLength, viewHolder.formatValue(total.backStitchLength));
            viewHolder.tableRow.setColumnText(ColumnType.FrenchKnot, viewHolder.formatCount(total.frenchKnots));
            viewHolder.tableRow.setColumnText(ColumnType.Petite, viewHolder.formatCount(total.petites));
            viewHolder.tableRow.setColumnText(ColumnType.Quarter, viewHolder.formatCount(total.quarters));
            viewHolder.tableRow.setColumnText(ColumnType.Special, viewHolder.formatCount(total.specialStitches));
            viewHolder.tableRow.setColumnText(ColumnType.Bead, viewHolder.formatCount(total.beads));
            viewHolder.tableRow.setColumnText(ColumnType.Split, viewHolder.formatCount(total.splits));
            viewHolder.tableRow.setColumnText(ColumnType.Diagonal, viewHolder.formatCount(total.diagonals));
            viewHolder.tableRow.setColumnText(ColumnType.Marathon, viewHolder.formatCount(Math.round(SessionMetrics.calculate(total))));
            viewHolder.tableRow.setColumnText(ColumnType.Duration, formatDuration(total.getDuration() / 1000));

            viewHolder.tableRow.setColumnText(ColumnType.Speed, String.valueOf(Math.round(SessionMetrics.calculate(total) / ((float)total.getDuration() / 1000 / 60 / 60))));
            return;
        }
        else {
            return;
        }


        viewHolder.position = position;

        // Even positions get colour 0 and odd ones cell_highlight to stripe the table.
        if (position % 2 == 0) {
            viewHolder.tableRow.setBackgroundColor(0);
        }
        else {
            viewHolder.tableRow.setBackgroundColor(context.getColor(R.color.cell_highlight));
        }

        // Checked after striping so the selection colour overrides the stripe.
        if (position == selectedRow) {
            viewHolder.tableRow.setBackgroundColor(context.getColor(R.color.total_highlight));
        }

        // Position column shows a 1-based rank in the current sort order.
        viewHolder.tableRow.setColumnText(ColumnType.Position, viewHolder.formatCount(position + 1));
        // timestamp is taken as epoch milliseconds by java.util.Date.
        viewHolder.tableRow.setColumnText(ColumnType.Date, dateFormat.format(new Date(session.timestamp)));
        viewHolder.tableRow.setColumnText(ColumnType.FullStitch, viewHolder.formatCount(session.fullStitches));
        viewHolder.tableRow.setColumnText(ColumnType.HalfStitch, viewHolder.formatCount(session.halfStitches));
        viewHolder.tableRow.setColumnText(ColumnType.BackStitch, viewHolder.formatCount(session.backStitches));
        viewHolder.tableRow.setColumnText(ColumnType.BackStitchLength, viewHolder.formatValue(session.backStitchLength));
        viewHolder.tableRow.setColumnText(ColumnType.FrenchKnot, viewHolder.formatCount(session.frenchKnots));
        viewHolder.tableRow.setColumnText(ColumnType.Petite, viewHolder.formatCount(session.petites));
        viewHolder.tableRow.setColumnText(ColumnType.Quarter, viewHolder.formatCount(session.quarters));
        viewHolder.tableRow.setColumnText(ColumnType.Special, viewHolder.formatCount(session.specialStitches));
        viewHolder.tableRow.setColumnText(ColumnType.Bead, viewHolder.formatCount(session.beads));
        viewHolder.tableRow.setColumnText(ColumnType.Split, viewHolder.formatCount(session.splits));
        viewHolder.tableRow.setColumnText(ColumnType.Diagonal, viewHolder.formatCount(session.diagonals));
        viewHolder.tableRow.setColumnText(ColumnType.Marathon, viewHolder.formatCount(Math.round(SessionMetrics.calculate(session))));
        viewHolder.tableRow.setColumnText(ColumnType.Duration, formatDuration(session.getDuration() / 1000));
        viewHolder.tableRow.setColumnText(ColumnType.Speed, String.valueOf(Math.round(SessionMetrics.calculate(session) / ((float)session.getDuration() / 1000 / 60 / 60))));
    }


    public final void loadSessions()
    {
        Logger.log(4, "SessionsListRVAdapter", "loadSessions");

        ArrayList<StitchingSession> slist = new ArrayList<>();

        // The history list is cast to ArrayList and read directly; only sessions whose isValid
        // returns true are kept.
        ArrayList<StitchingSession> p_sessions = (ArrayList<StitchingSession>) settings.history.sessions;
        for (int i = 0; i < p_sessions.size(); i++) {
            StitchingSession session = p_sessions.get(i);
            if (session.isValid()) {
                slist.add(session);
            }
        }

        // Copied into an array of exactly the kept size, which group and Arrays.sort then operate
        // on.
        sessions = new StitchingSession[slist.size()];
        for (int i = 0; i < sessions.length; i++) {
            sessions[i] = slist.get(i);
        }

        // Grouping runs before sorting, so sortList orders whatever group returns.
        sessions = StitchingSession.group(sessions, sortKey);
        sortList();

        // sessions is fully replaced before the task is submitted, so updateTotal sums the new,
        // sorted array.
        AppExecutors.executor.submit(new Runnable() {
            @Override
            public void run() {
                updateTotal();

                // updateTotal has already queued its assignment of total and average on this same
                // handler, so the main looper runs that before ListRefresher.
                mainHandler.post(new ListRefresher(StatsListRVAdapter.this));
            }
        });
    }

    private void sortList()
    {
            Logger.print("SessionsListRVAdapter", "sortList");
            // SessionComparator is given the adapter itself rather than a column or key.
            Arrays.sort(sessions, new SessionComparator(this));
    }

    /**
     * Rebuilds both summary rows from the current sessions array and publishes them on the main
     * thread once complete, where the summary rows are bound.
     */
    private void updateTotal()
    {
        Logger.print("SessionsListRVAdapter", "updateTotal");
        // Totals are built in fresh locals and published together, so rows bound in the meantime
        // keep the previous values.
        final StitchingSession total = new StitchingSession();
        final StitchingSession average = new StitchingSession();
        total.timestamp = 0;
        average.timestamp = 0;

        for (int i = 0; i < sessions.length; i++) {
            StitchingSession session = sessions[i];
            total.fullStitches += session.fullStitches;
            total.halfStitches += session.halfStitches;
            total.backStitches += session.backStitches;
            total.backStitchLength += session.backStitchLength;
            total.frenchKnots += session.frenchKnots;
            total.petites += session.petites;
            total.quarters += session.quarters;
            total.specialStitches += session.specialStitches;
            total.beads += session.beads;
            total.splits += session.splits;
            total.diagonals += session.diagonals;
            // Duration is accumulated from getDuration, the same value the rows divide by 1000 for
            // display.
            total.duration += session.getDuration();
        }

        // per-session averages
        if (sessions.length > 0) {
            average.fullStitches = total.fullStitches / sessions.length;
            average.halfStitches = total.halfStitches / sessions.length;
            average.backStitches = total.backStitches / sessions.length;
            average.backStitchLength = total.backStitchLength / sessions.length;
            average.frenchKnots = total.frenchKnots / sessions.length;
            average.petites = total.petites / sessions.length;
            average.quarters = total.quarters / sessions.length;
            average.specialStitches = total.specialStitches / sessions.length;
            average.beads = total.beads / sessions.length;
            average.splits += total.splits / sessions.length;
            average.diagonals += total.diagonals / sessions.length;
            average.duration = total.duration / sessions.length;
        }

        // Posted to the main looper so total and average are swapped only on the thread that binds
        // rows.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                StatsListRVAdapter.this.total = total;
                StatsListRVAdapter.this.average = average;
            }
        });
    }
}
