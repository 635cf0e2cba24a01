/*
 * Lists the four sides, top, bottom, left and right, used as a cell position.
 */
package paradise.organizer;

public enum CellPosition {
    TOP,
    BOTTOM,
    LEFT,
    RIGHT
}
