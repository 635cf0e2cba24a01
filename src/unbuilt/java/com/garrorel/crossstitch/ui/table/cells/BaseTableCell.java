/*
 * Abstract table cell that holds an id, a width and an enabled flag, and leaves all painting to
 * subclasses.
 */
package com.garrorel.crossstitch.ui.table.cells;

import android.graphics.Canvas;

abstract public class BaseTableCell
{
    public CellId id;
    public float width;
    public boolean enabled = true;

    public BaseTableCell(CellId id, float width)
    {
        this.id = id;
        this.width = width;
    }

    public void setEnabled(boolean enabled)
    {
        this.enabled = enabled;
    }

    /**
     * In every subclass shown, canvasWidth is used as the cell's left x offset on the row canvas
     * and canvasHeight as the row height.
     */
    public abstract void draw(Canvas canvas, float canvasWidth, float canvasHeight);
}
