/*
 * TL, TR, BL and BR name quarters by their vertical side first.
 */
package paradise.chartpdf;

/** Where a chart symbol sits in its cell: the whole cell or one quarter (top/bottom, left/right). */
public enum CellPosition {
    FULL,
    TL,
    TR,
    BL,
    BR
}
