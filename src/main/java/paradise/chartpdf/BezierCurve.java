/*
 * Immutable holder for three PointF values (start, control, end), with toString, hashCode and
 * equals built from all three. The PointF objects are stored as passed, so changing one after
 * construction also changes this curve's hash and equality.
 */
package paradise.chartpdf;

import android.graphics.PointF;

import kotlin.jvm.internal.Intrinsics;

public final class BezierCurve {
   public final PointF control;
   public final PointF end;
   public final PointF start;

   /**
    * Arguments map in order: p1 to start, p2 to control and p3 to end. These match the p1/p2/p3
    * labels that toString prints.
    */
   public BezierCurve(PointF p1, PointF p2, PointF p3) {
      this.start = p1;
      this.control = p2;
      this.end = p3;
   }

   @Override
   public final String toString() {
      return "Curve(p1=" + this.start + ", p2=" + this.control + ", p3=" + this.end + ")";
   }

   @Override
   public final int hashCode() {
      int result = this.start.hashCode();
      result = result * 31 + this.control.hashCode();
      result = result * 31 + this.end.hashCode();
      return result;
   }

   @Override
   public final boolean equals(Object object) {
      if (this != object) {
         if (object instanceof BezierCurve) {
            BezierCurve other = (BezierCurve)object;
            if (!Intrinsics.areEqual(this.start, other.start)) {
               return false;
            }

            if (!Intrinsics.areEqual(this.control, other.control)) {
               return false;
            }

            if (!Intrinsics.areEqual(this.end, other.end)) {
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
