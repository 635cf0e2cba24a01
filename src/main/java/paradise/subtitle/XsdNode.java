/*
 * Plain mutable holder for one knot or bead: its position, rotation, palette slot and type, set
 * either in one call or field by field.
 */
package paradise.subtitle;

import paradise.stitch2.StitchType;

/**
 * A French knot or bead of a G3 .xsd file (XsdPattern); the empty constructor leaves all fields zero and type null.
 */
public final class XsdNode {
    public int x, y;
    public int rotation, material;
    public StitchType type;

    public XsdNode(int x, int y, int rotation, int material, StitchType type) {
        this.x = x;
        this.y = y;
        this.rotation = rotation;
        this.material = material;
        this.type = type;
    }

    public XsdNode() {
    }
}
