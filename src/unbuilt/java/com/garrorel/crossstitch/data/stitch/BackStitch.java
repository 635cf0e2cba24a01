/*
 * Holds one straight line between two grid points read from a pattern file record, with cached
 * bounds and PointF endpoints. The constructor and shift both end in updateMinMax, so the bounds
 * that other code reads follow every move.
 */
package com.garrorel.crossstitch.data.stitch;

import android.graphics.PointF;

import com.garrorel.crossstitch.data.floss.Material;
import com.garrorel.crossstitch.format.PatternMakerFile;

public class BackStitch extends PatternElement {
    public int x1;
    public int x2;
    public int y1;
    public int y2;
    public boolean curved;

    public int minX;
    public int minY;
    public int maxX;
    public int maxY;

    public PointF p1;
    public PointF p2;

    public BackStitch(PatternMakerFile.BackStitch backStitch, Material material) {
        this.x1 = backStitch.x1;
        this.y1 = backStitch.y1;
        this.x2 = backStitch.x2;
        this.y2 = backStitch.y2;

        updateMinMax();

        this.material = material;
        this.type = backStitch.type;
    }

    /**
     * Sorts each axis so min never exceeds max whichever way the line runs; e.g. (3,5) to (1,2)
     * gives min (1,2) and max (3,5). p1 and p2 are replaced with new objects, not updated in
     * place.
     */
    public void updateMinMax(){
        this.minX = Math.min(x1, x2);
        this.minY = Math.min(y1, y2);
        this.maxX = Math.max(x1, x2);
        this.maxY = Math.max(y1, y2);

        p1 = new PointF(x1, y1);
        p2 = new PointF(x2, y2);
    }

    @Override
    public void shift(int dx, int dy) {
        x1 += dx;
        y1 += dy;
        x2 += dx;
        y2 += dy;
        updateMinMax();
    }

    @Override
    boolean contains(float x, float y) {
        return false;
    }

    @Override
    float getRealX() {
        return 0;
    }

    @Override
    float getRealY() {
        return 0;
    }

    @Override
    float getRealSize() {
        return 0;
    }
}
