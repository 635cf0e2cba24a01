package paradise.subtitle;

import paradise.audio.PrefIntDelegate;
import paradise.pattern2.KeyedFileReader;

/**
 * Header read field by field in fixed order; any change to the order or widths misreads everything
 * after it.
 */
public final class XsdPalette {
    public final int version;
    public int count;
    public String name = "0";
    public String description = "";
    public final int flags;
    public int mode = 0;
    public final PrefIntDelegate[] entries = new PrefIntDelegate[4];
    public final int[] offsets = new int[4];
    public byte span;
    public final byte[] data = new byte[3];
    public int width = 25;
    public int height = 15;
    public final byte[] reserved = new byte[2];

    public XsdPalette(KeyedFileReader in) {
        // The first two bytes are skipped and not stored.
        in.read();

        in.read();
        version = in.readUnsignedByte();
        name = in.readFixedString(11);
        description = in.readFixedString(41);

        flags = in.readInt24();
        in.read();
        mode = in.readUnsignedShortLE();

        // Four entries, each a one-byte default value followed by an 11-byte key.
        for (int i = 0; i < entries.length; i++) {
            PrefIntDelegate entry = new PrefIntDelegate();
            entry.defaultValue = in.readUnsignedByte();
            entry.key = in.readFixedString(11);
            entries[i] = entry;
        }

        for (int i = 0; i < entries.length; i++) {
            offsets[i] = in.readUnsignedByte();
        }

        span = (byte) in.read();
        // These bytes go through readDecrypted, unlike the plain fields around them.
        in.readDecrypted(data);
        width = in.readUnsignedShortLE();
        height = in.readUnsignedShortLE();
        in.readDecrypted(reserved);
    }

    @Override
    public String toString() {
        return name + ' ' + description;
    }
}
