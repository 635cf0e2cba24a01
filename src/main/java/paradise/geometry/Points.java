/*
 * Gives the straight-line distance between two points, computed in double and narrowed to float.
 */
package paradise.geometry;

import android.graphics.PointF;

/** Geometry step that the compiler outlined from its callers. */
public final class Points {
    private Points() {
    }

    public static float distance(PointF from, PointF to) {
        float dx = to.x - from.x;
        float dy = to.y - from.y;
        // For (0, 0) to (3, 4) the result is 5.
        return (float) Math.sqrt(dx * dx + dy * dy);
    }
}
