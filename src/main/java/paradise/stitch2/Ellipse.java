/*
 * Ellipse is a stitch that also carries a second index and a center point at half its x and y.
 * Flags 16 passed to Stitch keep x and y as given.
 */
package paradise.stitch2;

import android.graphics.PointF;

import com.garrorel.crossstitch.data.floss.Material;

import kotlin.jvm.internal.Intrinsics;

public final class Ellipse extends Stitch {

    public PointF center;
    public int index2;

    public Ellipse(int x, int y, int index2, Material material, StitchType type) {
        super(x, y, 16, material, type);
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(material, "material");
        this.index2 = index2;
        // Center is computed only here, so later changes to x or y do not move it. For example,
        // x=5 and y=3 give (2.5, 1.5).
        this.center = new PointF(getHalfWidth(), getHalfHeight());
    }

    public final float getHalfWidth() {
        return ((float) this.x) / 2.0f;
    }

    public final float getHalfHeight() {
        return ((float) this.y) / 2.0f;
    }
}
