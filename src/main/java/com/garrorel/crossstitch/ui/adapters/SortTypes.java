package com.garrorel.crossstitch.ui.adapters;

/**
 * Sort keys and directions share one enum; ASC and DESC are directions, and the rest are keys.
 */
public enum SortTypes {
    ASC, DESC, // can be combined with any other sort type. Default ASC
    COMPLETED, TOTAL, REMAINED, // stitches
    ID, DATE, TIME, NUMBER,
    FLOSS_COLOR, FLOSS_NAME,
    FULL_STITCH, HALF_STITCH, BACK_STITCH, FRENCH_KNOT, PETITE_STITCH, QUARTER_STITCH, SPECIAL_STITCH, BEAD,
}
