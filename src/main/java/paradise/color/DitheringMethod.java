/*
 * Pairs a dithering name with its weight matrix as a value-style object.
 */
package paradise.color;

import java.util.Arrays;

public final class DitheringMethod {
   public final String name;
   public final float[][] weights;

   public DitheringMethod(String name, float[][] weights) {
      this.name = name;
      this.weights = weights;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof DitheringMethod)) {
         return false;
      } else {
         DitheringMethod method = (DitheringMethod)other;
         if (!kotlin.jvm.internal.Intrinsics.areEqual(this.name, method.name)) {
            return false;
         } else {
            // areEqual falls back to array equals, which is identity, so two methods with equal
            // contents in separate arrays compare unequal.
            return !kotlin.jvm.internal.Intrinsics.areEqual(this.weights, method.weights) ? false : true;
         }
      }
   }

   @Override
   public final int hashCode() {
      int result = this.name.hashCode() * 31;
      // Arrays.hashCode hashes the inner rows by identity, which stays consistent with equals;
      // name must not be null.
      return Arrays.hashCode(this.weights) + result;
   }

   @Override
   public final String toString() {
      // Arrays.toString on a float[][] prints each row's identity string rather than its numbers.
      String weightsText = Arrays.toString(this.weights);
      return "DitheringMethod(name=" + this.name + ", weights=" + weightsText + ")";
   }
}
