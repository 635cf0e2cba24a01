/*
 * Undo record that removes one point from a pattern view's selection. equals, hashCode and
 * toString cover the view and the point.
 */
package paradise.undo;

import com.garrorel.crossstitch.selection.Point;
import com.garrorel.crossstitch.ui.common.views.PatternView;

public final class UndoSelectionPoint implements UndoAction {
    /**
     * Assigned after creation. apply, equals and hashCode call methods on both fields, so neither
     * may be null.
     */
    public PatternView patternView;
    public Point point;

    @Override
    public final void apply() {
        this.patternView.removeSelectionPoint(this.point);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof UndoSelectionPoint)) {
            return false;
        }
        UndoSelectionPoint undoSelectionPoint = (UndoSelectionPoint) other;
        if (this.patternView.equals(undoSelectionPoint.patternView) && this.point.equals(undoSelectionPoint.point)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Boolean.hashCode(true) is a fixed term at the place where toString prints added=true, so
        // it never tells two records apart.
        return Boolean.hashCode(true) + ((this.point.hashCode() + (this.patternView.hashCode() * 31)) * 31);
    }

    @Override
    public final String toString() {
        PatternView patternView = this.patternView;
        Point point = this.point;
        StringBuilder sb = new StringBuilder();
        sb.append("UndoSelectionPoint(patternView=");
        sb.append(patternView);
        sb.append(", point=");
        sb.append(point);
        sb.append(", added=");
        sb.append(true);
        sb.append(")");
        return sb.toString();
    }

}
