/*
 * Table cell that draws a single string centred in its slot with a paint supplied by the caller.
 */
package com.garrorel.crossstitch.ui.table.cells;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garrorel.crossstitch.ui.views.DrawUtils;

public class TextTableCell extends BaseTableCell
{
	public String value;
	Paint paint;

	public TextTableCell(CellId id, float width, Paint paint, String value)
	{
		super(id, width);
		this.paint = paint;
		this.value = value;
	}

	public void setValue(String value)
	{
		this.value = value;
	}

	@Override
	public void draw(Canvas canvas, float canvasWidth, float canvasHeight)
	{
		// The centre x is the left offset canvasWidth plus half the cell width, and the centre y
		// is half the row height; a null value draws nothing.
		if (value != null)
			DrawUtils.drawCenterText(canvas, paint, value, width / 2 + canvasWidth, canvasHeight / 2, width);
	}
}
