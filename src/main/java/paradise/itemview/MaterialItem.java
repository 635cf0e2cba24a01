/*
 * Table cell in the Color column that draws a Material through a private MaterialView. The area
 * drawn is the cell's width minus a 1dp padding on each side. Nothing is drawn while material is
 * null.
 */
package paradise.itemview;

import android.content.Context;
import android.graphics.Canvas;

import com.garrorel.crossstitch.data.floss.Material;
import com.garrorel.crossstitch.ui.views.MaterialView;

import paradise.util.AppUtils;

public final class MaterialItem extends CanvasItem {

    public Material material;
    public final MaterialView materialView;
    public final float padding;

    public MaterialItem(Context context, float size) {
        super(ColumnId.Color, size);
        this.materialView = new MaterialView(context);


        this.padding = AppUtils.INSTANCE.dpToPx(1.0f);
    }

    @Override
    public final void drawContent(Canvas canvas, float x, float y) {
        if (this.material != null) {
            // The third drawContent argument is used as the row height here. For example, with y =
            // 40, size = 60 and padding = 1px, the material gets a 58 × 38 area whose top is (40 −
            // 38) / 2 = 1.
            float availableHeight = y - (this.padding * 2);
            float availableWidth = this.size - (this.padding * 2);

            this.materialView.drawContent(canvas, x + this.padding, (y - availableHeight) / 2.0f, availableWidth, availableHeight);
        }
    }
}
