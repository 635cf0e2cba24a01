/*
 * Plain holder for a special-stitch template or a placed copy of one. The three lists are raw
 * ArrayLists, so their element types are set only by what the reader adds to them.
 */
package paradise.subtitle;

import java.util.ArrayList;

/**
 * A special stitch of a G3 .xsd file (XsdPattern), a template or a placed copy of one, with its
 * back stitch, node and curved stitch lists, all null until set.
 */
public final class XsdSpecialStitch {
    public String type;
    public String name1;
    public String name2;
    public int x, y;
    public int material;

    public int width, height;
    public int shiftX, shiftY;

    public ArrayList backStitches, nodes, curvedStitches;
}
