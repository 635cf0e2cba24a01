/*
 * Undo step for a parking mark. Undoing calls toggleParkingSing at the stored mark's x and y on
 * the pattern view, then updateRender so the change is drawn.
 */
package com.garrorel.crossstitch.data.undo;

import com.garrorel.crossstitch.data.features.ParkingMark;
import com.garrorel.crossstitch.ui.views.PatternView;

public class UndoParking implements UndoAction {
    public PatternView patternView;
    public ParkingMark parkingMark;

    public UndoParking(PatternView patternView, ParkingMark parkingMark) {
        this.patternView = patternView;
        this.parkingMark = parkingMark;
    }

    @Override
    public void undo() {
        patternView.toggleParkingSing(parkingMark.x, parkingMark.y, false);
        patternView.updateRender(false, false);
    }
}
