package paradise.audio;

import paradise.ads4.ContentHashThread;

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

   public Pair2(ContentHashThread thread, int first, int second) {
      this.first = first;
      this.second = second;
   }

   public Pair2() {
   }
}
