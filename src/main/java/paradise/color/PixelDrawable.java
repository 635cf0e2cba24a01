/*
 * Wraps a row-major ARGB int array as an Android Drawable and keeps one ARGB_8888 bitmap that is
 * refreshed from the array only when dirty is set. setPixel writes the array and marks it dirty.
 * draw uploads the array into the bitmap if needed and draws it unfiltered at the origin. toBitmap
 * and copy build independent snapshots. The pixels array is public, so writes made directly to it
 * show only after something sets dirty.
 */
package paradise.color;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

import kotlin.jvm.internal.Intrinsics;

public final class PixelDrawable extends Drawable {
   public boolean async;
   public final int width;
   public final int height;
   public final int[] pixels;
   public final Bitmap bitmap;
   public boolean dirty;
   public final Paint paint;
   public ColorMapper colors;
   public boolean isCorrected;
   public boolean useColorMapper;

   public PixelDrawable(int width, int height, int[] pixels) {
      Intrinsics.checkNotNullParameter(pixels, "pixels");
      this.width = width;
      this.height = height;
      this.pixels = pixels;
      Bitmap created = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
      Intrinsics.checkNotNullExpressionValue(created, "createBitmap(...)");
      this.bitmap = created;
      this.dirty = true;
      Paint newPaint = new Paint();
      // With filtering and anti-aliasing off, each pixel stays a sharp block when the canvas
      // scales the bitmap.
      newPaint.setFilterBitmap(false);
      newPaint.setAntiAlias(false);
      this.paint = newPaint;
      this.colors = new ColorMapper(-14145751, -1250069);
   }

   public PixelDrawable(int width, int height) {
      // A new array of width * height zeros, which is fully transparent ARGB.
      this(width, height, new int[width * height]);
   }

   public PixelDrawable(Bitmap image) {
      this(image.getWidth(), image.getHeight());
      int rowWidth = this.width;
      // Copies the whole image into pixels with a stride equal to its width.
      image.getPixels(this.pixels, 0, rowWidth, 0, 0, rowWidth, this.height);
   }

   public final PixelDrawable copy() {
      // Only the pixel array is carried over; async, colors and the other flags start fresh in the
      // copy.
      int[] copied = this.pixels.clone();
      return new PixelDrawable(this.width, this.height, copied);
   }

   public final int getPixel(int x, int y) {
      // No bounds check: for width 10, (3, 2) maps to 23, and an x past the row end reads into the
      // next row.
      int offset = y * this.width + x;
      return this.pixels[offset];
   }

   public final void setPixel(int x, int y, int color) {
      int offset = y * this.width + x;
      this.pixels[offset] = color;
      this.dirty = true;
   }

   public final Bitmap toBitmap() {
      int rows = this.height;
      Bitmap.Config config = Bitmap.Config.ARGB_8888;
      Bitmap result = Bitmap.createBitmap(this.width, rows, config);
      result.setPixels(this.pixels, 0, this.width, 0, 0, this.width, this.height);
      return result;
   }

   @Override
   public final void draw(Canvas canvas) {
      Intrinsics.checkNotNullParameter(canvas, "canvas");
      if (this.dirty) {
         // In async mode the upload is posted to the main looper and dirty is cleared at once, so
         // this call draws the bitmap as it was before the posted copy runs.
         if (this.async) {
            new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> this.bitmap.setPixels(this.pixels, 0, this.width, 0, 0, this.width, this.height));
         } else {
            this.bitmap.setPixels(this.pixels, 0, this.width, 0, 0, this.width, this.height);
         }

         this.dirty = false;
      }

      canvas.drawBitmap(this.bitmap, 0.0F, 0.0F, this.paint);
   }

   @Override
   public final int getIntrinsicHeight() {
      return this.height;
   }

   @Override
   public final int getIntrinsicWidth() {
      return this.width;
   }

   @Override
   public final int getOpacity() {
      return -2;
   }

   @Override
   public final void setAlpha(int alpha) {
   }

   @Override
   public final void setColorFilter(ColorFilter filter) {
   }
}
