/*
 * Undo record that moves a pattern view's parking mark back to a stored position and then
 * refreshes the view. equals, hashCode and toString cover both fields.
 */
package paradise.undo;

import com.garrorel.crossstitch.data.features.ParkingMark;
import com.garrorel.crossstitch.ui.common.views.PatternView;

import kotlin.jvm.internal.Intrinsics;

public final class UndoParking implements UndoAction {
    /**
     * Assigned after creation. apply and hashCode dereference both fields, so each must be set
     * first.
     */
    public PatternView patternView;
    public ParkingMark parkingMark;

    @Override
    public final void apply() {
        PatternView patternView = this.patternView;
        ParkingMark parkingMark = this.parkingMark;
        // x and y are read from the stored ParkingMark object when apply runs, not copied when the
        // record is made.
        patternView.setParkingMark(parkingMark.x, parkingMark.y, false);
        // The refresh comes after the move so that the view shows the restored position.
        patternView.refreshState(false);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof UndoParking)) {
            return false;
        }
        UndoParking undoParking = (UndoParking) other;
        if (!Intrinsics.areEqual(this.patternView, undoParking.patternView)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.parkingMark, undoParking.parkingMark)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.parkingMark.hashCode() + (this.patternView.hashCode() * 31);
    }

    @Override
    public final String toString() {
        PatternView patternView = this.patternView;
        ParkingMark parkingMark = this.parkingMark;
        StringBuilder sb = new StringBuilder();
        sb.append("UndoParking(patternView=");
        sb.append(patternView);
        sb.append(", parkingMark=");
        sb.append(parkingMark);
        sb.append(")");
        return sb.toString();
    }

}
