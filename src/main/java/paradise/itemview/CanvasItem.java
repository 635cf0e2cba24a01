/*
 * Base type for list cells painted straight onto a shared Canvas. Each item holds its column id, a
 * width in pixels (size) and four state flags: enabled, clickable and resizable start true, and
 * highlighted starts false. Subclasses paint themselves through drawContent.
 */
package paradise.itemview;

import android.graphics.Canvas;

import kotlin.jvm.internal.Intrinsics;

public abstract class CanvasItem {

    public final ColumnId column;
    public float size;
    public boolean enabled;
    public boolean highlighted;
    public boolean clickable;
    public boolean resizable;

    public CanvasItem(ColumnId id, float size) {
        Intrinsics.checkNotNullParameter(id, "id");
        this.column = id;
        this.size = size;
        this.enabled = true;
        this.clickable = true;
        this.resizable = true;
    }

    public abstract void drawContent(Canvas canvas, float f, float f2);
}
