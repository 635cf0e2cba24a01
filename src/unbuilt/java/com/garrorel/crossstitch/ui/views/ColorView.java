/*
 * Custom View that paints a floss Color as a rounded rectangle, with the brand name on one line
 * and the color code on the next, in text that contrasts with the fill. drawColor does the
 * painting at a given offset and size, so draw() can use it for the view's own bounds and other
 * code can use it for a canvas that belongs to something else. setColor and setPattern store their
 * argument, then ask for a new layout and a redraw. onMeasure takes whatever size the parent
 * offers. The paints are built once in init and then reused, with their color and text size
 * changed before each draw.
 */
package com.garrorel.crossstitch.ui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;
import androidx.core.view.ViewCompat;

import com.garrorel.crossstitch.R;
import com.garrorel.crossstitch.data.CrossStitchPattern;
import com.garrorel.crossstitch.data.floss.Color;
import com.garrorel.crossstitch.data.floss.FlossList;
import com.garrorel.crossstitch.data.floss.Material;
import com.garrorel.crossstitch.renderer.PatternRenderer;
import com.garrorel.utils.AppUtils;

public class ColorView extends View
{
    private static final String TAG = "MaterialView";

    private CrossStitchPattern pattern;
    private boolean drawSelection = false;

    /**
     * When this is null, drawColor paints nothing, so the view shows only what super.draw
     * produced.
     */
    Color color;
    Paint materialPaint;
    Paint textPaint;
    Paint selectionPaint;

    float cornerRadius;
    /**
     * Pixel sizes worked out from dp when the view is built; drawColorText moves textPaint between
     * the small and large sizes for its two lines.
     */
    float textSizeExtraSmall = AppUtils.dpToPx(15);
    float textSizeSmall = AppUtils.dpToPx(16);
    float textSizeMedium = AppUtils.dpToPx(22);
    float textSizeLarge = AppUtils.dpToPx(26);

    public ColorView(Context context)
    {
        super(context);
        init(context);
    }

