/*
 * Reads a fixed-layout info record field by field, so every skipped read is needed to keep later
 * fields aligned with the stream. Strings are read at fixed widths, and the three int fields named
 * with Time are built from a raw int by dropping its low byte and forcing the top byte to 0xFF.
 */
package paradise.audio;

import java.io.EOFException;

import paradise.pattern2.KeyedFileReader;

public final class PatternInfo2 {
   public final String title;
   public final String subtitle;
   public final String author;
   public final int createdTime;
   public final String comment;
   public final String license;
   public final String website;
   public final int modifiedTime;
   public final String owner;
   public final int revision;
   public final String source;
   public final int sourceTime;
   public final String note;
   public final int versionMajor;
   public final int versionMinor;
   public final int reserved;

   public PatternInfo2(KeyedFileReader stream) throws EOFException {
      stream.readFixedString(3);
      this.title = stream.readFixedString(30);
      this.subtitle = stream.readFixedString(10);
      this.author = stream.readFixedString(30);
      stream.readUnsignedShortLE();
      stream.readUnsignedShortLE();
      int colorValue = stream.readInt();
      // For a raw value 0x11223344 this gives 0xFF112233; the arithmetic shift brings in sign
      // bits, but the OR overwrites them.
      this.createdTime = colorValue >> 8 | -16777216;
      stream.readFixedString(3);
      this.comment = stream.readFixedString(30);
      this.license = stream.readFixedString(10);
      this.website = stream.readFixedString(30);
      stream.readUnsignedShortLE();
      stream.readUnsignedShortLE();
      colorValue = stream.readInt();
      this.modifiedTime = colorValue >> 8 | -16777216;
      this.owner = stream.readFixedString(30);
      stream.readUnsignedShortLE();
      this.revision = stream.readUnsignedByte();
      stream.readInt();
      this.source = stream.readFixedString(30);
      colorValue = stream.readInt();
      this.sourceTime = colorValue >> 8 | -16777216;
      this.note = stream.readFixedString(10);
      this.versionMajor = stream.readUnsignedShortLE();
      this.versionMinor = stream.readUnsignedShortLE();
      // One unsigned byte is skipped before the final short is stored in reserved.
      stream.readUnsignedByte();
      this.reserved = stream.readUnsignedShortLE();
   }
}
