/*
 * Decodes header data from a byte source: variable-length integers, literal or Huffman-coded
 * strings, and a size-bounded dynamic table. The dynamic table array is filled from its end toward
 * index 0. dynamicTableHead is the next free slot, the newest entry sits at head + 1, and evict
 * drops the oldest entries from the far end. insert evicts enough to fit a new entry and doubles
 * the array when every slot is used. getName looks up an index in the static table paradise.hi.d.a
 * first and in the dynamic table after it.
 */
package paradise.color;

import java.io.EOFException;
import java.io.IOException;
import java.util.ArrayList;

public final class HpackReader {
   public int maxDynamicTableSize;
   public int dynamicTableHead;
   public int dynamicTableCount;
   public int dynamicTableSize;
   public Object headerList;
   public Object source;
   public Object dynamicTable;

   public int evict(int bytesToRecover) {
      int entriesToEvict = 0;
      // Walks from the last slot, which holds the oldest entry, toward head, removing entries
      // until the freed c sizes cover bytesToRecover.
      if (bytesToRecover > 0) {
         int j = ((paradise.hi.b[])this.dynamicTable).length - 1;
         int head;
         while (true) {
            head = this.dynamicTableHead;
            if (j < head || bytesToRecover <= 0) {
               break;
            }

            paradise.hi.b header = ((paradise.hi.b[])this.dynamicTable)[j];
            paradise.dg.k.d(header);
            int size = header.c;
            bytesToRecover -= size;
            this.dynamicTableSize -= size;
            this.dynamicTableCount--;
            entriesToEvict++;
            j--;
         }

         paradise.hi.b[] table = (paradise.hi.b[])this.dynamicTable;
         // Shifts the surviving dynamicTableCount entries up by the number evicted so they again
         // end at the last slot, then moves head by the same amount.
         System.arraycopy(table, head + 1, table, head + 1 + entriesToEvict, this.dynamicTableCount);
         this.dynamicTableHead += entriesToEvict;
         return entriesToEvict;
      }

      return entriesToEvict;
   }

   public paradise.ni.i getName(int index) throws IOException {
      if (index >= 0) {
         paradise.hi.b[] staticTable = paradise.hi.d.a;
         if (index <= staticTable.length - 1) {
            return staticTable[index].a;
         }
      }

      // Indexes are zero-based: an index equal to the static table length maps to head + 1, the
      // newest dynamic entry, and the error message reports index + 1.
      int dynamicIndex = index - paradise.hi.d.a.length;
      int tableIndex = this.dynamicTableHead + 1 + dynamicIndex;
      if (tableIndex >= 0) {
         paradise.hi.b[] table = (paradise.hi.b[])this.dynamicTable;
         if (tableIndex < table.length) {
            paradise.hi.b header = table[tableIndex];
            paradise.dg.k.d(header);
            return header.a;
         }
      }

      throw new IOException("Header index too large " + (index + 1));
   }

   public void insert(paradise.hi.b header) {
      ((ArrayList)this.headerList).add(header);
      int size = header.c;
      int maxSize = this.maxDynamicTableSize;
      // An entry larger than the whole limit empties the table instead of being stored, though it
      // was already added to headerList above.
      if (size > maxSize) {
         paradise.pf.k.e0((paradise.hi.b[])this.dynamicTable, null);
         this.dynamicTableHead = ((paradise.hi.b[])this.dynamicTable).length - 1;
         this.dynamicTableCount = 0;
         this.dynamicTableSize = 0;
         return;
      }

      // Requests only the excess: with 4060 bytes used, a 50-byte entry and a 4096 limit, 14 bytes
      // are freed, and a zero or negative excess evicts nothing.
      this.evict(this.dynamicTableSize + size - maxSize);
      int newCount = this.dynamicTableCount + 1;
      paradise.hi.b[] table = (paradise.hi.b[])this.dynamicTable;
      if (newCount > table.length) {
         paradise.hi.b[] doubled = new paradise.hi.b[table.length * 2];
         // Old entries move into the upper half of the doubled array, so head becomes the old
         // length minus 1, the slot just below them.
         System.arraycopy(table, 0, doubled, table.length, table.length);
         this.dynamicTableHead = ((paradise.hi.b[])this.dynamicTable).length - 1;
         this.dynamicTable = doubled;
      }

      // Stores at head, then moves head one slot down for the next insert.
      int slot = this.dynamicTableHead--;
      ((paradise.hi.b[])this.dynamicTable)[slot] = header;
      this.dynamicTableCount++;
      this.dynamicTableSize += size;
   }

   public paradise.ni.i readByteString() throws EOFException {
      paradise.ni.o in = (paradise.ni.o)this.source;
      byte firstByte = in.readByte();
      int accumulator = 0;
      // The top bit of the first byte flags Huffman coding, and the low 7 bits start the length.
      boolean huffmanEncoded = (firstByte & 0x80) == 128;
      long length = this.readInt(firstByte & 0xff, 127);
      if (huffmanEncoded) {
         paradise.ni.f out = new paradise.ni.f();
         paradise.dg.k.g(in, "source");
         paradise.pe.a root = paradise.hi.x.c;
         paradise.pe.a node = root;
         int accumulatorBits = 0;

         for (long i = 0L; i < length; i += 1L) {
            byte next = in.readByte();
            accumulator = accumulator << 8 | next & 0xff;
            accumulatorBits += 8;

            while (accumulatorBits >= 8) {
               paradise.pe.a[] children = (paradise.pe.a[])node.d;
               paradise.dg.k.d(children);
               // Takes the 8 bits just below the unread count to pick a child; a node whose d
               // array is null ends a symbol, so its b value is written, only its c bits are
               // consumed, and the walk restarts at root.
               node = children[accumulator >>> accumulatorBits - 8 & 0xff];
               paradise.dg.k.d(node);
               if ((paradise.pe.a[])node.d == null) {
                  out.f0(node.b);
                  accumulatorBits -= node.c;
                  node = root;
                  continue;
               }

               accumulatorBits -= 8;
            }
         }

         // Leftover bits are decoded only while they complete a symbol, and a partial code that
         // remains is dropped.
         while (accumulatorBits > 0) {
            paradise.pe.a[] children = (paradise.pe.a[])node.d;
            paradise.dg.k.d(children);
            // Shifts the remaining bits to the top of a byte so they select a child the same way a
            // full byte would.
            paradise.pe.a child = children[accumulator << 8 - accumulatorBits & 0xff];
            paradise.dg.k.d(child);
            int childBits = child.c;
            if ((paradise.pe.a[])child.d != null || childBits > accumulatorBits) {
               break;
            }

            out.f0(child.b);
            accumulatorBits -= childBits;
            node = root;
         }

         return out.r(out.c);
      } else {
         return in.r(length);
      }
   }

   public int readInt(int firstByte, int prefixMask) throws EOFException {
      int prefix = firstByte & prefixMask;
      // A prefix below the mask is the whole value; a full prefix continues in the following
      // bytes, 7 bits each, low group first.
      if (prefix < prefixMask) {
         return prefix;
      }

      int shift = 0;
      while (true) {
         byte next = ((paradise.ni.o)this.source).readByte();
         int value = next & 0xff;
         if ((next & 0x80) == 0) {
            // Example with mask 31: first byte 31, then 0x9a adds 26 for 57, then 0x0a returns 57
            // + (10 << 7) = 1337.
            return prefixMask + (value << shift);
         }

         prefixMask += (next & 0x7f) << shift;
         shift += 7;
      }
   }
}
