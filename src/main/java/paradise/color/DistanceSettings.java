/*
 * Holds the options for color distance, with value equality and a text form: a lab mix factor, a
 * ColorDistanceMethod, an RGB limit fixed at 30 and a target count.
 */
package paradise.color;

public final class DistanceSettings {
   public final double labMix;
   public final ColorDistanceMethod method;
   public final int rgbDistLimit;
   public final int targetCount;

   // each set bit of defaults replaces the matching argument by its default value
   public DistanceSettings(double labMix, ColorDistanceMethod method, int defaults) {
      if ((defaults & 1) != 0) {
         labMix = 0.5;
      }

      if ((defaults & 2) != 0) {
         method = ColorDistanceMethod.CIE2000;
      }

      // The null check runs after the defaults are applied, so a null method passes only when bit
      // 2 is set.
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(method, "method");
      // Bit 8 selects 100, otherwise 1; bits 4 and 16 change nothing here, and rgbDistLimit is 30
      // whatever the arguments.
      int count = (defaults & 8) != 0 ? 100 : 1;
      this.labMix = labMix;
      this.method = method;
      this.rgbDistLimit = 30;
      this.targetCount = count;
   }

   @Override
   public final boolean equals(Object other) {
      if (this != other) {
         if (other instanceof DistanceSettings) {
            DistanceSettings settings = (DistanceSettings)other;
            // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, matching
            // Double.hashCode; the last test compares two constants and is always true.
            if (Double.compare(this.labMix, settings.labMix) == 0
               && this.method == settings.method
               && this.rgbDistLimit == settings.rgbDistLimit
               && this.targetCount == settings.targetCount
               && Double.compare(0.0, 0.0) == 0) {
               return true;
            }
         }

         return false;
      }

      return true;
   }

   @Override
   public final int hashCode() {
      int result = Double.hashCode(this.labMix) * 31;
      int withMethod = (this.method.hashCode() + result) * 31;
      int withLimit = (withMethod + Integer.hashCode(this.rgbDistLimit)) * 31;
      int withCount = (withLimit + Integer.hashCode(this.targetCount)) * 31;
      // The constant term adds the same amount to every hash, so the result depends only on the
      // four fields.
      return Double.hashCode(0.0) + withCount;
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder("DistanceSettings(labMix=");
      builder.append(this.labMix);
      builder.append(", method=");
      builder.append(this.method);
      builder.append(", rgbDistLimit=").append(this.rgbDistLimit).append(", targetCount=").append(this.targetCount);
      // centerEllipsePriority is printed as a fixed 0.0; the class has no such field.
      return builder.append(", centerEllipsePriority=0.0)").toString();
   }
}
