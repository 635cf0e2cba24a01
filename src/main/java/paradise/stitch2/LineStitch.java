/*
 * LineStitch is a line between two integer grid points, and its bounding box and PointF endpoints
 * are derived from the four coordinates. The constructor and move both end with updateBounds. Any
 * other change to startX..endY must also be followed by updateBounds so that minX..maxY, start and
 * end stay in step.
 */
package paradise.stitch2;

import android.graphics.PointF;

import com.garrorel.crossstitch.data.floss.Material;

import kotlin.jvm.internal.Intrinsics;

public final class LineStitch extends Stitch {

    public int minX;
    public int minY;
    public int maxX;
    public int maxY;
    public PointF start;
    public PointF end;
    public int startX;
    public int startY;
    public int endX;
    public int endY;

    public LineStitch(StitchType type, int startX, int startY, int endX, int endY, Material material) {
        // Flags 22 include bits 2 and 4, so Stitch zeroes x and y, and the line's position lives
        // only in its endpoints.
        super(0, 0, 22, material, type);
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(material, "material");
        this.startX = startX;
        this.startY = startY;
        this.endX = endX;
        this.endY = endY;
        this.start = new PointF(0.0f, 0.0f);
        this.end = new PointF(0.0f, 0.0f);
        updateBounds();
    }

    public final float getHalfLength() {
        // The endpoints are opposite corners of the bounding box, so this diagonal equals the
        // segment length. For example, (1,1)-(4,5) gives 5, and half of that is 2.5.
        float length = PointF.length(this.maxX - this.minX, this.maxY - this.minY);
        return length / 2.0f;
    }

    public final void move(int dx, int dy) {
        this.startX += dx;
        this.startY += dy;
        this.endX += dx;
        this.endY += dy;
        updateBounds();
    }

    public final void updateBounds() {
        // For example, start (5,2) and end (1,6) give min (1,2) and max (5,6).
        this.minX = (int) Math.min((float) this.startX, (float) this.endX);
        this.minY = (int) Math.min((float) this.startY, (float) this.endY);
        this.maxX = (int) Math.max((float) this.startX, (float) this.endX);
        this.maxY = (int) Math.max((float) this.startY, (float) this.endY);
        this.start = new PointF(this.startX, this.startY);
        this.end = new PointF(this.endX, this.endY);
    }
}
