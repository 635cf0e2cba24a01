/*
 * Reads a record as a Status in its variant-1 layout (three shorts), then one skipped int and a
 * count int. Variant 1 also skips one trailing int, making that layout four bytes longer.
 */
package paradise.audio;

import java.io.EOFException;

import paradise.pattern2.KeyedFileReader;

public final class Frame {

    public final Status header;
    public final int count;

    public Frame(KeyedFileReader keyedFileReader, int variant) throws EOFException {
        switch (variant) {
            case 1:
                this.header = new Status(keyedFileReader, 1);
                keyedFileReader.readIntLE();
                this.count = keyedFileReader.readIntLE();
                // Only variant 1 has this trailing int.
                keyedFileReader.readIntLE();
                return;
            default:
                this.header = new Status(keyedFileReader, 1);
                keyedFileReader.readIntLE();
                this.count = keyedFileReader.readIntLE();
                return;
        }
    }
}
