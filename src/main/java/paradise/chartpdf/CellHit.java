/*
 * Immutable value: the cell's x and y and its CellPosition are fixed at construction and never
 * checked.
 */
package paradise.chartpdf;

/** The chart cell a symbol falls in, and its place within the cell. */
public final class CellHit {
    public final int x;
    public final int y;
    public final CellPosition position;

    public CellHit(int x, int y, CellPosition position) {
        this.x = x;
        this.y = y;
        this.position = position;
    }
}
