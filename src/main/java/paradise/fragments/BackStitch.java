/*
 * Holds one line stitch as mutable fields with no behaviour; the line runs from (x1, y1) to (x2,
 * y2).
 */
package paradise.fragments;

import paradise.stitch2.StitchType;

/** A back or straight stitch read from an .xsp file; the ends are in half-cell units. */
public final class BackStitch {
    public int variant;
    public int x1;
    public int y1;
    public int x2;
    public int y2;
    public int kind;
    public int thread;
    public StitchType type;
}
