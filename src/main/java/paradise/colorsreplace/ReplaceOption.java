/*
 * One candidate replacement, a floss with its colour distance from the original, compared by
 * value.
 */
package paradise.colorsreplace;

import paradise.color2.Floss;
import kotlin.jvm.internal.Intrinsics;

public final class ReplaceOption {
   public final Floss floss;
   public final double distance;

   public ReplaceOption(Floss floss, double distance) {
      this.floss = floss;
      this.distance = distance;
   }

   @Override
   public final boolean equals(Object o) {
      if (this == o) {
         return true;
      } else if (!(o instanceof ReplaceOption)) {
         return false;
      } else {
         ReplaceOption other = (ReplaceOption)o;
         // Double.compare makes NaN equal to NaN and 0.0 unequal to -0.0, which keeps equals
         // consistent with Double.hashCode below.
         return !Intrinsics.areEqual(this.floss, other.floss) ? false : Double.compare(this.distance, other.distance) == 0;
      }
   }

   @Override
   public final int hashCode() {
      // floss must not be null when hashed.
      int hash = this.floss.hashCode() * 31;
      return Double.hashCode(this.distance) + hash;
   }

   @Override
   public final String toString() {
      return "ReplaceOption(floss=" + this.floss + ", distance=" + this.distance + ")";
   }
}
