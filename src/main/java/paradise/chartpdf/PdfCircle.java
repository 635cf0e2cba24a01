/*
 * Value object for a colored circle given by centre x, y and radius, with equality and hashing
 * over all four fields.
 */
package paradise.chartpdf;

import paradise.billing.ArraysUtils;

public final class PdfCircle {
   public final int color;
   public final float x;
   public final float y;
   public final float radius;

   /**
    * The constructor takes color last, although color is the first field that is compared and
    * hashed.
    */
   public PdfCircle(float x, float y, float radius, int color) {
      this.color = color;
      this.x = x;
      this.y = y;
      this.radius = radius;
   }

   @Override
   public final String toString() {
      return "PDFCircle(color=" + this.color + ", x=" + this.x + ", y=" + this.y + ", r=" + this.radius + ")";
   }

   @Override
   public final int hashCode() {
      // Color, x and y pass through ArraysUtils.hashFloat in that order, and then the radius hash
      // is added.
      int result = ArraysUtils.hashFloat(ArraysUtils.hashFloat(Integer.hashCode(this.color) * 31, this.x, 31), this.y, 31);
      return Float.hashCode(this.radius) + result;
   }

   @Override
   public final boolean equals(Object object) {
      if (this != object) {
         if (object instanceof PdfCircle) {
            PdfCircle other = (PdfCircle)object;
            if (this.color != other.color) {
               return false;
            }

            // Float.compare rather than == makes NaN equal to NaN and keeps 0.0f and -0.0f
            // distinct, which is consistent with the Float.hashCode used for the radius.
            if (Float.compare(this.x, other.x) != 0) {
               return false;
            }

            if (Float.compare(this.y, other.y) != 0) {
               return false;
            }

            if (Float.compare(this.radius, other.radius) != 0) {
               return false;
            }

            return true;
         }

         return false;
      } else {
         return true;
      }
   }
}
