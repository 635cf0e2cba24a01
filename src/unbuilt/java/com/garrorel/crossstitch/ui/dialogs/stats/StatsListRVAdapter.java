/*
 * Feeds a RecyclerView table with the valid stitching sessions from the app-wide history, followed
 * by an average row and a total row. loadSessions filters the history into an array, sorts it
 * twice, and hands the summing of totals and averages to a background executor. onBindViewHolder
 * picks what a row shows from its adapter position: indexes below sessions.length show one
 * session, sessions.length shows averageSession and sessions.length + 1 shows totalSession.
 * Tapping any row except the total row stores its index in selectedRow and rebinds every row, so
 * only the tapped row carries the highlight.
 */
package com.garrorel.crossstitch.ui.dialogs.stats;

import sorting.SortOrder;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import statistics.SessionStats;

import logging.Logger;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garrorel.crossstitch.R;
import com.garrorel.crossstitch.format.hvn.StitchingSession;
import com.garrorel.crossstitch.ui.common.table.SessionsListRowView;

import app.App;

import sessionlist.NotifyRunnable;
import sessionlist.SessionComparator;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

import executors.AppExecutors;

import model.Pattern;

public final class StatsListRVAdapter extends RecyclerView.Adapter
{
  public final LayoutInflater inflater;
  public final Context        context;
  /**
   * Read once at construction; both the history and the pattern whose columns the rows use come
   * from this instance.
   */
  public final App            sessionData = App.instance;

