/*
 * Seven tool modes: erase or draw stitches and backstitches, draw parking or selection, and view.
 */
package paradise.controls;

public enum ToolMode {
    ERASE_STITCH,
    DRAW_STITCH,
    ERASE_BACKSTITCH,
    DRAW_BACKSTITCH,
    DRAW_PARKING,
    DRAW_SELECTION,
    VIEW
}
