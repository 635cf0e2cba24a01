/*
 * Holds a curve as a list of points decoded from a pattern file record, with bounds over those
 * points. The constructor leaves the bounds at their sentinel values, so shift or updateMinMax
 * must run before they are read.
 */
package com.garrorel.crossstitch.data.stitch;

import android.graphics.PointF;

import com.garrorel.crossstitch.data.floss.Material;
import com.garrorel.crossstitch.format.PatternMakerFile;

public class CurvedStitch {
    public float minX = 100000;
    public float minY = 100000;
    public float maxX = -100000;
    public float maxY = -100000;

    public Material material;
    public PointF[] points;

    public CurvedStitch(PatternMakerFile.CurvedStitch curvedStitch, Material material) {
        this.material = material;
        // The record stores alternating x, y values scaled by 15, e.g. raw 30, 45 becomes (2, 3);
        // with an odd count the last value is dropped.
        points = new PointF[curvedStitch.points.length / 2];
        for (int i = 0; i < points.length; i++) {
            points[i] = new PointF(curvedStitch.points[i*2] / 15f, curvedStitch.points[i*2 + 1]  / 15f);
        }
    }

    public void shift(int dx, int dy){
        for (int i = 0; i < points.length; i++) {
            // The offset is added in point units directly, with no division by 15.
            points[i].offset(dx, dy);
        }
        updateMinMax();
    }

    /**
     * Scales by half the cell size, so point (4, 6) at cellSize 20 gives (40, 60).
     */
    public PointF getRealPoint(int i, float cellSize){
        return new PointF(points[i].x * cellSize / 2, points[i].y * cellSize / 2);
    }

    public void updateMinMax(){
        minX = 100000;
        minY = 100000;
        maxX = -100000;
        maxY = -100000;

        for (int i = 0; i < points.length; i++) {
            minX = Math.min(minX, points[i].x);
            minY = Math.min(minY, points[i].y);
            maxX = Math.max(maxX, points[i].x);
            maxY = Math.max(maxY, points[i].y);
        }
    }
}
