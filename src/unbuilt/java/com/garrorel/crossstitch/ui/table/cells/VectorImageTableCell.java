/*
 * Table cell that draws a square vector image of a fixed pixel size, centred horizontally inside
 * the cell.
 */
package com.garrorel.crossstitch.ui.table.cells;

import android.graphics.Canvas;

import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.garrorel.crossstitch.ui.views.DrawUtils;

public class VectorImageTableCell extends BaseTableCell
{
    VectorDrawableCompat image;
    int imageSize;

    public VectorImageTableCell(CellId id, float width, int imageSize, VectorDrawableCompat image)
    {
        super(id, width);
        this.image = image;
        this.imageSize = imageSize;
    }

    @Override
    public void draw(Canvas canvas, float canvasWidth, float canvasHeight)
    {
        // Example: a cell 60 wide holding a 24-pixel image puts the image 18 past the left offset
        // canvasWidth; half the row height is passed as the vertical position.
        DrawUtils.drawVector(canvas, image, canvasWidth + (width - imageSize) / 2, canvasHeight / 2, imageSize, imageSize);
    }
}
