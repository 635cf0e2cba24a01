/*
 * Plain holder for one pattern's view settings. PatternSettings$$JsonObjectMapper converts it to
 * and from JSON, handling each @JsonField field by name. Parsing starts from a new instance, so
 * the field initialisers are also the values a file gets for any key it lacks. Colours are plain
 * ints, so a literal with the top bit set, such as the completeStitchColor default, is a negative
 * int and is saved as a negative JSON number. viewSettingsSynced has no @JsonField mark, so it
 * exists only in memory.
 */
package com.garrorel.crossstitch.format.hvn;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import paradise.enums.StitchType;
import paradise.enums.ViewMode;

/** Per-pattern view settings saved in the progress file. */
@JsonObject
public final class PatternSettings {
    @JsonField
    public double fabricCount;
    @JsonField
    public int stitchType;
    /**
     * This is also what parsing keeps when the JSON has no viewMode key.
     */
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
    /**
     * Both a new instance and a file without a zoom key give 0 here.
     */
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

    /** The user's fabric colour for this pattern; 0 shows the chart's own (colours dialog). */
    @JsonField
    public int fabricColor;

    /** Parking lines of this pattern (grid settings). */
    @JsonField
    public int parkingLinesColor = 0xFFE53935;
    /**
     * Stored as a float, so the mapper narrows the JSON double when reading it.
     */
    @JsonField
    public float parkingLinesWidth = 2.0f;
    /**
     * If the file has no parkingLinesStep key, this stays 10.
     */
    @JsonField
    public int parkingLinesStep = 10;
    @JsonField
    public int parkingLinesZigZag = 0;

    /** View, toolbar and options panel settings of this pattern. */
    @JsonField
    public boolean backStitchEnabled = true;
    @JsonField
    public boolean parkingEnabled = true;
    @JsonField
    public boolean selectionEnabled = true;
    @JsonField
    public boolean materialNavEnabled = true;
    @JsonField
    public boolean materialDeselectEnabled = true;
    @JsonField
    public boolean undoEnabled = true;
    @JsonField
    public boolean showCompleted = true;
    @JsonField
    public boolean showSymbols = true;
    @JsonField
    public boolean showSpecialStitches = true;
    @JsonField
    public boolean showThreeQuarterStitches = true;
    @JsonField
    public boolean showThreeQuarterPetiteStitches = true;
    @JsonField
    public boolean notifyGoals = true;
    @JsonField
    public boolean gridCenter;
    @JsonField
    public boolean gridCross;
    @JsonField
    public boolean highlightCompleted;
    @JsonField
    public boolean selectionAlternative;
    @JsonField
    public boolean strikethroughSymbols;
    @JsonField
    public boolean rulers;
    @JsonField
    public boolean symbolColors;
    @JsonField
    public boolean numberMode;
    @JsonField
    public boolean numberByFloss;
    @JsonField
    public boolean numberById;
    @JsonField
    public boolean diagonalParking;
    @JsonField
    public boolean zigzagParking;
    @JsonField
    public boolean rotateParking;
    @JsonField
    public int counterMode;
    @JsonField
    public int gridCrossMode;
    @JsonField
    public int selectionStyle;
    @JsonField
    public int shiftX;
    @JsonField
    public int shiftY;
    /**
     * The mapper leaves this key out when the value is null, so a null saved here loads back as
     * Scheme.
     */
    @JsonField
    public StitchType drawMode = StitchType.Scheme;
    /** Set once the first edit mode has synced the view panel (not saved). */
    public boolean viewSettingsSynced;
}
