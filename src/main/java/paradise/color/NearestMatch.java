/*
 * Mutable result of a nearest-color search, holding a palette index and its distance, filled in
 * place.
 */
package paradise.color;

public final class NearestMatch {
   public int index;
   public float distance;

   public NearestMatch(int index, float distance) {
      this.index = index;
      this.distance = distance;
   }

   public NearestMatch() {
   }
}
