/*
 * Holds three ints, kind, major and minor, either set directly or read from a KeyedFileReader in
 * one of three layouts. Variant 1 reads three unsigned shorts. Variant 3 skips one leading short,
 * reads three, then consumes four more. Any other variant reads two shorts and a single byte for
 * minor. isTerminal reports kind 3.
 */
package paradise.audio;

import paradise.pattern2.KeyedFileReader;

public final class Status {

    public int kind;
    public int major;
    public int minor;

    public Status() {
        this.kind = 0;
        this.major = 0;
        this.minor = 0;
    }

    /**
     * Arguments come as kind, minor, major, unlike the four-argument form, which takes kind,
     * major, minor.
     */
    public Status(int kind, int minor, int major) {
        this.kind = kind;
        this.minor = minor;
        this.major = major;
    }

    /**
     * marker does not affect any field; only the argument order differs from the three-argument
     * form.
     */
    public Status(int kind, int major, int minor, boolean marker) {
        this.kind = kind;
        this.major = major;
        this.minor = minor;
    }

    public Status(KeyedFileReader keyedFileReader, int variant) {
        switch (variant) {
            case 1:
                this.kind = keyedFileReader.readUnsignedShortLE();
                this.major = keyedFileReader.readUnsignedShortLE();
                this.minor = keyedFileReader.readUnsignedShortLE();
                return;
            // Reads 16 bytes in all. The four shorts after minor only advance the reader; no field
            // keeps them.
            case 3: {
                keyedFileReader.readUnsignedShortLE();
                this.kind = keyedFileReader.readUnsignedShortLE();
                this.major = keyedFileReader.readUnsignedShortLE();
                this.minor = keyedFileReader.readUnsignedShortLE();
                Integer[] values = new Integer[4];
                for (int index = 0; index < 4; index++) {
                    values[index] = keyedFileReader.readUnsignedShortLE();
                }
                return;
            }
            default:
                this.kind = keyedFileReader.readUnsignedShortLE();
                this.major = keyedFileReader.readUnsignedShortLE();
                // minor is a single byte here, so this layout is one byte shorter than variant 1.
                this.minor = keyedFileReader.readUnsignedByte();
                return;
        }
    }

    public boolean isTerminal() {
        return this.kind == 3;
    }

    /**
     * Sets no field, so kind, major and minor keep their default of 0.
     */
    public Status(int variant) {
    }
}
