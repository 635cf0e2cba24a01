/*
 * Reads one record from a keyed stream in fixed order, a Status built with 1 and then two
 * little-endian ints, and tags it with the caller's index.
 */
package paradise.audio;

import java.io.EOFException;

import paradise.pattern2.KeyedFileReader;

public final class Block {
   public final int index;
   public final Status header;
   public final int lengthX;
   public final int lengthY;

   public Block(KeyedFileReader stream, int index) throws EOFException {
      this.index = index;
      this.header = new Status(stream, 1);
      this.lengthX = stream.readIntLE();
      this.lengthY = stream.readIntLE();
   }
}
