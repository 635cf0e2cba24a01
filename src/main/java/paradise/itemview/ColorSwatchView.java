/*
 * Paints one colour as a filled rectangle, rounded or square, with a palette name, the colour code
 * centred in large type, an optional info string in the top-right corner and, when the owning
 * SwatchItem is highlighted, a bookmark icon. All painting happens in drawItem, which works in a
 * local frame placed at (x, y). The same code therefore serves both this view's own draw and
 * SwatchItem.drawContent on another canvas. Text is white on dark fills and black on light ones.
 * Paints and pixel sizes are built once in the constructor and reused on every draw.
 */
package paradise.itemview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

import com.garrorel.crossstitch.R;

import java.util.ArrayList;
import java.util.WeakHashMap;

import paradise.color2.Color2;
import paradise.color2.PaletteRegistry;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;
import kotlin.jvm.internal.Intrinsics;
import androidx.core.content.res.ResourcesCompat;
import kotlin.text.StringsKt;
import androidx.core.view.ViewCompat;
import paradise.pattern.PatternDocument;
import paradise.util.AppUtils;

public final class ColorSwatchView extends View {
    /**
     * Chosen per draw by fill darkness: bookmark on dark colours, bookmarkBlack on light ones.
     */
    public final VectorDrawableCompat bookmark;
    public final VectorDrawableCompat bookmarkBlack;
    public final Paint colorPaint;
    public final Paint textPaint;
    public final Paint infoPaint;
    public Color2 color;
    public String info;
    public boolean roundCorners;
    /**
     * Owning item; drawItem reads its highlighted flag to decide whether the bookmark is drawn.
     */
    public final SwatchItem swatch;
    public float textSizeSmall;
    public float textSizeMedium;
    public float textSizeLarge;
    public float textSizeExtraSmall;
    public float cornerRadius;

    public ColorSwatchView(Context context, SwatchItem swatch) {
        super(context);
        this.swatch = swatch;
        this.roundCorners = true;

        // Sizes are converted from dp to pixels once here. The matching setters only store a new
        // value and request no redraw, so a caller must invalidate to see a change.
        this.cornerRadius = AppUtils.INSTANCE.dpToPx(8.0f);
        this.textSizeExtraSmall = AppUtils.INSTANCE.dpToPx(14.0f);
        this.textSizeSmall = AppUtils.INSTANCE.dpToPx(16.0f);
        this.textSizeMedium = AppUtils.INSTANCE.dpToPx(22.0f);
        this.textSizeLarge = AppUtils.INSTANCE.dpToPx(26.0f);
        this.bookmark = VectorDrawableCompat.create(getResources(), R.drawable.ic_bookmark, null);
        this.bookmarkBlack = VectorDrawableCompat.create(getResources(), R.drawable.ic_bookmark_b, null);
        Paint colorPaint = new Paint();
        colorPaint.setTextAlign(Paint.Align.CENTER);
        colorPaint.setAntiAlias(true);
        this.colorPaint = colorPaint;
        Paint textPaint = new Paint();
        textPaint.setColor(Color.WHITE);
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // This size is only a starting value; drawItem switches textPaint between textSizeSmall
        // for the palette name and textSizeLarge for the code on every draw.
        textPaint.setTextSize(this.textSizeSmall);
        textPaint.setTypeface(ResourcesCompat.getFont(context, R.font.scope_one));
        textPaint.setFakeBoldText(true);
        this.textPaint = textPaint;
        Paint infoPaint = new Paint();
        infoPaint.setColor(Color.WHITE);
        infoPaint.setAntiAlias(true);
        // Right alignment makes the x passed to drawText the right edge of the info text, which
        // lets drawItem inset it from the swatch's right side.
        infoPaint.setTextAlign(Paint.Align.RIGHT);
        infoPaint.setTextSize(this.textSizeExtraSmall);
        infoPaint.setTypeface(ResourcesCompat.getFont(context, R.font.scope_one));
        infoPaint.setFakeBoldText(true);
        this.infoPaint = infoPaint;
        Paint borderPaint = new Paint();
        borderPaint.setColor(Color.BLACK);
        borderPaint.setAntiAlias(true);
        float[] intervals = {AppUtils.INSTANCE.dpToPx(8.0f), AppUtils.INSTANCE.dpToPx(8.0f)};
        borderPaint.setPathEffect(new DashPathEffect(intervals, 0.0f));
        borderPaint.setStrokeWidth(AppUtils.INSTANCE.dpToPx(1.0f));
        borderPaint.setStyle(Paint.Style.STROKE);
    }

