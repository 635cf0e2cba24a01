/*
 * Caches a selection outline as a flat float array of line segments scaled to pixels, and rebuilds
 * it only when the stitch size or the selection's iteration counter changes.
 */
package com.garrorel.crossstitch.renderer;

import com.garrorel.crossstitch.selection.Point;
import com.garrorel.crossstitch.selection.Selection;

public class SelectionPointsCache {

    public float[] points;
    public float stitchSize;
    public long originIteration;

    public SelectionPointsCache() {
    }

    public float[] getPoints(Selection selection, float stitchSize) {
        if (this.stitchSize != stitchSize || originIteration != selection.getIteration()) {
            buildNewPoints(selection, stitchSize);
        }
        return points;
    }

    private void buildNewPoints(Selection selection, float stitchSize) {
        // Each consecutive pair of points gives one segment of four floats (x0, y0, x1, y1), so n
        // points yield (n-1)*4 floats; for example, 3 points at stitch size 10 give 8 values.
        points = new float[(selection.points.length - 1) * 4];
        for (int i = 0; i < selection.points.length - 1; i++) {
            points[i * 4] = selection.points[i].x * stitchSize;
            points[i * 4 + 1] = selection.points[i].y * stitchSize;
            points[i * 4 + 2] = selection.points[i + 1].x * stitchSize;
            points[i * 4 + 3] = selection.points[i + 1].y * stitchSize;
        }
        this.stitchSize = stitchSize;
        this.originIteration = selection.getIteration();
    }
}
