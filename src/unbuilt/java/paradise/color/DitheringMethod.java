package paradise.color;

import java.util.Arrays;

/**
 * The name together with the error-diffusion weight matrix.
 */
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
         if (!paradise.dg.k.c(this.name, method.name)) {
            return false;
         } else {
            // Compares the arrays by reference, while hashCode hashes the outer array by identity
            // of its rows.
            return !paradise.dg.k.c(this.weights, method.weights) ? false : true;
         }
      }
   }

   @Override
   public final int hashCode() {
      int result = this.name.hashCode() * 31;
      return Arrays.hashCode(this.weights) + result;
   }

   @Override
   public final String toString() {
      String weightsText = Arrays.toString(this.weights);
      return paradise.m6.k.j("DitheringMethod(name=", this.name, ", weights=", weightsText, ")");
   }
}