    private final void setPattern(PatternDocument patternDocument) {
        requestLayout();

        postInvalidateOnAnimation();
    }

    /**
     * Draws the swatch into the rectangle (x, y, width, height) of the given canvas. Shapes are
     * laid out from (0, 0) in a translated frame. If color is null only the translate and restore
     * happen, so nothing is painted.
     */
    public final void drawItem(Canvas canvas, float x, float y, float width, float height) {
        int textColor;
        // The canvas is saved and translated only for a non-zero offset. The restore at the end
        // runs under the same condition, so saves and restores stay paired.
        boolean translated = (x == 0.0f && y == 0.0f) ? false : true;

        if (translated) {
            canvas.save();
            canvas.translate(x, y);
        }

        Color2 c = this.color;
        if (c != null) {
            this.colorPaint.setColor(c.color);

            if (this.roundCorners) {
                RectF rect = new RectF(0.0f, 0.0f, width, height);
                float cr = this.cornerRadius;
                canvas.drawRoundRect(rect, cr, cr, this.colorPaint);
            } else {
                canvas.drawRect(new RectF(0.0f, 0.0f, width, height), this.colorPaint);
            }

            Color2 color2 = this.color;
            Intrinsics.checkNotNull(color2);
            int i = color2.color;

            // Text contrasts with the fill: for example a dark navy fill gets white text and a
            // pale yellow fill gets black.
            textColor = AppUtils.INSTANCE.isDarkColor(i) ? Color.WHITE : Color.BLACK;
            this.textPaint.setColor(textColor);

            this.textPaint.setTextSize(this.textSizeSmall);
            float yOffset = 0.0f;

            ArrayList palettes = PaletteRegistry.palettes;
            // A blank name skips this block, leaving yOffset at 0 so the code sits exactly in the
            // middle.
            String paletteName = PaletteRegistry.getPaletteName(color2.brandCode, true);

            if (!StringsKt.isBlank(paletteName)) {
                // The name's baseline is raised by 0.6 of the small text size above the centre.
                // Subtracting (descent + ascent) / 2, which is negative, centres the glyphs on
                // that point. At 32px text the name centres 19.2px above the middle, and the code
                // below is pushed down by the same 19.2px.
                float paletteVerticalOffset = this.textPaint.getTextSize() * 0.6f;
                float paletteBaselineOffset = (this.textPaint.descent() + this.textPaint.ascent()) / 2.0f;
                canvas.drawText(paletteName, (width / 2.0f) + 0.0f, ((height / 2.0f) + 0.0f) - paletteVerticalOffset - paletteBaselineOffset, this.textPaint);
                yOffset = paletteVerticalOffset;
            }

            this.textPaint.setTextSize(this.textSizeLarge);
            String colorCode = color2.colorCode;

            Intrinsics.checkNotNullParameter(colorCode, "text");
            Rect bounds = new Rect();
            this.textPaint.getTextBounds(colorCode, 0, colorCode.length(), bounds);
            // The baseline is the centre plus yOffset plus half the measured glyph height, since
            // "- -" adds. This centres the code's ink box rather than its font box. For example,
            // with a height of 100, yOffset 19.2 and bounds 30px tall, the baseline is at 50 +
            // 19.2 + 15 = 84.2.
            canvas.drawText(colorCode, (width / 2.0f) + 0.0f, ((height / 2.0f) + 0.0f) + yOffset - -bounds.height() / 2.0f, this.textPaint);

            if (this.info != null) {
                textColor = AppUtils.INSTANCE.isDarkColor(i) ? Color.WHITE : Color.BLACK;
                this.infoPaint.setColor(textColor);

                String info = this.info;
                Intrinsics.checkNotNull(info);
                // Inset equal to 5% of the height, applied both from the right edge and from the
                // top. For example, at height 100 and width 80 the text ends at x = 75 and is
                // pushed 5px down.
                float f2 = height * 0.05f;
                // Together with the next line, this puts the vertical middle of the info glyphs
                // half a text size below the top before the inset is added.
                float infoVerticalCenter = (this.infoPaint.getTextSize() * 0.5f) + 0.0f;
                float infoBaselineOffset = (this.infoPaint.descent() + this.infoPaint.ascent()) / 2.0f;
                canvas.drawText(info, (0.0f + width) - f2, (infoVerticalCenter - infoBaselineOffset) + f2, this.infoPaint);
            }

            if (this.swatch.highlighted) {
                // The icon is a square with sides of a quarter of the height, rounded. For
                // example, a height of 90 gives 22.5, which rounds to 23.
                int roundToInt = Math.round(height / 4.0f);
                Color2 color2Highlight = this.color;
                Intrinsics.checkNotNull(color2Highlight);
                VectorDrawableCompat drawable = AppUtils.INSTANCE.isDarkColor(color2Highlight.color) ? this.bookmark : this.bookmarkBlack;
                float f5 = roundToInt;
                float bookmarkHorizontalInset = f5 / 2.0f;
                float bookmarkVerticalInset = f5 * 0.35f;

                Intrinsics.checkNotNullParameter(drawable, "drawable");
                drawable.setBounds(0, 0, roundToInt, roundToInt);
                drawable.setAlpha(230);

                // Restoring to this count in finally undoes the bookmark's translation even if
                // draw throws, leaving the outer translate from the start of drawItem intact.
                int savedCount = canvas.save();
                // The horizontal shift is inset minus inset, which is zero. The vertical shift is
                // 0.35·side − 0.5·side = −0.15·side, so for a 20px icon the drawable starts 3px
                // above the swatch's top edge.
                canvas.translate(bookmarkHorizontalInset - bookmarkHorizontalInset, bookmarkVerticalInset - bookmarkHorizontalInset);
                try {
                    drawable.draw(canvas);
                } finally {
                    canvas.restoreToCount(savedCount);
                }
            }
        }

        if (!translated) {
            return;
        }
        canvas.restore();
    }

