/*
 * Shows the pattern's stitching sessions as a table in a RecyclerView, with one row per session or
 * per merged period, followed by a totals row. loadSessions reads the sessions from PatternHolder,
 * keeps those with stitches, groups them, sorts them and sums them, in that order. The setters
 * change the grouping, sort key or selection and refresh the list. ViewHolder fills each row from
 * the shared sessions array and totalSession, and timeToStr formats durations.
 */
package com.garrorel.crossstitch.ui.adapters;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garrorel.crossstitch.R;
import com.garrorel.crossstitch.format.hvn.StitchingSession;

import paradise.pattern2.PatternHolder;
import paradise.util.StorageHelper;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class SessionsListRVAdapter extends RecyclerView.Adapter<SessionsListRVAdapter.ViewHolder> {

    private static final String TAG = "SessionsListRVAdapter";
    private final Context context;
    private LayoutInflater inflater;

    DateFormat dateFormat = SimpleDateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT);

    /**
     * Starts empty so that getItemCount is 1 (the totals row alone) before loadSessions runs.
     */
    StitchingSession[] sessions = new StitchingSession[0];

    /**
     * Rebuilt by every updateTotal, so it always matches the current sessions array.
     */
    StitchingSession totalSession;

    /**
     * Adapter position of the highlighted row; -1 matches no row.
     */
    private int selectedId = -1;

    SortTypes sortType = SortTypes.DATE;
    SortTypes sortOrder = SortTypes.DESC;
    GroupTypes groupType = GroupTypes.BY_DAYS;
    /**
     * Bound to the main looper, so work posted from updateTotal runs on the UI thread.
     */
    Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Keeps at most one decimal place, so 2.5 prints as "2.5" and 3.0 as "3".
     */
    DecimalFormat decimalFormat = new DecimalFormat("0.#");

    public SessionsListRVAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        loadSessions();
    }

    /**
     * Grouping runs before sorting because groupByPeriod replaces the array, and totals are summed
     * last from the grouped sessions.
     */
    private void loadSessions() {
        StorageHelper.logInfo(TAG, "loadSessions");
        ArrayList<StitchingSession> list = new ArrayList<>();
        // Sessions without stitches are dropped here, so they count neither as rows nor in the
        // totals.
        for (StitchingSession session: PatternHolder.pattern.progress.sessions) {
            if (session.hasStitches())
                list.add(session);
        }
        sessions = new StitchingSession[list.size()];
        for (int i = 0; i < sessions.length; i++) {
            sessions[i] = list.get(i);
        }
        groupList();
        sortList();
        updateTotal();


    }

    // Merges sessions that start in the same day, week or month into one entry
    private void groupList() {
        // Sessions starting in the same day, week or month merge into one (NONE keeps them apart).
        sessions = StitchingSession.groupByPeriod(sessions, groupType.ordinal() + 1);
    }

    /**
     * Arrays.sort on objects is stable, so sessions whose keys are equal keep the order they had
     * after grouping.
     */
    private void sortList() {
        StorageHelper.logInfo(TAG, "sortList");
        Arrays.sort(sessions, new Comparator<StitchingSession>() {
            @Override
            public int compare(StitchingSession a, StitchingSession b) {
                // operands are swapped for descending order
                StitchingSession sa = sortOrder == SortTypes.ASC ? a : b;
                StitchingSession sb = sortOrder == SortTypes.ASC ? b : a;

                switch (sortType) {
                    // startTime is compared by hand rather than subtracted, so a long difference
                    // can never overflow into the wrong sign.
                    case DATE: return sa.startTime < sb.startTime ? -1 : (sa.startTime == sb.startTime ? 0 : 1);
                    case TIME: return sa.getDuration() < sb.getDuration() ? -1 : (sa.getDuration() == sb.getDuration() ? 0 : 1);
                    case FULL_STITCH: return Integer.compare(sa.fullStitches, sb.fullStitches);
                    case HALF_STITCH: return Integer.compare(sa.halfStitches, sb.halfStitches);
                    case BACK_STITCH: return Integer.compare(sa.backStitchCount, sb.backStitchCount);
                    case FRENCH_KNOT: return Integer.compare(sa.frenchKnotCount, sb.frenchKnotCount);
                    case PETITE_STITCH: return Integer.compare(sa.petitStitches, sb.petitStitches);
                    case QUARTER_STITCH: return Integer.compare(sa.quarterStitches, sb.quarterStitches);
                    case SPECIAL_STITCH: return Integer.compare(sa.specialCount, sb.specialCount);
                    case BEAD: return Integer.compare(sa.beadCount, sb.beadCount);
                    default: return 0;
                }
            }
        });
    }

    /**
     * Only re-sorts the loaded array; grouping and totals stay as they are, because they don't
     * depend on order.
     */
    public void setSortType(SortTypes sortType) {
        this.sortType = sortType;
        sortList();
        notifyDataSetChanged();
    }

    /**
     * Sums every stitch count and duration of the current sessions into a fresh object, so
     * repeated calls never add onto an old total.
     */
    private void updateTotal() {
        StorageHelper.logInfo(TAG, "updateTotal");
        totalSession = new StitchingSession();
        totalSession.startTime = 0;
        for (int i = 0; i < sessions.length; i++) {
            totalSession.fullStitches += sessions[i].fullStitches;
            totalSession.halfStitches += sessions[i].halfStitches;
            totalSession.backStitchCount += sessions[i].backStitchCount;
            totalSession.frenchKnotCount += sessions[i].frenchKnotCount;
            totalSession.petitStitches += sessions[i].petitStitches;
            totalSession.quarterStitches += sessions[i].quarterStitches;
            totalSession.specialCount += sessions[i].specialCount;
            totalSession.beadCount += sessions[i].beadCount;
            totalSession.totalTime += sessions[i].getDuration();
        }
        // The refresh is posted rather than called directly. When this runs from the constructor,
        // it fires only after construction is done and on the main thread.
        handler.post(new Runnable() {
            @Override
            public void run() {
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        StorageHelper.logInfo(TAG, "onCreateViewHolder");
        // The row is inflated without a parent, so it is not attached here; the RecyclerView
        // attaches it later.
        View v = inflater.inflate(R.layout.rv_item_session, null);
        return new SessionsListRVAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Positions 0 to sessions.length-1 are sessions, and the one extra index is the totals
        // row.
        if (position < sessions.length)
            holder.bindView(sessions[position], position);
        else
            holder.bindTotal(position);
    }

    @Override
    public int getItemCount() {
        // With 3 sessions this returns 4, and position 3 is the totals row.
        return sessions.length + 1; // last item - total
    }

    /**
     * Redraws every row so that the old highlight is cleared as the new one is set.
     */
    public void setSelected(int position) {
        selectedId = position;
        notifyDataSetChanged();
    }

    public SortTypes getSortType() { return sortType; }

    /**
     * Unlike setSortType, this reloads everything from PatternHolder, since grouping changes which
     * entries exist; the refresh comes from the post in updateTotal.
     */
    public void setGroupType(GroupTypes type) {
        this.groupType = type;
        loadSessions();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.selected) View selected;
        @BindView(R.id.tvPos) TextView tvPos;
        @BindView(R.id.tvDate) TextView tvTime;
        @BindView(R.id.tv1) TextView tv1;
        @BindView(R.id.tv2) TextView tv2;
        @BindView(R.id.tv3) TextView tv3;
        @BindView(R.id.tv4) TextView tv4;
        @BindView(R.id.tv5) TextView tv5;
        @BindView(R.id.tv6) TextView tv6;
        @BindView(R.id.tv7) TextView tv7;
        @BindView(R.id.tv8) TextView tv8;
        @BindView(R.id.tvDuration) TextView tvDuration;
        @BindView(R.id.tv9) TextView tv9;
        /**
         * Set by bindView and read by onClick to know which row was tapped.
         */
        int position;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindView(StitchingSession session, int position) {
            this.position = position;

            // Alternate rows get a faint translucent white stripe, and even rows stay transparent.
            if ((position % 2) == 0)
                selected.setBackgroundColor(0);
            else
                selected.setBackgroundColor(0x10FFFFFF);

            // Applied after the stripe, so the selection highlight replaces it.
            if (position == selectedId)
                selected.setBackgroundColor(0x33FFFFFF);

            // Shows a 1-based row number, so position 0 reads "1".
            setValue(tvPos, position + 1);

            tvTime.setText(dateFormat.format(new Date(session.startTime)));

            setValue(tv1, session.fullStitches);
            setValue(tv2, session.halfStitches);
            setValue(tv3, session.backStitchCount);
            setValue(tv4, session.frenchKnotCount);
            setValue(tv5, session.petitStitches);
            setValue(tv6, session.quarterStitches);
            setValue(tv7, session.specialCount);
            setValue(tv8, session.beadCount);

            // Duration is divided by 1000 to pass seconds to timeToStr.
            tvDuration.setText(timeToStr(session.getDuration() / 1000));
            // Stitches per hour: 600 stitches over 1,800,000 ms gives 0.5 h and so 1200. The
            // divisor is a float, so a zero duration gives a float result instead of throwing.
            tv9.setText(String.valueOf(Math.round(session.totalStitches() / (session.getDuration() / 1000f / 60 / 60))));
        }

        /**
         * A zero count leaves the cell blank rather than showing "0".
         */
        private void setValue(TextView tv, int value) {
            tv.setText(value != 0 ? String.valueOf(value) : "");
        }

        /**
         * Always uses the highlight colour, so the totals row stands out whatever row is selected.
         */
        public void bindTotal(int position) {
            selected.setBackgroundColor(0x33FFFFFF);

            tvPos.setText("");
            tvTime.setText(R.string.total);
            setValue(tv1, totalSession.fullStitches);
            setValue(tv2, totalSession.halfStitches);
            setValue(tv3, totalSession.backStitchCount);
            setValue(tv4, totalSession.frenchKnotCount);
            setValue(tv5, totalSession.petitStitches);
            setValue(tv6, totalSession.quarterStitches);
            setValue(tv7, totalSession.specialCount);
            setValue(tv8, totalSession.beadCount);

            tvDuration.setText(timeToStr(totalSession.getDuration() / 1000));
            tv9.setText(String.valueOf(Math.round(totalSession.totalStitches() /
                    (totalSession.getDuration() / 1000f / 60 / 60))));
        }

        @OnClick(R.id.rvItem)
        public void onClick(View view) {
            // Taps are ignored when the stored position is the last index, which is the totals
            // row.
            if (position != getItemCount() - 1)
                setSelected(position);
        }

    }

    // Formats a number of seconds as [h:]mm:ss
    public static final String timeToStr(long m) {
        // The local named sec holds whole minutes, not seconds. After the first subtraction m is
        // the remainder below one hour, and after the second it is the seconds.
        long h = m / 60 / 60;
        m -= h * 60 * 60;
        long sec = m / 60;
        m -= sec * 60;
        // 3725 gives h=1, minutes 2 and seconds 5, so "1:02:05". 125 gives h=0, and the minutes
        // are not padded, so "2:05".
        return (h != 0 ? (h + (sec < 10 ? ":0" : ":") + sec) : sec) + (m < 10 ? ":0" : ":") + m;
    }
}
