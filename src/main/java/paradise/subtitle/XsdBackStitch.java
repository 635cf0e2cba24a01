/*
 * Plain holder for one back or straight stitch: the two end points, the palette slot and the type.
 * Every field is public and mutable, so a reader can fill or adjust it after either constructor.
 */
package paradise.subtitle;

import paradise.stitch2.StitchType;

/**
 * A back or straight stitch of a G3 .xsd file (XsdPattern): its two ends, palette slot and type.
 */
public final class XsdBackStitch {
    public int x1, y1;
    public int x2, y2;
    public int material;
    public StitchType type;

    public XsdBackStitch(int x1, int y1, int x2, int y2, int material, StitchType type) {
        this.x1 = x1;
        this.y1 = y1;
        this.x2 = x2;
        this.y2 = y2;
        this.material = material;
        this.type = type;
    }

    /**
     * Leaves all fields zero or null for the caller to fill.
     */
    public XsdBackStitch() {}
}
