/*
 * A plain mutable record of a position, kind, thread and stitch type; fields start at zero or
 * null.
 */
package paradise.fragments;

import paradise.stitch2.StitchType;

public final class XspNode {
    public int x;
    public int y;
    public int kind;
    public int thread;
    public StitchType type;
}
