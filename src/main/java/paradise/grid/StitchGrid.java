/*
 * Holds grid dimensions and two untyped arrays that are set after construction; only kind is
 * fixed, and width and height start at zero.
 */
package paradise.grid;

/**
 * The cell layer of an HKP (.hks) file, filled by `audio/PatternFile`: per cell a 1-based palette
 * index (0 is empty) and a stitch-type byte, row by row.
 */
public final class StitchGrid {
    public final int kind;
    public int width;
    public int height;
    public Object colors;
    public Object types;

    public StitchGrid(int kind) {
        this.kind = kind;
    }
}
