/*
 * A plain mutable holder; until assigned, its fields are zero or null.
 */
package paradise.fragments;

public final class XspHeader {
    public int[] histogram;
    public int sectionsOffset;
    public int width;
    public int height;
    public double version;
    public byte[] pixels;
}
