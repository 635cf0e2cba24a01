/*
 * Turns four corner points into an index, axis-aligned bounds, two edge lengths and five reference
 * points, the midpoints of each bound side and a center, plus a label that can be set later.
 */
package paradise.chartpdf;

import android.graphics.PointF;

import paradise.geometry.Points;

public final class Quad {
    public final int index;
    public final float minX;
    public final float maxX;
    public final float minY;
    public final float maxY;
    public final float width;
    public final float height;
    public String label;
    public final PointF leftMid;
    public final PointF rightMid;
    public final PointF topMid;
    public final PointF bottomMid;
    public final PointF center;

    /**
     * width is the top edge length and height the right edge length, from Points.distance, while
     * the bounds come from all four corners. The center adds half those lengths to minX and minY,
     * so it is the box middle only when the edges are axis-aligned.
     */
    public Quad(int index, PointF topLeft, PointF topRight, PointF bottomRight, PointF bottomLeft) {
        this.index = index;
        this.label = "";
        this.width = Points.distance(topLeft, topRight);
        this.height = Points.distance(topRight, bottomRight);
        float minX = topLeft.x;
        for (float x : new float[]{topRight.x, bottomRight.x, bottomLeft.x}) {
            minX = Math.min(minX, x);
        }
        this.minX = minX;
        float minY = topLeft.y;
        for (float y : new float[]{topRight.y, bottomRight.y, bottomLeft.y}) {
            minY = Math.min(minY, y);
        }
        this.minY = minY;
        float maxX = topLeft.x;
        for (float x : new float[]{topRight.x, bottomRight.x, bottomLeft.x}) {
            maxX = Math.max(maxX, x);
        }
        this.maxX = maxX;
        float maxY = topLeft.y;
        for (float y : new float[]{topRight.y, bottomRight.y, bottomLeft.y}) {
            maxY = Math.max(maxY, y);
        }
        this.maxY = maxY;
        float centerX = (this.width / 2.0f) + minX;
        float centerY = (this.height / 2.0f) + minY;
        this.leftMid = new PointF(minX, centerY);
        this.rightMid = new PointF(maxX, centerY);
        this.topMid = new PointF(centerX, minY);
        this.bottomMid = new PointF(centerX, maxY);
        this.center = new PointF(centerX, centerY);
    }

    /**
     * For x 10, y 20, width 4 and height 6 the bounds are 10..14 and 20..26, the center is (12,
     * 23) and the index is 0.
     */
    public Quad(float x, float y, float width, float height) {
        this(0, new PointF(x, y), new PointF(x + width, y), new PointF(x + width, y + height), new PointF(x, y + height));
    }
}
