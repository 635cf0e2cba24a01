/*
 * Turns a pattern's flat stitch list into a width-by-height grid of per-cell stitch arrays and
 * stores it on the pattern, replacing any earlier grid. Stitches are first put into lists that are
 * created only when needed. Every cell is then turned into an array, so readers never see a null
 * cell.
 */
package paradise.views;

import java.util.ArrayList;

import paradise.pattern.PatternDocument;
import paradise.stitch2.PartStitch;

/** Builds the per-cell stitch grid of a pattern. */
public final class StitchGridBuilder {

    /** stitchGrid[x][y] holds the part stitches of each cell; stitches outside the chart are skipped. */
    public static void build(PatternDocument pattern) {
        int width = pattern.width;
        int height = pattern.height;
        @SuppressWarnings("unchecked")
        ArrayList<PartStitch>[][] cells = new ArrayList[width][height];
        for (PartStitch stitch : pattern.stitches) {
            if (stitch.x < 0 || stitch.y < 0 || stitch.x >= width || stitch.y >= height) {
                continue;
            }
            ArrayList<PartStitch> cell = cells[stitch.x][stitch.y];
            if (cell == null) {
                // Lists start at capacity 2 and exist only for occupied cells, so a chart with no
                // stitches allocates no lists.
                cell = new ArrayList<>(2);
                cells[stitch.x][stitch.y] = cell;
            }
            cell.add(stitch);
        }
        PartStitch[][][] grid = new PartStitch[width][height][];
        // All empty cells share this one zero-length array. toArray allocates an array of the
        // right size for the other cells and keeps the stitches in their order in
        // pattern.stitches.
        PartStitch[] empty = new PartStitch[0];
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                grid[x][y] = cells[x][y] == null ? empty : cells[x][y].toArray(empty);
            }
        }
        pattern.stitchGrid = grid;
    }

    /** Rebuilds the grid after the size or the stitch positions changed. */
    public static void updatePattern(PatternDocument pattern) {
        build(pattern);
    }
}
