/*
 * Holds one curved stitch's flat coordinate array for the reader to fill.
 */
package paradise.subtitle;

/**
 * The points of a curved stitch of a G3 .xsd file (XsdPattern), x and y in turn; null until assigned.
 */
public final class XsdCurvedStitch {
    public int[] points;
}
