package paradise.subtitle;

import paradise.stitch2.StitchType;

/**
 * A grid position with a glyph; count is the only mutable field.
 */
public final class XsdStitch {
    public final int row;
    public final int column;
    public int count;
    public final StitchType glyph;

    public XsdStitch(int row, int column, int count, StitchType glyph) {
        this.row = row;
        this.column = column;
        this.count = count;
        this.glyph = glyph;
    }
}
