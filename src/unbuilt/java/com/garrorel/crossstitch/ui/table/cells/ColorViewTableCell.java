/*
 * Table cell that paints a floss Color by handing it to a ColorView that is never attached to a
 * layout, inset by a small margin on every side.
 */
package com.garrorel.crossstitch.ui.table.cells;

import android.content.Context;
import android.graphics.Canvas;

import com.garrorel.crossstitch.data.floss.Color;
import com.garrorel.crossstitch.ui.views.ColorView;
import com.garrorel.utils.AppUtils;

public class ColorViewTableCell extends BaseTableCell
{
    public Color value;
    ColorView colorView;

    private final float margin = AppUtils.dpToPxFloat(2);

    public ColorViewTableCell(CellId id, float width, Context context)
    {
        super(id, width);
        colorView = new ColorView(context);
    }

    /**
     * A null value leaves the view holding its previous color, but draw checks value and paints
     * nothing in that case.
     */
    public void setValue(Color value)
    {
        this.value = value;
        if (value != null)
            colorView.setColor(value);
    }

    @Override
    public void draw(Canvas canvas, float canvasWidth, float canvasHeight)
    {
        if (value != null) {
            float height = canvasHeight - margin * 2;
            // Example: canvasHeight 40 and margin 4 give height 32 and top 4, and a width of 100
            // gives a swatch 92 wide that starts 4 past the left offset canvasWidth.
            colorView.drawColor(canvas, canvasWidth + margin, (canvasHeight - height) / 2, width - margin * 2, height);
        }
    }
}
