/*
 * Holds one stitch's cell position and type, which are fixed at construction; material stays
 * writable so its palette slot can be changed afterwards.
 */
package paradise.subtitle;

import paradise.stitch2.StitchType;

/**
 * A full or part stitch of a G3 .xsd file (XsdPattern) in its cell; material is the only mutable field.
 */
public final class XsdStitch {
    public final int x;
    public final int y;
    public int material;
    public final StitchType type;

    public XsdStitch(int x, int y, int material, StitchType type) {
        this.x = x;
        this.y = y;
        this.material = material;
        this.type = type;
    }
}
