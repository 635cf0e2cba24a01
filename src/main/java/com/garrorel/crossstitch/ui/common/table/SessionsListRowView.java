/*
 * Builds a data row for the sessions table that mirrors SessionsListHeaderView column for column,
 * then fills it from a StitchingSession. The constructor adds a blank cell under every header key.
 * setStats passes a StitchCounter to the inherited updateStitchStats. setSession writes the
 * counts, the marathon size, the duration as hours:minutes and the speed, then requests a redraw.
 * The decimalFormat field is the only state this class adds, and both number cells in setSession
 * share it.
 */
package com.garrorel.crossstitch.ui.common.table;

import android.content.Context;
import android.util.AttributeSet;

import com.garrorel.crossstitch.data.stat.StitchCounter;
import com.garrorel.crossstitch.format.hvn.StitchingSession;

import java.text.DecimalFormat;

import paradise.itemview.ColumnId;
import paradise.sessions.SessionsViewModel;
import paradise.table.CellTableView;
import paradise.util.AppUtils;

public class SessionsListRowView extends CellTableView {
    /**
     * The pattern "0.#" keeps at most one fractional digit and drops a zero one, so 12.0 prints
     * "12" and 2.46 prints "2.5".
     */
    private final DecimalFormat decimalFormat = new DecimalFormat("0.#");

    public SessionsListRowView(Context context, AttributeSet attrs) {
        super(context, attrs);

        float columnWidth = AppUtils.INSTANCE.dpToPx(70);

        setRowHeight(AppUtils.INSTANCE.dpToPx(50));
        addBlankTextCell(ColumnId.Position, AppUtils.INSTANCE.dpToPx(40));

        // Date starts blank, and setSession does not write it.
        addBlankTextCell(ColumnId.Date, AppUtils.INSTANCE.dpToPx(125));

        addBlankTextCell(ColumnId.FullStitch, columnWidth);
        addBlankTextCell(ColumnId.HalfStitch, columnWidth);
        addBlankTextCell(ColumnId.BackStitch, columnWidth);
        addBlankTextCell(ColumnId.BackStitchLength, columnWidth);
        addBlankTextCell(ColumnId.FrenchKnot, columnWidth);
        addBlankTextCell(ColumnId.Petite, columnWidth);
        addBlankTextCell(ColumnId.Split, columnWidth);
        addBlankTextCell(ColumnId.Quarter, columnWidth);
        addBlankTextCell(ColumnId.Diagonal, columnWidth);
        addBlankTextCell(ColumnId.Special, columnWidth);
        addBlankTextCell(ColumnId.Bead, columnWidth);

        addBlankTextCell(ColumnId.Marathon, columnWidth);
        addBlankTextCell(ColumnId.Duration, AppUtils.INSTANCE.dpToPx(80));
        addBlankTextCell(ColumnId.Speed, columnWidth);
    }

    /** Shows the columns of the stitch kinds the sessions have. */
    public void setStats(StitchCounter counter, boolean editable, boolean hasNotes) {
        updateStitchStats(counter, editable, hasNotes);
    }

    /**
     * Fills the stitch, marathon, duration and speed cells from the session; a speed of maxSpeed
     * stitches an hour or more is not shown. Each back stitch counts one length.
     */
    public void setSession(StitchingSession session, int maxSpeed) {
        setCellText(ColumnId.FullStitch, String.valueOf(session.fullStitches));
        setCellText(ColumnId.HalfStitch, String.valueOf(session.halfStitches));
        setCellText(ColumnId.BackStitch, String.valueOf(session.backStitchCount));
        setCellText(ColumnId.BackStitchLength, String.valueOf(session.backStitchCount));
        setCellText(ColumnId.FrenchKnot, String.valueOf(session.frenchKnotCount));
        setCellText(ColumnId.Petite, String.valueOf(session.petitStitches));
        setCellText(ColumnId.Quarter, String.valueOf(session.quarterStitches));
        setCellText(ColumnId.Special, String.valueOf(session.specialCount));
        setCellText(ColumnId.Bead, String.valueOf(session.beadCount));
        // The result of computeSessionSize goes through the same one-decimal format as speed.
        setCellText(ColumnId.Marathon, decimalFormat.format(SessionsViewModel.computeSessionSize(session)));
        // getDuration is divided by 60,000, so it is treated as milliseconds and cut to whole
        // minutes. For example, 5,430,000 gives 90 minutes, printed as "1:30" from the hour
        // quotient and the zero-padded remainder, while 59,999 prints "0:00".
        long minutes = session.getDuration() / 60000;
        setCellText(ColumnId.Duration, String.format("%d:%02d", minutes / 60, minutes % 60));
        float speed = session.getSpeed();
        // The cell is left blank for a zero or negative speed and for any speed at or above
        // maxSpeed. With maxSpeed 500, a speed of 120.0 shows "120", while 0 or 500 shows nothing.
        setCellText(ColumnId.Speed, speed > 0 && speed < maxSpeed ? decimalFormat.format(speed) : "");
        // postInvalidate schedules a redraw so the new text appears, and unlike invalidate it may
        // be called off the UI thread.
        postInvalidate();
    }
}
