/*
 * Draws a canvas item as an optional caption along the bottom of its area, with a vector icon
 * centred in the space above it. The constructor builds the centred 10dp caption paint once;
 * drawContent centres everything horizontally in the item size and treats its third argument as
 * the bottom edge.
 */
package paradise.itemview;

import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;
import kotlin.jvm.internal.Intrinsics;
import android.text.TextUtils;
import paradise.util.AppUtils;

public final class IconLabel extends CanvasItem {
   public final int iconSize;
   public VectorDrawableCompat icon;
   public final String caption;
   public final Paint captionPaint;

   public IconLabel(ColumnId id, float size, int iconSize, VectorDrawableCompat icon, String caption, int captionColor) {
      super(id, size);
      Intrinsics.checkNotNullParameter(id, "id");
      this.iconSize = iconSize;
      this.icon = icon;
      this.caption = caption;

      float dp = AppUtils.INSTANCE.dpToPx(10.0F);
      Paint paint = new Paint();
      paint.setTextSize(dp);
      paint.setTextAlign(Paint.Align.CENTER);
      paint.setColor(captionColor);
      this.captionPaint = paint;
   }

   @Override
   public final void drawContent(Canvas canvas, float left, float right) {
      if (!TextUtils.isEmpty(this.caption)) {
         float halfWidth = this.size / (float)2;
         Paint captionPaint = this.captionPaint;
         // Align.CENTER makes x the caption's middle. The baseline sits half a text size above the
         // bottom, and the bottom then moves up by one text size so the icon centres in what is
         // left. Example: bottom 60 and text size 30 give baseline 45 and icon centre 15.
         canvas.drawText(this.caption, halfWidth + left, right - captionPaint.getTextSize() / 2.0F, captionPaint);
         right -= captionPaint.getTextSize();
      }

      VectorDrawableCompat drawable = this.icon;
      float x = left + this.size / 2.0F;
      // A null icon fails here with an exception, so icon must be set before drawing.
      Intrinsics.checkNotNullParameter(drawable, "drawable");
      int size = this.iconSize;
      drawable.setBounds(0, 0, size, size);
      drawable.setAlpha(230);
      float halfIcon = (float)size / 2.0F;
      int save = canvas.save();
      canvas.translate(x - halfIcon, right / 2.0F - halfIcon);

      try {
         drawable.draw(canvas);
      } finally {
         canvas.restoreToCount(save);
      }
   }
}
