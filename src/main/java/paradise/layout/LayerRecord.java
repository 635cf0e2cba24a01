/*
 * Skips one layer record by reading and discarding its fields in order, so the reader ends just
 * past it. Any kind other than 9 throws before a byte is read. The reads cover 16 bytes: seven
 * 2-byte shorts and two single bytes.
 */
package paradise.layout;

import paradise.pattern2.KeyedFileReader;

/**
 * A layer record that `audio/PatternLoader` reads past and keeps nothing of. Kind 9 (the HKP 1.0
 * reader) is five little-endian shorts, two single bytes and two more shorts: the kind (9) of the
 * R8-merged `shape/RemoteFlag`. Kind 7 (the PCStitch readers) waits with them.
 */
public final class LayerRecord {
    public final int kind;

    public LayerRecord(KeyedFileReader reader, int kind) {
        this.kind = kind;
        if (kind != 9) {
            throw new IllegalArgumentException("Layer record kind " + kind);
        }
        reader.readUnsignedShortLE();
        reader.readUnsignedShortLE();
        reader.readUnsignedShortLE();
        reader.readUnsignedShortLE();
        reader.readUnsignedShortLE();
        reader.read();
        reader.read();
        reader.readUnsignedShortLE();
        reader.readUnsignedShortLE();
    }
}
