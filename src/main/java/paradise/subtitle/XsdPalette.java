/*
 * Decodes one palette entry from the reader inside its constructor, so creating the object
 * consumes the whole record and leaves the reader at the next one. Each field is read at its place
 * in a fixed sequence, and two short runs go through readDecrypted into the preallocated data and
 * reserved arrays. The field initializers are placeholders only: the constructor assigns every one
 * of them, so no initial value survives a completed read.
 */
package paradise.subtitle;

import paradise.audio.PrefIntDelegate;
import paradise.pattern2.KeyedFileReader;

/**
 * A palette entry of a G3 .xsd file (XsdPattern), read field by field in fixed order; any change
 * to the order or widths misreads everything after it.
 */
public final class XsdPalette {
    public final int flossCode;
    public int index;
    public String flossNumber = "0";
    public String flossName = "";
    public final int paletteColor;
    public int blendCount = 0;
    public final PrefIntDelegate[] blends = new PrefIntDelegate[4];
    public final int[] blendStrands = new int[4];
    public byte beadFlag;
    public final byte[] data = new byte[3];
    public int beadDiameter = 25;
    public int beadLength = 15;
    public final byte[] reserved = new byte[2];

    public XsdPalette(KeyedFileReader in) {
        // The first two bytes are skipped and not stored.
        in.read();

        in.read();
        flossCode = in.readUnsignedByte();
        flossNumber = in.readFixedString(11);
        flossName = in.readFixedString(41);

        paletteColor = in.readInt24();
        in.read();
        // blendCount does not bound the loop below: four entries are read every time, which keeps
        // the record a fixed width.
        blendCount = in.readUnsignedShortLE();

        // Four entries, each a one-byte default value followed by an 11-byte key.
        for (int i = 0; i < blends.length; i++) {
            PrefIntDelegate entry = new PrefIntDelegate();
            entry.defaultValue = in.readUnsignedByte();
            entry.key = in.readFixedString(11);
            blends[i] = entry;
        }

        for (int i = 0; i < blends.length; i++) {
            blendStrands[i] = in.readUnsignedByte();
        }

        beadFlag = (byte) in.read();
        // These bytes go through readDecrypted, unlike the plain fields around them.
        in.readDecrypted(data);
        beadDiameter = in.readUnsignedShortLE();
        beadLength = in.readUnsignedShortLE();
        in.readDecrypted(reserved);
    }

    @Override
    public String toString() {
        // Number and name are joined by one space, so an empty name still leaves a trailing space.
        return flossNumber + ' ' + flossName;
    }
}
