/*
 * StitchGroup collects polygons, line stitches and ellipses, plus a name, description and notes,
 * all starting empty. updateBounds merges the stored boxes of the polygons and lines into one box
 * and pads it by half a cell on each side; ellipses are not included. It reads each member's
 * minX..maxY without recomputing them, so those must be current first.
 */
package paradise.stitch2;

import android.graphics.PointF;

import com.garrorel.crossstitch.data.floss.Material;

import kotlin.jvm.internal.Intrinsics;

public final class StitchGroup extends Stitch {

    public Polygon[] polygons;
    public LineStitch[] lines;
    public Ellipse[] ellipses;
    public String name;
    public String description;
    public String notes;
    public float minX;
    public float minY;
    public float maxX;
    public float maxY;
    public PointF paddedMin;
    public PointF paddedMax;

    public StitchGroup(StitchType type, int x, int y, Material material) {
        // Flags 16 keep x and y as given.
        super(x, y, 16, material, type);
        Intrinsics.checkNotNullParameter(material, "material");
        this.polygons = new Polygon[0];
        this.lines = new LineStitch[0];
        this.ellipses = new Ellipse[0];
        this.name = "";
        this.description = "";
        this.notes = "";
        this.minX = 100000.0f;
        this.minY = 100000.0f;
        this.maxX = -100000.0f;
        this.maxY = -100000.0f;
        this.paddedMin = new PointF(0.0f, 0.0f);
        this.paddedMax = new PointF(0.0f, 0.0f);
    }

    public final void updateBounds() {
        this.maxY = -100000.0f;
        this.maxX = -100000.0f;
        this.minY = 100000.0f;
        this.minX = 100000.0f;
        for (Polygon polygon : this.polygons) {
            this.minX = Math.min(this.minX, polygon.minX);
            this.minY = Math.min(this.minY, polygon.minY);
            this.maxX = Math.max(this.maxX, polygon.maxX);
            this.maxY = Math.max(this.maxY, polygon.maxY);
        }
        LineStitch[] lineStitchArr = this.lines;
        int length = lineStitchArr.length;
        for (int i = 0; i < length; i++) {
            this.minX = Math.min(this.minX, lineStitchArr[i].minX);
            this.minY = Math.min(this.minY, lineStitchArr[i].minY);
            this.maxX = Math.max(this.maxX, lineStitchArr[i].maxX);
            this.maxY = Math.max(this.maxY, lineStitchArr[i].maxY);
        }
        // For example, a single line (2,3)-(5,1) gives min (2,1) and max (5,3), padded to
        // (1.5,0.5) and (5.5,3.5). With no polygons or lines the sentinels stay, so min becomes
        // 99999.5 and max -99999.5.
        this.paddedMin = new PointF(this.minX - 0.5f, this.minY - 0.5f);
        this.paddedMax = new PointF(this.maxX + 0.5f, this.maxY + 0.5f);
    }
}