    @Override
    public final void draw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        super.draw(canvas);
        drawItem(canvas, 0.0f, 0.0f, getWidth(), getHeight());
    }

    public final VectorDrawableCompat getBookmark() {
        return this.bookmark;
    }

    public final VectorDrawableCompat getBookmarkBlack() {
        return this.bookmarkBlack;
    }

    public final Color2 getColor() {
        return this.color;
    }

    public final float getCornerRadius() {
        return this.cornerRadius;
    }

    public final String getInfo() {
        return this.info;
    }

    public final boolean getRoundCorners() {
        return this.roundCorners;
    }

    public final float getTextSizeExtraSmall() {
        return this.textSizeExtraSmall;
    }

    public final float getTextSizeLarge() {
        return this.textSizeLarge;
    }

    public final float getTextSizeMedium() {
        return this.textSizeMedium;
    }

    public final float getTextSizeSmall() {
        return this.textSizeSmall;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        super.onDraw(canvas);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
    }

    /**
     * Unlike the other setters, this one triggers both a new layout pass and a redraw on the next
     * animation frame.
     */
    public final void setColor(Color2 color2) {
        this.color = color2;
        requestLayout();

        postInvalidateOnAnimation();
    }

    public final void setCornerRadius(float f) {
        this.cornerRadius = f;
    }

    public final void setDrawSelection(boolean z) {
        postInvalidate();
    }

    public final void setInfo(String str) {
        this.info = str;
    }

    public final void setRoundCorners(boolean z) {
        this.roundCorners = z;
    }

    public final void setTextSizeExtraSmall(float f) {
        this.textSizeExtraSmall = f;
    }

    public final void setTextSizeLarge(float f) {
        this.textSizeLarge = f;
    }

    public final void setTextSizeMedium(float f) {
        this.textSizeMedium = f;
    }

    public final void setTextSizeSmall(float f) {
        this.textSizeSmall = f;
    }
}
