package paradise.subtitle;

import paradise.stitch2.StitchType;

/**
 * Rectangle with a style; the empty constructor leaves all fields zero and style null.
 */
public final class XsdNode {
    public int x, y;
    public int width, height;
    public StitchType style;

    public XsdNode(int x, int y, int width, int height, StitchType style) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.style = style;
    }

    public XsdNode() {
    }
}
