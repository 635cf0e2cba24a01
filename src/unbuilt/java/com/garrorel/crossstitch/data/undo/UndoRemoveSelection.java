/*
 * Undo step for removing a selection. The constructor clones both point arrays, so later changes
 * to the selection's arrays leave this snapshot intact, and undo hands both arrays back to the
 * pattern view.
 */
package com.garrorel.crossstitch.data.undo;

import com.garrorel.crossstitch.selection.Point;
import com.garrorel.crossstitch.selection.Selection;
import com.garrorel.crossstitch.ui.views.PatternView;

public class UndoRemoveSelection implements UndoAction {
    public PatternView patternView;
    public Point[] points;
    public Point[] basePoints;

    public UndoRemoveSelection(PatternView patternView, Selection selection) {
        this.patternView = patternView;
        this.points = selection.points.clone();
        this.basePoints = selection.basePoints.clone();
    }

    @Override
    public void undo() {
        patternView.restoreSelection(basePoints, points);
    }
}
