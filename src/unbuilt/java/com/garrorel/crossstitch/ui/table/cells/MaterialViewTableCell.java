/*
 * Table cell that paints a floss Material through a MaterialView that is never attached to a
 * layout, inset by a small margin inside the cell bounds.
 */
package com.garrorel.crossstitch.ui.table.cells;

import android.content.Context;
import android.graphics.Canvas;

import com.garrorel.crossstitch.data.floss.Material;
import com.garrorel.crossstitch.ui.views.MaterialView;
import com.garrorel.utils.AppUtils;

public class MaterialViewTableCell extends BaseTableCell
{
    public Material value;
    MaterialView materialView;

    private final float margin = AppUtils.dpToPxFloat(2);

    public MaterialViewTableCell(CellId id, float width, Context context)
    {
        super(id, width);
        materialView = new MaterialView(context);
    }

    /**
     * A null value leaves the view holding its previous material, but draw checks value and paints
     * nothing in that case.
     */
    public void setValue(Material value)
    {
        this.value = value;
        if (value != null)
            materialView.setMaterial(value);
    }

    @Override
    public void draw(Canvas canvas, float canvasWidth, float canvasHeight)
    {
        if (value != null) {
            float height = canvasHeight - margin * 2;
            // The top offset works out to the margin, since (canvasHeight - (canvasHeight - 2 *
            // margin)) / 2 equals margin; the width shrinks by the margin on both sides.
            materialView.drawMaterial(canvas, canvasWidth + margin, (canvasHeight - height) / 2, width - margin * 2, height);
        }
    }
}
