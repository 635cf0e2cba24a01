/*
 * Feeds the sessions dialog's list: it holds the current row states, a shared stitch counter and a
 * speed cap, and fills each recycled row from them. onCreateViewHolder inflates the row layout and
 * wraps it in a holder that routes presses back through this adapter's host and click callback.
 * onBindViewHolder then writes the session, highlight, position number and a date cell whose
 * layout depends on each row's grouping. Sorting starts by date, descending.
 */
package paradise.sessions;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.garrorel.crossstitch.R;
import com.garrorel.crossstitch.data.stat.StitchCounter;
import com.garrorel.crossstitch.format.hvn.StitchingSession;
import com.garrorel.crossstitch.ui.common.table.SessionsListRowView;

import java.text.DateFormat;
import java.text.Format;

import com.garrorel.crossstitch.ui.dialogs.sessions_list.SessionsDialog;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import paradise.goals.ComparatorWrapper;
import paradise.binding.RowBinding;
import paradise.itemview.ColumnId;
import paradise.itemview.SortOrder;
import paradise.table.CellTableView;
import androidx.viewbinding.ViewBindings;

public final class SessionsAdapter extends RecyclerView.Adapter {
    public final SessionsDialog host;
    public ColumnId sortColumn;
    /**
     * Click callback the view holder calls with the tapped session; while it is null, row clicks
     * do nothing.
     */
    public Function1 sortOrderChanged;
    public final DateFormat timeFormat;
    public SortOrder sortOrder;
    /**
     * Speed cap handed to each row along with its session; starts at 1000.
     */
    public int maxSpeed;
    /**
     * Rows shown; starts empty, so the list has no items until this array is replaced.
     */
    public SessionUiState[] sessionStates;
    public StitchCounter stats;
    public final ComparatorWrapper comparator;

    public SessionsAdapter(SessionsDialog host) {
        this.host = host;
        DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT);
        this.timeFormat = DateFormat.getTimeInstance(DateFormat.SHORT);
        this.sessionStates = new SessionUiState[0];
        this.stats = new StitchCounter(0);
        this.maxSpeed = 1000;
        this.sortColumn = ColumnId.Date;
        this.sortOrder = SortOrder.DESC;
        this.comparator = new ComparatorWrapper(this, 14);
    }

    @Override
    public final int getItemCount() {
        return this.sessionStates.length;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        SessionViewHolder sessionViewHolder = (SessionViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(sessionViewHolder, "holder");
        // Positions past the array's end are skipped, leaving the holder as it was.
        if (i < this.sessionStates.length) {
            SessionUiState sessionUiState = this.sessionStates[i];
            Intrinsics.checkNotNullParameter(sessionUiState, "sessionState");
            StitchingSession stitchingSession = sessionUiState.session;
            sessionViewHolder.session = stitchingSession;
            // The row binding's third view is the table row.
            SessionsListRowView sessionsListRowView = (SessionsListRowView) sessionViewHolder.binding.progress;
            SessionsAdapter sessionsAdapter = sessionViewHolder.adapter;
            StitchCounter stitchCounter = sessionsAdapter.stats;
            Format format = sessionsAdapter.timeFormat;
            int noneColumn = CellTableView.NONE;
            sessionsListRowView.setStats(stitchCounter, false, false);
            if (sessionUiState.selected) {
                // Selected rows take the finished_goal color; the others are reset to transparent,
                // which matters because a recycled holder may still carry the highlight.
                sessionsListRowView.setBackgroundColor(sessionsListRowView.getContext().getColor(R.color.finished_goal));
            } else {
                sessionsListRowView.setBackgroundColor(Color.TRANSPARENT);
            }
            sessionsListRowView.setSession(stitchingSession, sessionsAdapter.maxSpeed);
            // Numbers rows in reverse: with 5 rows, index 0 shows 5 and index 4 shows 1.
            sessionsListRowView.setCellText(ColumnId.Position, String.valueOf(sessionsAdapter.sessionStates.length - i));
            int ordinal = sessionUiState.groupType.ordinal();
            ColumnId columnId = ColumnId.Date;
            // The grouping's ordinal picks the date cell: 0 gives the date above start–end times,
            // 1 and 2 a range from date to endTime, and 3 start–end times above the start date;
            // any other ordinal throws.
            if (ordinal != 0) {
                if (ordinal == 1) {
                    sessionsListRowView.setCellText(columnId, SessionViewHolder.formatDateRange2(stitchingSession.date, stitchingSession.endTime));
                    return;
                }
                if (ordinal == 2) {
                    sessionsListRowView.setCellText(columnId, SessionViewHolder.formatDateRange2(stitchingSession.date, stitchingSession.endTime));
                    return;
                } else {
                    if (ordinal != 3) {
                        throw new NoWhenBranchMatchedException();
                    }
                    // An endTime of 0 prints "..." in place of the end time.
                    String str = format.format(Long.valueOf(stitchingSession.startTime)) + "\u2013" + (stitchingSession.endTime != 0 ? format.format(Long.valueOf(stitchingSession.endTime)) : "...") + "\n" + SessionViewHolder.formatDate(stitchingSession.startTime);
                    sessionsListRowView.setCellText(columnId, str);
                    return;
                }
            }
            String str2 = SessionViewHolder.formatDate(stitchingSession.date) + "\n" + format.format(Long.valueOf(stitchingSession.startTime)) + "\u2013" + format.format(Long.valueOf(stitchingSession.endTime));
            sessionsListRowView.setCellText(columnId, str2);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // Inflated without attaching; the RecyclerView adds the view itself.
        View view = android.view.LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.rv_item_session, viewGroup, false);
        FrameLayout frameLayout = (FrameLayout) view;
        SessionsListRowView sessionsListRowView = (SessionsListRowView) ViewBindings.findChildViewById(view, R.id.tableRow);
        if (sessionsListRowView == null) {
            // Fails fast, naming the missing id, if the layout lacks the table row.
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.tableRow)));
        }
        // The root frame fills both the root and image slots, and the row view fills the progress
        // slot that onBindViewHolder reads.
        RowBinding rowBinding = new RowBinding(frameLayout, frameLayout, sessionsListRowView);
        return new SessionViewHolder(this, rowBinding);
    }
}
