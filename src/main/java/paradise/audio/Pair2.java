/*
 * Mutable pair of ints; the one-argument constructor fixes first at 2, the three-argument one
 * ignores its object, and the empty one leaves both at 0.
 */
package paradise.audio;


public final class Pair2 {
   public int first;
   public int second;

   public Pair2(int second) {
      this.first = 2;
      this.second = second;
   }

   public Pair2(int first, int second) {
      this.first = first;
      this.second = second;
   }

   public Pair2(Object thread, int first, int second) {
      this.first = first;
      this.second = second;
   }

   public Pair2() {
   }
}
