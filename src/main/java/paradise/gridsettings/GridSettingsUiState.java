/*
 * Holds one immutable snapshot of the grid settings: a color and a line width for each of five
 * line kinds, plus integer step and zigzag values for the parking lines. copy$default derives a
 * new snapshot in which a bit mask picks which fields to keep. equals, hashCode and toString all
 * cover every one of the twelve fields.
 */
package paradise.gridsettings;

import paradise.billing.ArraysUtils;
import paradise.hash.HashUtils;

public final class GridSettingsUiState {
    public final int mainGridColor;
    public final float mainGridLineWidth;
    public final int subLinesColor;
    public final float subLinesWidth;
    public final int crossColor;
    public final float crossWidth;
    public final int selectionLinesColor;
    public final float selectionLinesWidth;
    public final int parkingLinesColor;
    public final float parkingLinesWidth;
    /**
     * Step and zigzag are integers; SliderValueListener rounds slider floats to the nearest int
     * before storing them.
     */
    public final int parkingLinesStep;
    public final int parkingLinesZigZag;

    /**
     * Parameters follow the field order: a color and width pair each for main grid, sub lines,
     * cross, selection lines and parking lines, then step and zigzag.
     */
    public GridSettingsUiState(int i, float f, int i2, float f2, int i3, float f3, int i4, float f4, int i5, float f5, int i6, int i7) {
        this.mainGridColor = i;
        this.mainGridLineWidth = f;
        this.subLinesColor = i2;
        this.subLinesWidth = f2;
        this.crossColor = i3;
        this.crossWidth = f3;
        this.selectionLinesColor = i4;
        this.selectionLinesWidth = f4;
        this.parkingLinesColor = i5;
        this.parkingLinesWidth = f5;
        this.parkingLinesStep = i6;
        this.parkingLinesZigZag = i7;
    }

    // A set bit in the mask keeps that field of the source state
    public static GridSettingsUiState copy$default(GridSettingsUiState gridSettingsUiState, int i, float f, int i2, float f2, int i3, float f3, int i4, float f4, int i5, float f5, int i6, int i7, int i8) {
        // Bits run in parameter order from 1 for mainGridColor to 2048 for parkingLinesZigZag. For
        // example, mask 3071 is 4095 minus 1024, so every field except parkingLinesStep keeps its
        // source value and only the passed step is used.
        int i9 = (i8 & 1) != 0 ? gridSettingsUiState.mainGridColor : i;
        float f6 = (i8 & 2) != 0 ? gridSettingsUiState.mainGridLineWidth : f;
        int i10 = (i8 & 4) != 0 ? gridSettingsUiState.subLinesColor : i2;
        float f7 = (i8 & 8) != 0 ? gridSettingsUiState.subLinesWidth : f2;
        int i11 = (i8 & 16) != 0 ? gridSettingsUiState.crossColor : i3;
        float f8 = (i8 & 32) != 0 ? gridSettingsUiState.crossWidth : f3;
        int i12 = (i8 & 64) != 0 ? gridSettingsUiState.selectionLinesColor : i4;
        float f9 = (i8 & 128) != 0 ? gridSettingsUiState.selectionLinesWidth : f4;
        int i13 = (i8 & 256) != 0 ? gridSettingsUiState.parkingLinesColor : i5;
        float f10 = (i8 & 512) != 0 ? gridSettingsUiState.parkingLinesWidth : f5;
        int i14 = (i8 & 1024) != 0 ? gridSettingsUiState.parkingLinesStep : i6;
        int i15 = (i8 & 2048) != 0 ? gridSettingsUiState.parkingLinesZigZag : i7;
        // Throws NullPointerException for a null source even when the mask is 0 and no source
        // field was read.
        gridSettingsUiState.getClass();
        return new GridSettingsUiState(i9, f6, i10, f7, i11, f8, i12, f9, i13, f10, i14, i15);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GridSettingsUiState)) {
            return false;
        }
        GridSettingsUiState gridSettingsUiState = (GridSettingsUiState) obj;
        // Ints compare with != and floats with Float.compare, in field order; the first mismatch
        // returns false.
        if (this.mainGridColor != gridSettingsUiState.mainGridColor) {
            return false;
        }
        // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f, unlike ==.
        if (Float.compare(this.mainGridLineWidth, gridSettingsUiState.mainGridLineWidth) != 0) {
            return false;
        }
        if (this.subLinesColor != gridSettingsUiState.subLinesColor) {
            return false;
        }
        if (Float.compare(this.subLinesWidth, gridSettingsUiState.subLinesWidth) != 0) {
            return false;
        }
        if (this.crossColor != gridSettingsUiState.crossColor) {
            return false;
        }
        if (Float.compare(this.crossWidth, gridSettingsUiState.crossWidth) != 0) {
            return false;
        }
        if (this.selectionLinesColor != gridSettingsUiState.selectionLinesColor) {
            return false;
        }
        if (Float.compare(this.selectionLinesWidth, gridSettingsUiState.selectionLinesWidth) != 0) {
            return false;
        }
        if (this.parkingLinesColor != gridSettingsUiState.parkingLinesColor) {
            return false;
        }
        if (Float.compare(this.parkingLinesWidth, gridSettingsUiState.parkingLinesWidth) != 0) {
            return false;
        }
        if (this.parkingLinesStep != gridSettingsUiState.parkingLinesStep) {
            return false;
        }
        return this.parkingLinesZigZag == gridSettingsUiState.parkingLinesZigZag;
    }

    @Override
    public final int hashCode() {
        // Folds the fields from mainGridColor outward, starting from its hash times 31, through
        // HashUtils.mixInt and ArraysUtils.mixFloat with multiplier 31, and adds the zigzag hash
        // last. Any field added to equals must also be added here.
        return Integer.hashCode(this.parkingLinesZigZag) + HashUtils.mixInt(this.parkingLinesStep, ArraysUtils.mixFloat(HashUtils.mixInt(this.parkingLinesColor, ArraysUtils.mixFloat(HashUtils.mixInt(this.selectionLinesColor, ArraysUtils.mixFloat(HashUtils.mixInt(this.crossColor, ArraysUtils.mixFloat(HashUtils.mixInt(this.subLinesColor, ArraysUtils.mixFloat(Integer.hashCode(this.mainGridColor) * 31, this.mainGridLineWidth, 31), 31), this.subLinesWidth, 31), 31), this.crossWidth, 31), 31), this.selectionLinesWidth, 31), 31), this.parkingLinesWidth, 31), 31);
    }

    @Override
    public final String toString() {
        // Lists all twelve fields by name in declaration order, with floats printed through string
        // concatenation.
        return "GridSettingsUiState(mainGridColor=" + this.mainGridColor + ", mainGridLineWidth=" + this.mainGridLineWidth + ", subLinesColor=" + this.subLinesColor + ", subLinesWidth=" + this.subLinesWidth + ", crossColor=" + this.crossColor + ", crossWidth=" + this.crossWidth + ", selectionLinesColor=" + this.selectionLinesColor + ", selectionLinesWidth=" + this.selectionLinesWidth + ", parkingLinesColor=" + this.parkingLinesColor + ", parkingLinesWidth=" + this.parkingLinesWidth + ", parkingLinesStep=" + this.parkingLinesStep + ", parkingLinesZigZag=" + this.parkingLinesZigZag + ")";
    }
}
