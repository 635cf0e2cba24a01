/*
 * Describes a styled line segment between two points and keeps its axis-aligned bounding box in
 * minX, minY, maxX and maxY. The bounds are computed once in the constructor. semiPerimeter,
 * isNearlySquare and the orientation label in toString all read that snapshot, even if the PointF
 * objects change later.
 */
package paradise.chartpdf;

import android.graphics.PointF;

import paradise.billing.ArraysUtils;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.CharsKt;

public final class PdfLine {
   public final PointF from;
   public final PointF to;
   public final float lineWidth;
   public int fillColor;
   public int strokingColor;
   public final int style;
   public float minX;
   public float minY;
   public float maxX;
   public float maxY;

   public PdfLine(PointF from, PointF to, float lineWidth, int fillColor, int strokingColor, int style) {
      super();
      Intrinsics.checkNotNullParameter(from, "from");
      Intrinsics.checkNotNullParameter(to, "to");
      this.fillColor = -16777216;
      this.strokingColor = -16777216;
      this.from = from;
      this.to = to;
      this.minX = Math.min(this.from.x, this.to.x);
      this.minY = Math.min(this.from.y, this.to.y);
      this.maxX = Math.max(this.from.x, this.to.x);
      this.maxY = Math.max(this.from.y, this.to.y);
      this.fillColor = fillColor;
      this.strokingColor = strokingColor;
      this.lineWidth = lineWidth;
      this.style = style;
   }

   /**
    * Width plus height of the bounding box. A segment from (0,0) to (3,4) gives 3 + 4 = 7.
    */
   public final float semiPerimeter() {
      return this.maxX - this.minX + this.maxY - this.minY;
   }

   public final boolean isNearlySquare() {
      float width = this.maxX - this.minX;
      float height = this.maxY - this.minY;
      // True when width and height differ by less than two thirds of the larger one. A 3 by 4 box
      // gives 1 < 2.67 and passes. A vertical 0 by 4 box gives 4 < 2.67 and fails. A zero-length
      // segment fails because 0 < 0 is false.
      return (double)Math.abs(width - height) < (double)Math.max(width, height) / 1.5D;
   }

   @Override
   public final String toString() {
      float semiPerimeter = this.semiPerimeter();
      CharsKt.checkRadix(16);
      String strokeColor = Integer.toString(this.strokingColor, 16);
      Intrinsics.checkNotNullExpressionValue(strokeColor, "toString(...)");
      // A zero-length segment satisfies both tests and is labelled isVertical, because that check
      // comes first.
      String isVertical = this.minX == this.maxX ? ", isVertical" : (this.minY == this.maxY ? ", isHorizontal" : "");
      return ArraysUtils.appendAll((new StringBuilder("PDFLine{")).append(semiPerimeter).append(" from=").append(this.from).append(", to=").append(this.to).append(", lineWidth=").append(this.lineWidth).append(", strokingColor="), strokeColor, isVertical, " }");
   }

   @Override
   public final boolean equals(Object object) {
      if (!(object instanceof PdfLine)) {
         return false;
      } else {
         PdfLine l = (PdfLine)object;
         // Endpoints must match in the same order, so a reversed segment is unequal. fillColor and
         // style are not compared.
         return !l.from.equals(this.from.x, this.from.y) ? false : (!l.to.equals(this.to.x, this.to.y) ? false : (l.lineWidth != this.lineWidth ? false : l.strokingColor == this.strokingColor));
      }
   }
}
