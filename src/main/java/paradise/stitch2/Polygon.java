/*
 * Polygon holds a material and an array of float points, with a bounding box recomputed after
 * construction and after each translate. The array is stored as passed, and translate moves its
 * PointF objects in place, so other holders of them see the shift. Direct edits to points need a
 * manual updateBounds.
 */
package paradise.stitch2;

import android.graphics.PointF;

import com.garrorel.crossstitch.data.floss.Material;

import kotlin.jvm.internal.Intrinsics;

public final class Polygon {

    public float minX;
    public float minY;
    public float maxX;
    public float maxY;
    public final Material material;
    public final PointF[] points;

    public Polygon(PointF[] points, Material material) {
        Intrinsics.checkNotNullParameter(points, "points");
        Intrinsics.checkNotNullParameter(material, "material");
        this.minX = 100000.0f;
        this.minY = 100000.0f;
        this.maxX = -100000.0f;
        this.maxY = -100000.0f;
        this.points = points;
        this.material = material;
        updateBounds();
    }

    public final PointF getScaledPoint(int index, float scale) {
        // Coordinates are scaled by scale/2, so point (4,6) at scale 10 gives (20,30). An index
        // outside points throws ArrayIndexOutOfBoundsException.
        return new PointF((this.points[index].x * scale) / 2.0f, (this.points[index].y * scale) / 2.0f);
    }

    public final void translate(int offsetX, int offsetY) {
        for (PointF point : this.points) {
            point.offset(offsetX, offsetY);
        }
        updateBounds();
    }

    public final void updateBounds() {
        // The first point replaces the ±100000 sentinels. With an empty array they remain, leaving
        // min above max.
        this.minX = 100000.0f;
        this.minY = 100000.0f;
        this.maxX = -100000.0f;
        this.maxY = -100000.0f;
        PointF[] pointFArr = this.points;
        int length = pointFArr.length;
        for (int i = 0; i < length; i++) {
            this.minX = Math.min(this.minX, pointFArr[i].x);
            this.minY = Math.min(this.minY, pointFArr[i].y);
            this.maxX = Math.max(this.maxX, pointFArr[i].x);
            this.maxY = Math.max(this.maxY, pointFArr[i].y);
        }
    }
}
