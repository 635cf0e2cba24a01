/*
 * Holds the bitmaps, canvases and drawing parameters for one rendered view of a pattern. The
 * constructor wraps each supplied bitmap in a Canvas shifted by the negated origin, so drawing
 * code can use document-space pixel coordinates and still land inside the bitmap. If the front or
 * selected bitmap is absent, its canvas aliases an earlier one, so callers can draw to all three
 * canvases without checking. Equality, hashing and the text form cover the constructor arguments;
 * renderState and the canvases are left out.
 */
package paradise.render;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.garrorel.crossstitch.selection.Selection;

import kotlin.jvm.internal.Intrinsics;

public final class RenderBuffer {

    public final Bitmap backBuffer;
    public final Bitmap frontBuffer;
    public final Bitmap selectedBuffer;
    public final Rect renderRegion;
    public final Canvas backCanvas;
    public final Canvas frontCanvas;
    public final Canvas selectedCanvas;
    public int backgroundColor;
    public RenderCache renderState;
    public final Selection selection;
    public final float stitchSize;

    public final float originX;
    public final float originY;

    /**
     * backBuffer must be non-null, but frontBuffer and selectedBuffer may be null. The x and y
     * arguments become originX and originY.
     */
    public RenderBuffer(Bitmap backBuffer, Bitmap frontBuffer, Bitmap selectedBuffer, Selection selection, float stitchSize, float x, float y, Rect renderRegion, int backgroundColor) {
        Intrinsics.checkNotNullParameter(backBuffer, "backBuffer");
        this.backBuffer = backBuffer;
        this.frontBuffer = frontBuffer;
        this.selectedBuffer = selectedBuffer;
        this.selection = selection;
        this.stitchSize = stitchSize;
        this.originX = x;
        this.originY = y;
        this.renderRegion = renderRegion;
        this.backgroundColor = backgroundColor;
        this.renderState = new RenderCache();
        // Missing buffers reuse the previous canvas
        Canvas canvas = new Canvas(backBuffer);
        // Translating by (-x, -y) maps document point (x, y) to bitmap pixel (0, 0). With x = 300
        // and y = 120, a stroke at (310, 125) lands at (10, 5).
        canvas.translate(-x, -y);
        this.backCanvas = canvas;
        if (frontBuffer != null) {
            canvas = new Canvas(frontBuffer);
            canvas.translate(-x, -y);
        }
        // With frontBuffer null, frontCanvas is backCanvas. With both optional bitmaps null,
        // selectedCanvas is backCanvas too.
        frontCanvas = canvas;
        if (selectedBuffer != null) {
            canvas = new Canvas(selectedBuffer);
            canvas.translate(-x, -y);
        }
        selectedCanvas = canvas;
    }

    /**
     * Bit 2 of defaultsMask discards frontBuffer, the origin is fixed at (0, 0), and no selected
     * bitmap is ever passed. Mask 2 therefore leaves all three canvases on backBuffer. Mask 0
     * gives back and front their own canvases and points selectedCanvas at frontCanvas.
     */
    public RenderBuffer(Bitmap backBuffer, Bitmap frontBuffer, Selection selection, float stitchSize, Rect renderRegion, int backgroundColor, int defaultsMask) {
        this(backBuffer, (defaultsMask & 2) != 0 ? null : frontBuffer, null, selection, stitchSize, 0.0f, 0.0f, renderRegion, backgroundColor);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RenderBuffer)) {
            return false;
        }
        RenderBuffer renderBuffer = (RenderBuffer) obj;
        // Float.compare treats NaN as equal to itself and 0.0 as different from -0.0. areEqual
        // accepts null on either side, which matters for the optional bitmaps.
        if (!Intrinsics.areEqual(backBuffer, renderBuffer.backBuffer) || !Intrinsics.areEqual(frontBuffer, renderBuffer.frontBuffer) || !Intrinsics.areEqual(selectedBuffer, renderBuffer.selectedBuffer) || !Intrinsics.areEqual(selection, renderBuffer.selection) || Float.compare(stitchSize, renderBuffer.stitchSize) != 0 || Float.compare(originX, renderBuffer.originX) != 0 || Float.compare(originY, renderBuffer.originY) != 0 || !Intrinsics.areEqual(renderRegion, renderBuffer.renderRegion) || backgroundColor != renderBuffer.backgroundColor) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Hashes the same fields that equals compares. floatToIntBits matches Float.compare, and a
        // null bitmap counts as 0, so equal buffers get equal hashes.
        int result = backBuffer.hashCode() * 31;
        Bitmap bitmap = frontBuffer;
        result = (result + (bitmap == null ? 0 : bitmap.hashCode())) * 31;
        Bitmap bitmap2 = selectedBuffer;
        result = (result + (bitmap2 != null ? bitmap2.hashCode() : 0)) * 31;
        result = (result + selection.hashCode()) * 31;
        result = (result + Float.floatToIntBits(stitchSize)) * 31;
        result = (result + Float.floatToIntBits(originX)) * 31;
        result = (result + Float.floatToIntBits(originY)) * 31;
        result = (result + renderRegion.hashCode()) * 31;
        return result + Integer.hashCode(backgroundColor);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("RenderBuffer(backBuffer=");
        sb.append(backBuffer);
        sb.append(", frontBuffer=");
        sb.append(frontBuffer);
        sb.append(", selectedBuffer=");
        sb.append(selectedBuffer);
        sb.append(", selection=");
        sb.append(selection);
        sb.append(", stitchSize=");
        sb.append(stitchSize);
        sb.append(", x=");
        sb.append(originX);
        sb.append(", y=");
        sb.append(originY);
        sb.append(", renderRegion=");
        sb.append(renderRegion);
        sb.append(", backgroundColor=");
        int backgroundColor2 = backgroundColor;
        String status = ")";

        sb.append(backgroundColor2);
        sb.append(status);
        return sb.toString();
    }
}
