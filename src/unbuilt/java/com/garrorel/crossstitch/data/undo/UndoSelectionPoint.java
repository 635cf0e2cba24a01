/*
 * Undo step for one selection point. Only an added point is undone, by removing it from the
 * pattern view; a record with added false does nothing when undone.
 */
package com.garrorel.crossstitch.data.undo;

import com.garrorel.crossstitch.selection.Point;
import com.garrorel.crossstitch.ui.views.PatternView;

public class UndoSelectionPoint implements UndoAction {
    public PatternView patternView;
    public Point point;
    boolean added;

    public UndoSelectionPoint(PatternView patternView, Point point, boolean added) {
        this.patternView = patternView;
        this.point = point;
        this.added = added;
    }

    @Override
    public void undo() {
        // remove the point that was added
        if (added) {
            patternView.removeSelectionPoint(point);
        }
    }
}
