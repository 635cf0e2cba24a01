/*
 * Converts an Android Path into a Region. It computes the path's exact bounds, rounds them to
 * whole pixels, and uses that rectangle as the clip, so the region covers the path's filled area.
 */
package org.apache.pdfbox.util;

import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;

/**
 * Utility functions to manipulate graphics.
 *
 */
public class GraphicsUtil
{
    public static Region getPathRegion(Path path) {
        RectF realBounds = new RectF();
        path.computeBounds(realBounds, true);
        Region region = new Region();
        Rect r = new Rect();
        realBounds.round(r);
        region.setPath(path, new Region(r));
        return region;
    }
}
