package paradise.audio;

import java.io.EOFException;
import java.util.ArrayList;
import java.util.List;

import paradise.format.DataBlock;
import paradise.pattern2.KeyedFileReader;

/**
 * Parses a profile record in one of three layouts; the unused words are read only to keep the
 * stream aligned.
 */
public final class Profile {

    public final int extra;
    public final int seventh;
    public final int first;
    public final int second;
    public final int third;
    public final int fourth;
    public final int fifth;
    public final Object entries;

    public Profile(KeyedFileReader keyedFileReader, int variant) throws EOFException {
        switch (variant) {
            case 1: {
                int intLE = keyedFileReader.readIntLE();
                // The extra word exists only when the leading value is at least 80200, and is 0
                // otherwise. It is also passed to each entry.
                this.extra = intLE >= 80200 ? keyedFileReader.readIntLE() : 0;
                keyedFileReader.readIntLE();
                keyedFileReader.readIntLE();
                keyedFileReader.readIntLE();
                keyedFileReader.readIntLE();
                this.seventh = keyedFileReader.readIntLE();
                keyedFileReader.readIntLE();
                this.first = keyedFileReader.readIntLE();
                this.second = keyedFileReader.readIntLE();
                this.third = keyedFileReader.readIntLE();
                this.fourth = keyedFileReader.readIntLE();
                this.fifth = keyedFileReader.readIntLE();
                int entryCount = keyedFileReader.readIntLE();
                this.entries = readEntries(keyedFileReader, entryCount, this.extra);
                // A nonzero short means a data block follows. It is read only to advance the
                // stream.
                if (keyedFileReader.readUnsignedShortLE() != 0) {
                    new DataBlock(keyedFileReader, 5);
                }
                // Only variant 1 has this trailing int; the default layout ends before it.
                keyedFileReader.readIntLE();
                return;
            }
            case 2: {
                // In variant 2, entries is an int[13] of raw shorts instead of ProfileEntry
                // objects.
                int[] values = new int[13];
                this.entries = values;
                this.extra = keyedFileReader.readUnsignedShortLE();
                this.seventh = keyedFileReader.readUnsignedShortLE();
                this.first = keyedFileReader.readUnsignedShortLE();
                this.second = keyedFileReader.readUnsignedShortLE();
                this.third = keyedFileReader.readUnsignedShortLE();
                this.fourth = keyedFileReader.readUnsignedShortLE();
                this.fifth = keyedFileReader.readUnsignedShortLE();
                for (int index = 0; index < values.length; index++) {
                    values[index] = keyedFileReader.readUnsignedShortLE();
                }
                keyedFileReader.readUnsignedShortLE();
                keyedFileReader.readUnsignedShortLE();
                keyedFileReader.readUnsignedShortLE();
                // Trailing fields of 3, 3, 3, 3 and 1 bytes, plus a short, are skipped to keep the
                // layout aligned.
                keyedFileReader.readInt24();
                keyedFileReader.read();
                keyedFileReader.readUnsignedShortLE();
                return;
            }
            default: {
                int intLE = keyedFileReader.readIntLE();
                this.extra = intLE >= 80200 ? keyedFileReader.readIntLE() : 0;
                keyedFileReader.readIntLE();
                keyedFileReader.readIntLE();
                keyedFileReader.readIntLE();
                keyedFileReader.readIntLE();
                this.seventh = keyedFileReader.readIntLE();
                keyedFileReader.readIntLE();
                this.first = keyedFileReader.readIntLE();
                this.second = keyedFileReader.readIntLE();
                this.third = keyedFileReader.readIntLE();
                this.fourth = keyedFileReader.readIntLE();
                this.fifth = keyedFileReader.readIntLE();
                int entryCount = keyedFileReader.readIntLE();
                this.entries = readEntries(keyedFileReader, entryCount, this.extra);
                if (keyedFileReader.readUnsignedShortLE() != 0) {
                    new DataBlock(keyedFileReader, 5);
                }
                return;
            }
        }
    }

    /**
     * A negative count is reported as EOFException; zero gives an empty array.
     */
    private static ProfileEntry[] readEntries(KeyedFileReader keyedFileReader, int entryCount, int extra) throws EOFException {
        if (entryCount < 0) {
            throw new EOFException("Invalid entry count: " + entryCount);
        }
        List<ProfileEntry> list = new ArrayList<>();
        for (int index = 0; index < entryCount; index++) {
            list.add(new ProfileEntry(keyedFileReader, extra));
        }
        return list.toArray(new ProfileEntry[0]);
    }
}
