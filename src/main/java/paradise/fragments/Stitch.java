/*
 * Holds one cell stitch; the position stays mutable so the stitch can be shifted, while thread and
 * type are fixed at construction.
 */
package paradise.fragments;

import paradise.stitch2.StitchType;

/** A cell stitch read from an .xsp file: cell x, y, 1-based thread slot and stitch type. */
public final class Stitch {
    public int x;
    public int y;
    public final int thread;
    public final StitchType type;

    public Stitch(int x, int y, int thread, StitchType type) {
        this.x = x;
        this.y = y;
        this.thread = thread;
        this.type = type;
    }
}
