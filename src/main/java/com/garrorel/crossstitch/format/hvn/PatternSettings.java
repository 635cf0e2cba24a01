package com.garrorel.crossstitch.format.hvn;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import paradise.enums.ViewMode;

/** Per-pattern view settings saved in the progress file. */
@JsonObject
public final class PatternSettings {
    @JsonField
    public double fabricCount;
    @JsonField
    public int stitchType;
    @JsonField
    public ViewMode viewMode = ViewMode.Scheme;
    @JsonField
    public boolean restoreSelection;
    @JsonField
    public boolean selectionMode;
    @JsonField
    public boolean showFullStitches = true;
    @JsonField
    public boolean showHalfStitches = true;
    @JsonField
    public boolean showQuarterStitches = true;
    @JsonField
    public boolean showPetiteStitches = true;
    @JsonField
    public boolean showBackStitches = true;
    @JsonField
    public boolean showStraightStitches = true;
    @JsonField
    public boolean showFrenchKnots = true;
    @JsonField
    public boolean showBeads = true;
    @JsonField
    public int scrollX;
    @JsonField
    public int scrollY;
    @JsonField
    public float zoom;
    @JsonField
    public boolean highlightMode;
    @JsonField
    public boolean focusMode;
    @JsonField
    public boolean showGrid = true;

    /** Colour of completed stitches in this pattern (highlight settings). */
    @JsonField
    public int completeStitchColor = 0x8043A047;

    /** Parking lines of this pattern (grid settings). */
    @JsonField
    public int parkingLinesColor = 0xFFE53935;
    @JsonField
    public float parkingLinesWidth = 2.0f;
    @JsonField
    public int parkingLinesStep = 10;
    @JsonField
    public int parkingLinesZigZag = 0;
}
