/*
 * Preview column cell that draws an optional caption along the bottom and scales a bitmap to fit
 * the cell. The bitmap keeps its aspect ratio and is centred in the height left above the caption.
 * The caption paint is white, centred, 10dp text.
 */
package paradise.itemview;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import paradise.mg.StringsKt;
import paradise.util.AppUtils;

public final class PreviewItem extends CanvasItem {

    public Bitmap bitmap = null;
    public final String text;
    public final Paint textPaint;

    public PreviewItem( float size) {
        super(ColumnId.Preview, size);
        this.text = "";

        byte[] cachedKeyHash = AppUtils.cachedKeyHash;
        float fontSize = AppUtils.dpToPx(10.0f);

        Paint paint = new Paint();
        paint.setTextSize(fontSize);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(Color.WHITE);

        this.textPaint = paint;
    }

    @Override
    public final void drawContent(Canvas canvas, float x, float y) {
        float drawHeight = y;

        // A non-blank caption is drawn with its baseline half a text size above the bottom. The
        // bitmap area then shrinks by one full text size.
        if (!StringsKt.isBlank(this.text)) {
            float textCenterX = (this.size / 2.0f) + x;
            float textCenterY = drawHeight - (this.textPaint.getTextSize() / 2.0f);

            canvas.drawText(this.text, textCenterX, textCenterY, this.textPaint);
            drawHeight -= this.textPaint.getTextSize();
        }

        Bitmap bmp = this.bitmap;
        if (bmp == null) {
            return;
        }

        float centerX = (this.size / 2.0f) + x;
        float centerY = drawHeight / 2.0f;

        // Sizes are truncated to int before use, and any zero dimension skips drawing, which also
        // keeps the divisions below from hitting zero.
        if ((int) this.size > 0 && ((int) y) > 0 && bmp.getWidth() > 0 && bmp.getHeight() > 0) {
            // Fit-inside scale taken from the full cell height y, not the height reduced by the
            // caption. For example, with a 120 × 100 bitmap in a 60 × 80 cell, scale = min(0.5,
            // 0.8) = 0.5, giving a 60 × 50 image centred at (x + 30, 40).
            float scale = Math.min((float) ((int) this.size) / bmp.getWidth(), (float) ((int) y) / bmp.getHeight());
            float scaledWidth = bmp.getWidth() * scale;
            float scaledHeight = bmp.getHeight() * scale;

            RectF dstRect = new RectF(
                    centerX - (scaledWidth / 2.0f),
                    centerY - (scaledHeight / 2.0f),
                    centerX + (scaledWidth / 2.0f),
                    centerY + (scaledHeight / 2.0f)
            );

            Paint bitmapPaint = new Paint();
            // Filtering smooths the bitmap when it is scaled down into dstRect.
            bitmapPaint.setFilterBitmap(true);

            canvas.drawBitmap(bmp, null, dstRect, bitmapPaint);
        }
    }
}
