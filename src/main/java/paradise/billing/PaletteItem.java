/*
 * Reads one palette record from a DataBlock in its constructor, so the block's position moves past
 * the whole record.
 */
package paradise.billing;

import paradise.bytes.DataBlock;

/**
 * One palette record of an HKP (.hks) file, read by `audio/PatternFile`: a leading byte that is not
 * kept, the brand and the colour code as byte-prefixed strings, then red, green and blue. The record
 * layout is the DataBlock kind (12) of the R8-merged `billing/VariantBox`.
 */
public final class PaletteItem {
    public final Object paletteCode;
    public final Object colorCode;
    public final int color;

    public PaletteItem(DataBlock block) {
        block.readByte();
        this.paletteCode = block.readString(paradise.chunks.PrefixSize.BYTE);
        this.colorCode = block.readString(paradise.chunks.PrefixSize.BYTE);
        // Alpha is forced to 0xff. The first colour byte goes to bits 16–23 and the second to bits
        // 8–15; the third byte is OR-ed into the low bits below.
        int redGreen = (block.readByte() << 16) | 0xff000000 | (block.readByte() << 8);
        this.color = block.readByte() | redGreen;
    }
}
