/*
 * Undo record that puts back a selection's point lists as they were when the record was built. The
 * constructor snapshots the selection's points and basePoints into arrays. apply copies those
 * arrays into the view's current selection, bumps its version, switches to selection mode if
 * needed and redraws.
 */
package paradise.undo;

import com.garrorel.crossstitch.selection.Point;
import com.garrorel.crossstitch.selection.Selection;
import com.garrorel.crossstitch.ui.common.views.PatternView;

import kotlin.jvm.internal.Intrinsics;
import paradise.controls.ToolMode;
import paradise.util.StorageHelper;

public final class UndoRemoveSelection implements UndoAction {
    public final PatternView patternView;
    public final Selection selection;
    /**
     * Arrays copied at construction, so later edits to the selection's lists do not reach them.
     * The Point objects themselves are shared, not copied.
     */
    public final Point[] points;
    public final Point[] basePoints;

    public UndoRemoveSelection(PatternView patternView, Selection selection) {
        Intrinsics.checkNotNullParameter(selection, "selection");
        this.patternView = patternView;
        this.selection = selection;
        this.points = selection.points.toArray(new Point[0]);
        this.basePoints = selection.basePoints.toArray(new Point[0]);
    }

    @Override
    public final void apply() {
        Point[] basePoints = this.basePoints;
        Intrinsics.checkNotNullParameter(basePoints, "basePoints");
        Point[] points = this.points;
        Intrinsics.checkNotNullParameter(points, "points");

        StorageHelper.logDebug("PatternView", "restoreSelection");
        PatternView patternView = this.patternView;
        // Restores into whatever selection the view holds now, not into the stored selection
        // field.
        Selection selection = patternView.getSelection();
        // Throws NullPointerException here if the view returns no selection.
        selection.getClass();
        // Fresh mutable lists are built from the arrays on each apply, so the view never shares a
        // list with the record.
        selection.basePoints = (java.util.ArrayList) kotlin.collections.ArraysKt.toMutableList(basePoints);
        selection.points = (java.util.ArrayList) kotlin.collections.ArraysKt.toMutableList(points);
        selection.version++;
        if (patternView.toolMode != ToolMode.DRAW_SELECTION) {
            patternView.switchToSelectionMode();
        }
        patternView.refreshState(true);
        // Schedules the redraw for the next animation frame.
        patternView.postInvalidateOnAnimation();
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof UndoRemoveSelection)) {
            return false;
        }
        UndoRemoveSelection undoRemoveSelection = (UndoRemoveSelection) other;
        if (!Intrinsics.areEqual(this.patternView, undoRemoveSelection.patternView)) {
            return false;
        }
        // Equality and hashCode use the selection object, not the snapshots. Two records for the
        // same selection are equal even if they were captured at different times.
        if (!Intrinsics.areEqual(this.selection, undoRemoveSelection.selection)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.selection.hashCode() + (this.patternView.hashCode() * 31);
    }

    @Override
    public final String toString() {
        PatternView patternView = this.patternView;
        Selection selection = this.selection;
        StringBuilder sb = new StringBuilder();
        sb.append("UndoRemoveSelection(patternView=");
        sb.append(patternView);
        sb.append(", selection=");
        sb.append(selection);
        sb.append(")");
        return sb.toString();
    }

}