    public ColorView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(context);
    }

    public ColorView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public ColorView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * Every constructor calls this, so the paints and corner radius are the same however the view
     * is created.
     */
    private void init(Context context)
    {
        materialPaint = new Paint();
        materialPaint.setTextAlign(Paint.Align.CENTER);
        materialPaint.setAntiAlias(true);

        textPaint = new Paint();
        textPaint.setColor(android.graphics.Color.WHITE);
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(textSizeSmall);
        textPaint.setTypeface(ResourcesCompat.getFont(context, R.font.scope_one));
        textPaint.setFakeBoldText(true);

        cornerRadius = AppUtils.dpToPx(8);

        selectionPaint = new Paint();
        selectionPaint.setColor(android.graphics.Color.BLACK);
        selectionPaint.setAntiAlias(true);
        // The dash pattern is 8dp drawn, then an 8dp gap, starting at phase 0.
        selectionPaint.setPathEffect(new DashPathEffect(new float[] {AppUtils.dpToPx(8), AppUtils.dpToPx(8)}, 0));
        selectionPaint.setStrokeWidth(AppUtils.dpToPx(1));
        selectionPaint.setStyle(Paint.Style.STROKE);
    }

    /**
     * Stores the reference it is given; the relayout request and the redraw on the next animation
     * frame pick up the new color.
     */
    public void setColor(Color color)
    {
        this.color = color;

        requestLayout();
        ViewCompat.postInvalidateOnAnimation(this);
    }

    @Override
    public void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
    }

    /**
     * Everything is drawn relative to (0, 0). The canvas is translated only for a non-zero offset,
     * and the same test guards both save and restore, so each save is paired with exactly one
     * restore.
     */
    public void drawColor(Canvas canvas, float left, float top, float width, float height)
    {
        if (left != 0 || top != 0) {
            canvas.save();
            canvas.translate(left, top);
        }

        if (color != null) {
            materialPaint.setColor(color.color);
            canvas.drawRoundRect(new RectF(0, 0, width, height), cornerRadius, cornerRadius, materialPaint);

            // The text is drawn at the origin because the canvas has already been moved to the
            // requested left and top.
            drawColorText(canvas, color, 0, 0, width, height);
        }

        if (left != 0 || top != 0) {
            canvas.restore();
        }
    }

    /**
     * Uses black or white against the material's color for contrast and sizes the glyph at 70% of
     * the box height. A full-stitch code of 0xffff means no symbol is drawn. Character.toChars
     * also handles code points above the basic plane.
     */
    private void drawSymbol(Canvas canvas, Material material, float left, float top, float width, float height)
    {
        materialPaint.setTextAlign(Paint.Align.CENTER);
        PatternRenderer.setColor(materialPaint, AppUtils.isColorDark(material.color) ? android.graphics.Color.WHITE : android.graphics.Color.BLACK, 200);
        materialPaint.setTypeface(material.typeface);
        materialPaint.setTextSize(height * 0.7f);
        if (material.symbols.getFullStitch() != 0xffff) {
            // Ascent is negative, so subtracting the average of descent and ascent moves the
            // baseline down until the glyph is centred vertically on the given y.
            float yOffset = (materialPaint.descent() + materialPaint.ascent()) / 2;
            canvas.drawText(String.valueOf(Character.toChars(material.symbols.getFullStitch())), left + width / 2, top + height / 2 - yOffset, materialPaint);
        }
    }

    /**
     * Places the brand name above the vertical centre and the color code below it. For example,
     * with height 100 and a small text size of 40 px, the first baseline is aimed at 50 - 20 = 30
     * before the centring offset is applied.
     */
    private void drawColorText(Canvas canvas, Color color, float left, float top, float width, float height)
    {
        boolean isDark = AppUtils.isColorDark(color.color);
        textPaint.setColor(isDark ? android.graphics.Color.WHITE : android.graphics.Color.BLACK);

        textPaint.setTextSize(textSizeSmall);
        float yOffset = (textPaint.descent() + textPaint.ascent()) / 2;
        // Uses the small text size; the line is centred half a small text height above the middle
        // of the box.
        canvas.drawText(FlossList.getInstance().getFlossName(color.brandCode, true), left + width / 2, top + height * 0.5f - textSizeSmall / 2 - yOffset, textPaint);

        textPaint.setTextSize(textSizeLarge);
        yOffset = (textPaint.descent() + textPaint.ascent()) / 2;
        // Uses the large text size; the line is centred half a large text height below the middle,
        // so the two lines sit one above the other.
        canvas.drawText(color.colorCode, left + width / 2, top + height * 0.5f + textSizeLarge / 2 - yOffset, textPaint);
    }

    /**
     * super.draw paints the background and the normal View content first, then the color is
     * painted over the full view bounds, and with a zero offset no translation happens.
     */
    @Override
    public void draw(Canvas canvas)
    {
        super.draw(canvas);

        float width = getWidth();
        float height = getHeight();
        drawColor(canvas, 0, 0, width, height);
    }

    /**
     * Uses the spec sizes as they are, whatever the mode, so an UNSPECIFIED spec can give a size
     * of 0.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        int w = MeasureSpec.getSize(widthMeasureSpec);
        int h = MeasureSpec.getSize(heightMeasureSpec);

        setMeasuredDimension(w, h);
    }

    public void setPattern(CrossStitchPattern pattern)
    {
        this.pattern = pattern;

        requestLayout();
        ViewCompat.postInvalidateOnAnimation(this);
    }

    /**
     * postInvalidate can be called from a thread other than the UI thread, and it schedules a
     * redraw.
     */
    public void update()
    {
        postInvalidate();
    }

    public Color getColor()
    {
        return color;
    }

    /**
     * Stores the flag and schedules a redraw.
     */
    public void setDrawSelection(boolean drawSelection)
    {
        this.drawSelection = drawSelection;
        postInvalidate();
    }
}
