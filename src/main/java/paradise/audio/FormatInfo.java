/*
 * Reads one fixed-layout record from a KeyedFileReader into seven immutable ints: six
 * little-endian unsigned shorts followed by one unsigned byte. The variant argument only changes
 * how many bytes are consumed. Variant 1 reads one extra byte after format, so its record is 14
 * bytes against 13 for any other variant. The reader must already sit at the record start, and it
 * is left just past the record.
 */
package paradise.audio;

import paradise.pattern2.KeyedFileReader;

public final class FormatInfo {

    public final int width;

    public final int height;

    public final int depth;

    public final int pitch;

    public final int stride;

    public final int planes;

    public final int format;

    public FormatInfo(KeyedFileReader keyedFileReader, int variant) {
        switch (variant) {
            case 1:
                this.width = keyedFileReader.readUnsignedShortLE();
                this.height = keyedFileReader.readUnsignedShortLE();
                this.depth = keyedFileReader.readUnsignedShortLE();
                this.pitch = keyedFileReader.readUnsignedShortLE();
                this.stride = keyedFileReader.readUnsignedShortLE();
                this.planes = keyedFileReader.readUnsignedShortLE();
                this.format = keyedFileReader.readUnsignedByte();
                // Consumed but not stored, so that under variant 1 the reader ends exactly at the
                // following record.
                keyedFileReader.readUnsignedByte();
                return;
            default:
                this.width = keyedFileReader.readUnsignedShortLE();
                this.height = keyedFileReader.readUnsignedShortLE();
                this.depth = keyedFileReader.readUnsignedShortLE();
                this.pitch = keyedFileReader.readUnsignedShortLE();
                this.stride = keyedFileReader.readUnsignedShortLE();
                this.planes = keyedFileReader.readUnsignedShortLE();
                this.format = keyedFileReader.readUnsignedByte();
                return;
        }
    }
}
