/*
 * Reads five doubles in sequence from the block, keeps the first four as scale and offset pairs,
 * discards the fifth, then reads an integer count.
 */
package paradise.metrics;

import paradise.bytes.DataBlock;

public final class Metrics {
   public final double scaleX;
   public final double scaleY;
   public final double offsetX;
   public final double offsetY;
   public final int count;

   public Metrics(DataBlock data) {
      this.scaleX = data.readDouble();
      this.scaleY = data.readDouble();
      this.offsetX = data.readDouble();
      this.offsetY = data.readDouble();
      // skipped value
      data.readDouble();
      this.count = data.readIntLittle();
   }
}
