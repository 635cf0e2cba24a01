/*
 * Table cell that shows a colour by delegating to its own ColorSwatchView's drawItem on the
 * caller's canvas. It pads 1dp on each side of the cell width and 1dp above and below.
 */
package paradise.itemview;

import android.content.Context;
import android.graphics.Canvas;

import paradise.color2.Color2;
import paradise.util.AppUtils;

public final class SwatchItem extends CanvasItem {

    public Color2 color;
    public final ColorSwatchView view;
    public float swatchPadding;
    public final float padding;

    public SwatchItem(ColumnId id, float size, Context context) {
        super(id, size);
        this.view = new ColorSwatchView(context, this);


        this.padding = AppUtils.INSTANCE.dpToPx(1.0f);
        this.swatchPadding = AppUtils.INSTANCE.dpToPx(1.0f);
    }

    @Override
    public final void drawContent(Canvas canvas, float x, float y) {
        // Only this item's color gates drawing. The pixels come from view.color, which has to be
        // set separately through view.setColor for anything to appear.
        if (this.color != null) {
            // As in MaterialItem, y acts as the row height. With y = 50 and size = 100 at 1px
            // padding, the swatch gets a 98 × 48 area at top (50 − 48) / 2 = 1.
            float availableHeight = y - (this.padding * 2);
            float availableWidth = this.size - (this.swatchPadding * 2);

            this.view.drawItem(canvas, x + this.swatchPadding, (y - availableHeight) / 2.0f, availableWidth, availableHeight);
        }
    }
}