  public final DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT);
  /**
   * Replaced by loadSessions, which the constructor calls, so the array is already filled before
   * the first layout.
   */
  public StitchingSession[] sessions  = new StitchingSession[0];
  public StitchingSession   totalSession = new StitchingSession();
  public StitchingSession   averageSession = new StitchingSession();
  /**
   * A value of -1 marks no selection, because bound positions are never negative.
   */
  public int                selectedRow        = -1;
  public SortOrder sortOrder = SortOrder.Date;
  /**
   * Passed to StitchingSession.sort on every load; the value 2 is used as it stands.
   */
  public int                defaultSortMode    = 2;
  public int                sortMode           = defaultSortMode;
  /**
   * Bound to the main looper, so work posted from the background executor runs on the UI thread.
   */
  public final Handler mainHandler = new Handler(Looper.getMainLooper());

  /**
   * Keeps at most one decimal, so 2.46 becomes "2.5" and 3.0 becomes "3".
   */
  public final DecimalFormat decimalFormat = new DecimalFormat("0.#");

  public StatsListRVAdapter(Context context)
  {
    this.context = context;
    this.inflater = LayoutInflater.from(context);
    loadSessions();
  }

  public class ViewHolder extends RecyclerView.ViewHolder
  {
    @BindView(R.id.tableRow)
    SessionsListRowView tableRow;

    /**
     * Set on every bind and read by onClick to tell the total row from the others.
     */
    public int position;

    public ViewHolder(View itemView)
    {
      super(itemView);
      ButterKnife.a(itemView, this);
      Pattern pattern = sessionData.pattern;
      // Needs sessionData.pattern to be non-null whenever a holder is created.
      tableRow.setColumns(pattern.sessionColumns);
    }

    public final String formatCount(int val)
    {
      // Zero gives null instead of "0", so empty counts leave no digit in the cell.
      return val == 0 ? null : String.valueOf(val);
    }

    public final String formatDecimal(float val)
    {
      // Anything within 0.01 of zero, for example 0.005, gives null; larger values go through the
      // one-decimal format.
      return (Math.abs(val) > 0.01) ? decimalFormat.format(val) : null;
    }

    @OnClick(R.id.rvItem)
    public void onClick(View view)
    {
      // The total row, at index sessions.length + 1, cannot be selected, while the average row and
      // the session rows can.
      if (position != (StatsListRVAdapter.this.sessions.length + 1)) {
        selectedRow = position;
        // A full rebind is needed because the previously selected row must also lose its highlight
        // colour.
        notifyDataSetChanged();
      }
    }
  }

  //region Utility
  public static final String formatDuration(long duration)
  {
    // Takes seconds. For example, 3725 gives hours 1, remain 125, minutes 2 and seconds 5, which
    // prints as "1:02:05".
    long hours = duration / 3600;
    long remain = duration - hours * 3600;
    long minutes = remain / 60;
    // Equal to remain % 60, because 3600 is a multiple of 60.
    long seconds = duration % 60;

    // Hours appear only when non-zero, and minutes are padded only after hours, so 125 gives
    // "2:05" and 3725 gives "1:02:05".
    return (hours != 0 ? hours + (minutes < 10 ? ":0" : ":") + minutes : minutes) + (seconds < 10 ? ":0" : ":") + seconds;
  }
  //endregion

  //region Sort
  public final void loadSessions()
  {
    Logger.log(Log.INFO, "SessionsListRVAdapter", "loadSessions");

    ArrayList<StitchingSession> list = new ArrayList<>();
    for (StitchingSession session : sessionData.history.sessions) {
      // Only sessions whose isValid() returns true are listed, counted in the total and used for
      // the average.
      if (session.isValid())
        list.add(session);
    }

    this.sessions = new StitchingSession[list.size()];
    for (int i = 0; i < sessions.length; i++) {
      sessions[i] = list.get(i);
    }

    // Orders the array by sortMode first; sortList then sorts it again.
    sessions = StitchingSession.sort(sessions, sortMode);

    // Arrays.sort on objects is stable, so sessions the comparator treats as equal keep the order
    // StitchingSession.sort gave them.
    sortList();

    // Totals are summed off the main thread, and the notify is posted back to the main looper.
    // Until it runs, totalSession and averageSession can be empty or from the previous load.
    AppExecutors.background.submit(new Runnable() {
      @Override
      public void run()
      {
        // Runs after the array has been filled and sorted, so the sums cover exactly the sessions
        // on display.
        updateTotal();
        mainHandler.post(new NotifyRunnable(StatsListRVAdapter.this));
      }
    });
  }

  private void sortList()
  {
    Logger.debug("SessionsListRVAdapter", "sortList");
    // The comparator is built from this adapter, so it can read the adapter's sort settings.
    Arrays.sort(sessions, new SessionComparator(this));
  }

  private void updateTotal()
  {
    Logger.debug("SessionsListRVAdapter", "updateTotal");

    // New objects on every run, so sums never build on the figures of an earlier load.
    totalSession = new StitchingSession();
    averageSession = new StitchingSession();
    totalSession.date = 0;
    averageSession.date = 0;

    for (int i = 0; i < sessions.length; i++) {
      totalSession.fullStitches += sessions[i].fullStitches;
      totalSession.halfStitches += sessions[i].halfStitches;
      totalSession.backStitches += sessions[i].backStitches;
      totalSession.backStitchLength += sessions[i].backStitchLength;
      totalSession.frenchKnots += sessions[i].frenchKnots;
      totalSession.petites += sessions[i].petites;
      totalSession.quarters += sessions[i].quarters;
      totalSession.specialStitches += sessions[i].specialStitches;
      totalSession.beads += sessions[i].beads;
      totalSession.splits += sessions[i].splits;
      totalSession.diagonals += sessions[i].diagonals;
      // Duration is summed through getDuration() rather than read from a field, and each row
      // formats it later through getDuration() again.
      totalSession.duration += sessions[i].getDuration();
    }

    // Guards against division by zero: with no sessions the average fields stay as a fresh
    // StitchingSession left them.
    if (sessions.length > 0) {
      averageSession.fullStitches = totalSession.fullStitches / sessions.length;
      averageSession.halfStitches = totalSession.halfStitches / sessions.length;
      averageSession.backStitches = totalSession.backStitches / sessions.length;
      averageSession.backStitchLength = totalSession.backStitchLength / sessions.length;
      averageSession.frenchKnots = totalSession.frenchKnots / sessions.length;
      averageSession.petites = totalSession.petites / sessions.length;
      averageSession.quarters = totalSession.quarters / sessions.length;
      averageSession.specialStitches = totalSession.specialStitches / sessions.length;
      averageSession.beads = totalSession.beads / sessions.length;
      averageSession.splits += totalSession.splits / sessions.length;
      averageSession.diagonals += totalSession.diagonals / sessions.length;
      averageSession.duration = totalSession.duration / sessions.length;
    }

  }

  //endregion

  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
  {
    Logger.debug("SessionsListRVAdapter", "onCreateViewHolder");
    View view = inflater.inflate(R.layout.rv_item_session, null);
    return new ViewHolder(view);
  }

  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder baseHolder, int position)
  {
    ViewHolder holder = (ViewHolder)baseHolder;

    // Indexes below sessions.length are session rows; the rest are the average and total footers.
    if (position < sessions.length) {
      StitchingSession session = sessions[position];
      holder.position = position;

      // Stripes alternate by index: even rows are transparent and odd rows use cell_highlight.
      if (position % 2 == 0)
        holder.tableRow.setBackgroundColor(Color.TRANSPARENT);
      else
        holder.tableRow.setBackgroundColor(context.getColor(R.color.cell_highlight));

      // Set after the stripe so the selection colour replaces it.
      if (position == selectedRow)
        holder.tableRow.setBackgroundColor(context.getColor(R.color.total_highlight));

      // A one-based row number, so formatCount never gets zero here.
      holder.tableRow.setValue(SortOrder.Position, holder.formatCount(position + 1));
      holder.tableRow.setValue(SortOrder.Date, dateFormat.format(new Date(session.date)));
      holder.tableRow.setValue(SortOrder.FullStitch, holder.formatCount(session.fullStitches));
      holder.tableRow.setValue(SortOrder.HalfStitch, holder.formatCount(session.halfStitches));
      holder.tableRow.setValue(SortOrder.BackStitch, holder.formatCount(session.backStitches));
      holder.tableRow.setValue(SortOrder.BackStitchLength, holder.formatDecimal(session.backStitchLength));
      holder.tableRow.setValue(SortOrder.FrenchKnot, holder.formatCount(session.frenchKnots));
      holder.tableRow.setValue(SortOrder.Petite, holder.formatCount(session.petites));
      holder.tableRow.setValue(SortOrder.Split, holder.formatCount(session.splits));
      holder.tableRow.setValue(SortOrder.Quarter, holder.formatCount(session.quarters));
      holder.tableRow.setValue(SortOrder.Diagonal, holder.formatCount(session.diagonals));
      holder.tableRow.setValue(SortOrder.Special, holder.formatCount(session.specialStitches));
      holder.tableRow.setValue(SortOrder.Bead, holder.formatCount(session.beads));
      holder.tableRow.setValue(SortOrder.Split, holder.formatCount(session.splits));
      holder.tableRow.setValue(SortOrder.Diagonal, holder.formatCount(session.diagonals));
      holder.tableRow.setValue(SortOrder.Marathon, holder.formatCount(Math.round(SessionStats.value(session))));
      // Divides by 1000 to turn getDuration() into the seconds that formatDuration expects.
      holder.tableRow.setValue(SortOrder.Duration, formatDuration(session.getDuration() / 1000));
      // Stitch value per hour: a value of 300 over 1,800,000 gives 0.5 hours, so the cell shows
      // 600. This bypasses formatCount, so a zero prints as "0".
      holder.tableRow.setValue(SortOrder.Speed, String.valueOf(Math.round(SessionStats.value(session) / ((session.getDuration() / 1000f / 60f / 60f)))));
    } else {
      // Footer rows also record their position, so onClick can recognise the total row.
      holder.position = position;
      if (position == sessions.length) {
        // The average row follows the same stripe parity as the session rows above it.
        if (position % 2 == 0)
          holder.tableRow.setBackgroundColor(Color.TRANSPARENT);
        else
          holder.tableRow.setBackgroundColor(context.getColor(R.color.cell_highlight));

        holder.tableRow.setValue(SortOrder.Position, null);
        // The Date column holds the row label instead of a date.
        holder.tableRow.setValue(SortOrder.Date, context.getString(R.string.average));
        holder.tableRow.setValue(SortOrder.FullStitch, holder.formatCount(averageSession.fullStitches));
        holder.tableRow.setValue(SortOrder.HalfStitch, holder.formatCount(averageSession.halfStitches));
        holder.tableRow.setValue(SortOrder.BackStitch, holder.formatCount(averageSession.backStitches));
        holder.tableRow.setValue(SortOrder.BackStitchLength, holder.formatDecimal(averageSession.backStitchLength));
        holder.tableRow.setValue(SortOrder.FrenchKnot, holder.formatCount(averageSession.frenchKnots));
        holder.tableRow.setValue(SortOrder.Petite, holder.formatCount(averageSession.petites));
        holder.tableRow.setValue(SortOrder.Quarter, holder.formatCount(averageSession.quarters));
        holder.tableRow.setValue(SortOrder.Special, holder.formatCount(averageSession.specialStitches));
        holder.tableRow.setValue(SortOrder.Bead, holder.formatCount(averageSession.beads));
        holder.tableRow.setValue(SortOrder.Split, holder.formatCount(averageSession.splits));
        holder.tableRow.setValue(SortOrder.Diagonal, holder.formatCount(averageSession.diagonals));
        holder.tableRow.setValue(SortOrder.Marathon, holder.formatCount(Math.round(SessionStats.value(averageSession))));
        holder.tableRow.setValue(SortOrder.Duration, formatDuration(averageSession.getDuration() / 1000));
        holder.tableRow.setValue(SortOrder.Speed, String.valueOf(Math.round(SessionStats.value(averageSession) / ((averageSession.getDuration() / 1000f / 60f / 60f)))));
      }
      if (position == sessions.length + 1) {
        // Always shows the highlight colour used for a selected row, whatever the selection.
        holder.tableRow.setBackgroundColor(context.getColor(R.color.total_highlight));

        holder.tableRow.setValue(SortOrder.Position, null);
        // The label is formatted with the number of listed sessions.
        holder.tableRow.setValue(SortOrder.Date, context.getString(R.string.total, sessions.length));
        holder.tableRow.setValue(SortOrder.FullStitch, holder.formatCount(totalSession.fullStitches));
        holder.tableRow.setValue(SortOrder.HalfStitch, holder.formatCount(totalSession.halfStitches));
        holder.tableRow.setValue(SortOrder.BackStitch, holder.formatCount(totalSession.backStitches));
        holder.tableRow.setValue(SortOrder.BackStitchLength, holder.formatDecimal(totalSession.backStitchLength));
        holder.tableRow.setValue(SortOrder.FrenchKnot, holder.formatCount(totalSession.frenchKnots));
        holder.tableRow.setValue(SortOrder.Petite, holder.formatCount(totalSession.petites));
        holder.tableRow.setValue(SortOrder.Split, holder.formatCount(totalSession.splits));
        holder.tableRow.setValue(SortOrder.Quarter, holder.formatCount(totalSession.quarters));
        holder.tableRow.setValue(SortOrder.Diagonal, holder.formatCount(totalSession.diagonals));
        holder.tableRow.setValue(SortOrder.Special, holder.formatCount(totalSession.specialStitches));
        holder.tableRow.setValue(SortOrder.Bead, holder.formatCount(totalSession.beads));
        holder.tableRow.setValue(SortOrder.Split, holder.formatCount(totalSession.splits));
        holder.tableRow.setValue(SortOrder.Diagonal, holder.formatCount(totalSession.diagonals));
        holder.tableRow.setValue(SortOrder.Marathon, holder.formatCount(Math.round(SessionStats.value(totalSession))));
        holder.tableRow.setValue(SortOrder.Duration, formatDuration(totalSession.getDuration() / 1000));
        holder.tableRow.setValue(SortOrder.Speed, String.valueOf(Math.round(SessionStats.value(totalSession) / ((totalSession.getDuration() / 1000f / 60f / 60f)))));
      }
    }
  }

  @Override
  public final int getItemCount()
  {
    // sessions plus the average and total rows
    return sessions.length + 1 + 1;
  }
}
