/*
 * Collects Block records read as runs, or values appended through addSpread. The reading
 * constructor starts with a budget of unit × count and repeatedly reads a run length and a block
 * count. Each block in a run is built with the run length as its index, and the run length is
 * subtracted until the budget reaches zero or below.
 */
package paradise.audio;

import java.io.EOFException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;

import paradise.pattern2.KeyedFileReader;
import paradise.pf.CollectionsKt;

public final class BlockList {
   public final ArrayList items;

   public BlockList() {
      // Starts empty with room for two elements before the list has to grow.
      this.items = new ArrayList(2);
   }

   public BlockList(KeyedFileReader stream, int unit, int count) throws EOFException {
      this.items = new ArrayList();
      // At least one run is always read; with unit 4 and count 3 the budget is 12, so runs of 8
      // and then 4 end the loop after two passes.
      int remaining = unit * count;

      do {
         int runLength = stream.readIntLE();
         int blockCount = stream.readIntLE();
         // A block count of -1 marks a run with no blocks, but its length still counts against the
         // budget.
         if (blockCount != -1) {
            ArrayList target = this.items;
            Block[] blocks = new Block[blockCount];
            int i = 0;

            for (; i < blockCount; i++) {
               blocks[i] = new Block(stream, runLength);
            }

            CollectionsKt.e0(target, blocks);
         }

         remaining -= runLength;
      } while (remaining > 0);
   }

   /**
    * Null is ignored; arrays, collections, other iterables and iterators append their elements in
    * order, and any other type throws UnsupportedOperationException.
    */
   public void addSpread(Object spread) {
      if (spread != null) {
         ArrayList target = this.items;
         if (spread instanceof Object[]) {
            if (((Object[])spread).length > 0) {
               // Empty arrays are skipped; otherwise capacity is reserved once before the elements
               // are added.
               target.ensureCapacity(target.size() + ((Object[])spread).length);
               Collections.addAll(target, (Object[])spread);
            }
         } else if (spread instanceof Collection) {
            target.addAll((Collection)spread);
         } else if (spread instanceof Iterable) {
            for (Object element : (Iterable)spread) {
               target.add(element);
            }
         } else {
            if (!(spread instanceof Iterator)) {
               throw new UnsupportedOperationException(
                  (new StringBuilder()).append("Don't know how to spread ").append(spread.getClass()).toString()
               );
            }

            Iterator iterator = (Iterator)spread;

            while (iterator.hasNext()) {
               target.add(iterator.next());
            }
         }
      }
   }
}
