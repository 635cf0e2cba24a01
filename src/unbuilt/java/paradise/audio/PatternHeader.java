/*
 * Reads a pattern header in one of two layouts. With an XsdPattern, it flags the file as encrypted
 * when the first two shorts are both 255 and fills the four lengths. It then reads three
 * fixed-size tables through readDecrypted, XORs each one with decrypt, and finally takes the
 * dimensions, palette size, flags and checksum. Without an XsdPattern, the same fields hold
 * different data: the Serializable slots receive fixed-width strings, width and height get the
 * colour-style transform, and the remaining ints come from shorts and a byte.
 */
package paradise.audio;

import java.io.EOFException;
import java.io.Serializable;

import paradise.pattern2.KeyedFileReader;
import paradise.subtitle.XsdPattern;

public final class PatternHeader {
   public final Serializable lengths;
   public final Serializable tableOne;
   public final Serializable tableTwo;
   public final Serializable tableThree;
   public final int width;
   public final int height;
   public final int depth;
   public final int paletteSize;
   public final int flags;
   public final int checksum;

   public PatternHeader(XsdPattern file, KeyedFileReader stream) {
      // The four starting length values are always overwritten by the loop below, which reads one
      // unsigned short per entry.
      this.lengths = new int[]{8, 4, 0, 4};
      this.tableOne = new byte[513];
      this.tableTwo = new byte[13];
      this.tableThree = new byte[201];
      int first = stream.readUnsignedShortLE();
      int second = stream.readUnsignedShortLE();
      // Both shorts must be 255; any other pair leaves the file marked as not encrypted.
      file.encrypted = first == 255 && second == 255;
      stream.readUnsignedShortLE();
      int i = 0;

      int[] lengthValues = (int[]) this.lengths;
      for (int end = lengthValues.length; i < end; i++) {
         lengthValues[i] = stream.readUnsignedShortLE();
      }

      stream.readDecrypted((byte[]) this.tableOne);
      decrypt((byte[]) this.tableOne);
      stream.readDecrypted((byte[]) this.tableTwo);
      decrypt((byte[]) this.tableTwo);
      stream.readDecrypted((byte[]) this.tableThree);
      decrypt((byte[]) this.tableThree);
      this.width = stream.readUnsignedShortLE();
      this.height = stream.readUnsignedShortLE();
      // The unsigned 32-bit value is narrowed to int, so anything above Integer.MAX_VALUE ends up
      // negative.
      this.depth = (int)stream.readUnsignedIntLE();
      this.paletteSize = stream.readUnsignedShortLE();
      this.flags = stream.readUnsignedShortLE();
      stream.readUnsignedShortLE();
      stream.readUnsignedIntLE();
      stream.readUnsignedShortLE();
      this.checksum = stream.readUnsignedShortLE();
   }

   public PatternHeader(KeyedFileReader stream) throws EOFException {
      this.lengths = stream.readFixedString(30);
      int colorValue = stream.readInt();
      // Drops the low byte and sets the top byte, so 0x11223344 becomes 0xFF112233.
      this.width = colorValue >> 8 | -16777216;
      this.tableOne = stream.readFixedString(10);
      stream.readUnsignedShortLE();
      stream.readIntLE();
      this.tableTwo = stream.readFixedString(30);
      colorValue = stream.readInt();
      this.height = -16777216 | colorValue >> 8;
      this.tableThree = stream.readFixedString(10);
      stream.readUnsignedShortLE();
      stream.readIntLE();
      this.depth = stream.readUnsignedShortLE();
      this.paletteSize = stream.readUnsignedByte();
      this.flags = stream.readUnsignedShortLE();
      this.checksum = stream.readUnsignedShortLE();
      stream.readUnsignedShortLE();
      stream.readFixedString(30);
      stream.readUnsignedByte();
      stream.readInt();
      stream.readFixedString(25);
   }

   // XORs every byte except the last one with a key rotated by the byte's position
   public void decrypt(byte[] data) {
      int i = 0;

      // Integer.rotateLeft uses only the low five bits of the distance, so the key pattern repeats
      // every 32 bytes, and the byte cast keeps only the low eight bits; for an empty array end is
      // -1 and nothing changes.
      for (int end = data.length - 1; i < end; i++) {
         data[i] = (byte)(data[i] ^ Integer.rotateLeft(-1552342778, i));
      }
   }
}
