/*
 * Encodes and decodes the small fixed-layout blocks of a pattern file, with one layout per kind
 * number: 0 blend colour, 1 fabric chart info, 2 file info, 3 material notes, 4 pixel image, 5
 * strand counts and 6 symbol glyph. The constructor fixes the block's four-letter tag from the
 * kind. encode and decode switch on the same kind to write or read the record's fields in one
 * shared order. Callers create a fresh instance per block and cast the decoded Object to the type
 * the kind implies.
 */
package paradise.chunks;

import paradise.bytes.DataBlock;
import paradise.chart.ChartInfo;
import paradise.color.PixelDrawable;
import paradise.color2.BlendColor;
import paradise.color2.PdfGlyph;
import paradise.color2.Strands;
import paradise.fileinfo.FileInfo;
import paradise.pattern3.MaterialNotes;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import paradise.trust.BlockCodec;

/**
 * Кодек простых блоков файла шаблона, вид блока задаётся номером
 */
public final class SectionCodec extends BlockCodec {
    /**
     * Set once and switched on by the constructor, encode and decode, so a caller must pass the
     * kind that matches the object it encodes or expects back.
     */
    public final int kind;
    public final byte[] tag;

    public SectionCodec(int kind) {
        this.kind = kind;
        // Kind 0 has no case label and falls to default, so it shares the BLND tag with any
        // unlisted kind.
        switch (kind) {
            case 1: { byte[] x = "FBRK".getBytes(Charsets.UTF_8); Intrinsics.checkNotNullExpressionValue(x, "getBytes(...)"); tag = x; break; }
            case 2: { byte[] x = "INFO".getBytes(Charsets.UTF_8); Intrinsics.checkNotNullExpressionValue(x, "getBytes(...)"); tag = x; break; }
            case 3: { byte[] x = "NOTE".getBytes(Charsets.UTF_8); Intrinsics.checkNotNullExpressionValue(x, "getBytes(...)"); tag = x; break; }
            case 4: { byte[] x = "IMAG".getBytes(Charsets.UTF_8); Intrinsics.checkNotNullExpressionValue(x, "getBytes(...)"); tag = x; break; }
            case 5: { byte[] x = "STRN".getBytes(Charsets.UTF_8); Intrinsics.checkNotNullExpressionValue(x, "getBytes(...)"); tag = x; break; }
            case 6: { byte[] x = "SYMB".getBytes(Charsets.UTF_8); Intrinsics.checkNotNullExpressionValue(x, "getBytes(...)"); tag = x; break; }
            default: { byte[] x = "BLND".getBytes(Charsets.UTF_8); Intrinsics.checkNotNullExpressionValue(x, "getBytes(...)"); tag = x; break; }
        }
    }

    @Override
    public final byte[] encode(Object i) {
        switch (kind) {
            // The blend's strand goes out as one byte, brand and organizer index as shorts, then
            // code and name as strings, the order decode reads them in.
            case 0: {
                BlendColor e = (BlendColor) i;
                Intrinsics.checkNotNullParameter(e, "blend");

                var block = new DataBlock('\0', 6);
                block.writeShort(e.brandCode);
                block.writeInt(e.color);
                block.writeByte(e.strand);
                block.writeShort(e.organizerIndex);
                block.writeString(e.colorCode);
                block.writeString(e.colorName);
                return block.toByteArray();
            }
            // Fabric count, dpi and height go out as shorts, then the fabric colour int and three
            // strings.
            case 1: {
                ChartInfo e = (ChartInfo) i;
                Intrinsics.checkNotNullParameter(e, "fabric");

                var writer = new DataBlock('\0', 6);
                writer.writeShort(e.fabricCount);
                writer.writeShort(e.dpi);
                writer.writeShort(e.height);
                writer.writeInt(e.fabricColor);
                writer.writeString(e.fabricName);
                writer.writeString(e.brand);
                writer.writeString(e.note);
                return writer.toByteArray();
            }
            // Six strings in a fixed order, which decode reads back with SHORT prefixes in the
            // same order.
            case 2: {
                FileInfo e = (FileInfo) i;
                Intrinsics.checkNotNullParameter(e, "info");

                var writer = new DataBlock('\0', 6);
                writer.writeString(e.title);
                writer.writeString(e.designer);
                writer.writeString(e.company);
                writer.writeString(e.copyright);
                writer.writeString(e.createdAt);
                writer.writeString(e.comments);
                return writer.toByteArray();
            }
            // The straight-stitch note comes before the specialty and petite notes, unlike the
            // strand order in case 5, so neither record may be reordered to match the other.
            case 3: {
                MaterialNotes e = (MaterialNotes) i;
                Intrinsics.checkNotNullParameter(e, "notes");

                var block = new DataBlock('\0', 6);
                block.writeString(e.fullStitchNote);
                block.writeString(e.halfStitchNote);
                block.writeString(e.quarterStitchNote);
                block.writeString(e.backStitchNote);
                block.writeString(e.frenchKnotNote);
                block.writeString(e.straightStitchNote);
                block.writeString(e.specialtyStitchNote);
                block.writeString(e.petiteStitchNote);
                block.writeString(e.beadsNote);
                return block.toByteArray();
            }
            case 4: {
                PixelDrawable e = (PixelDrawable) i;
                Intrinsics.checkNotNullParameter(e, "data");

                int[]  px     = e.pixels;
                // Four bytes per pixel int plus 8 more: a 10 by 10 image has 100 pixels, 400 bytes
                // of pixel data and an initial capacity of 408.
                int    bytes  = px.length << 2;
                var    block  = new DataBlock(bytes + 8, 6, (byte) 0);
                block.writeShort(e.width);
                block.writeShort(e.height);

                block.ensureCapacity(px.length<<2);
                for (int c : px) block.writeInt(c);
                return block.toByteArray();
            }
            // Eight per-stitch strand counts of one byte each, so each count must fit in a byte.
            case 5: {
                Strands e = (Strands) i;
                Intrinsics.checkNotNullParameter(e, "strands");

                var block = new DataBlock('\0', 6);
                block.writeByte(e.fullStitch);
                block.writeByte(e.halfStitch);
                block.writeByte(e.quarterStitch);
                block.writeByte(e.backStitch);
                block.writeByte(e.frenchKnot);
                block.writeByte(e.petiteStitch);
                block.writeByte(e.specialtyStitch);
                block.writeByte(e.straightStitch);
                return block.toByteArray();
            }
            // Six glyph codes as shorts, which decode reads back unsigned from 0 to 65535, then
            // two colour ints.
            default: {// case 6
                PdfGlyph e = (PdfGlyph) i;
                Intrinsics.checkNotNullParameter(e, "symbols");

                var block = new DataBlock('\0', 6);
                block.writeShort(e.symbolCode);
                block.writeShort(e.backupCode);
                block.writeShort(e.fallbackCode);
                block.writeShort(e.shortCode);
                block.writeShort(e.extraCode);
                block.writeShort(e.altCode);
                block.writeInt(e.argbColor);
                block.writeInt(e.textColor);
                return block.toByteArray();
            }
        }
    }

    @Override
    public final Object decode(byte[] d) {
        switch (kind) {
            case 0: {
                var block = new DataBlock(d);
                // The constructor arguments only seed the object; every field the encoder writes
                // is overwritten by the reads below.
                var dist = new BlendColor(0, 127, null);
                dist.brandCode = block.readShort();
                dist.color = block.readInt();
                dist.strand = block.readByte();
                dist.organizerIndex = block.readShort();
                dist.colorCode = block.readString(PrefixSize.SHORT);
                dist.colorName = block.readString(PrefixSize.SHORT);
                return dist;
            }
            case 1: {
                ChartInfo d2 = new ChartInfo();
                var block = new DataBlock(d);

                d2.fabricCount = block.readShort();
                // The dpi is read unsigned, while fabric count and height stay signed shorts.
                d2.dpi = block.readUnsignedShort();
                d2.height = block.readShort();
                d2.fabricColor = block.readInt();
                d2.fabricName = block.readString(PrefixSize.SHORT);
                d2.brand = block.readString(PrefixSize.SHORT);
                d2.note = block.readString(PrefixSize.SHORT);
                return d2;
            }
            case 2: {
                var block = new DataBlock(d);
                var dist = new FileInfo();
                dist.title = block.readString(PrefixSize.SHORT);
                dist.designer = block.readString(PrefixSize.SHORT);
                dist.company = block.readString(PrefixSize.SHORT);
                dist.copyright = block.readString(PrefixSize.SHORT);
                dist.createdAt = block.readString(PrefixSize.SHORT);
                dist.comments = block.readString(PrefixSize.SHORT);
                return dist;
            }
            case 3: {
                var block = new DataBlock(d);
                var dist = new MaterialNotes();
                dist.fullStitchNote = block.readString(PrefixSize.SHORT);
                dist.halfStitchNote = block.readString(PrefixSize.SHORT);
                dist.quarterStitchNote = block.readString(PrefixSize.SHORT);
                dist.backStitchNote = block.readString(PrefixSize.SHORT);
                dist.frenchKnotNote = block.readString(PrefixSize.SHORT);
                dist.straightStitchNote = block.readString(PrefixSize.SHORT);
                dist.specialtyStitchNote = block.readString(PrefixSize.SHORT);
                dist.petiteStitchNote = block.readString(PrefixSize.SHORT);
                dist.beadsNote = block.readString(PrefixSize.SHORT);
                return dist;
            }
            case 4: {
                var block = new DataBlock(d);
                // Width and height come back as signed shorts. The loop reads as many ints as the
                // new drawable's pixel array holds, so the block must carry that many.
                int  w = block.readShort();
                int  h = block.readShort();
                var  dist = new PixelDrawable(w, h);
                int[] pixels = dist.pixels;
                for (int map = 0; map<pixels.length; map++) {
                    pixels[map] = block.readInt();
                }
                return dist;
            }
            case 5: {
                var block = new DataBlock(d);
                var dist = new Strands();
                // The strand bytes come back in encode's order, so any reorder on one side must be
                // made on the other.
                dist.fullStitch = block.readByte();
                dist.halfStitch = block.readByte();
                dist.quarterStitch = block.readByte();
                dist.backStitch = block.readByte();
                dist.frenchKnot = block.readByte();
                dist.petiteStitch = block.readByte();
                dist.specialtyStitch = block.readByte();
                dist.straightStitch = block.readByte();
                return dist;
            }
            default: { // case 6
                var block = new DataBlock(d);
                // As in case 0, the constructor values are replaced by the reads below.
                var dist = new PdfGlyph(0, 0, null, null, 2047);
                dist.symbolCode = block.readUnsignedShort();
                dist.backupCode = block.readUnsignedShort();
                dist.fallbackCode = block.readUnsignedShort();
                dist.shortCode = block.readUnsignedShort();
                dist.extraCode = block.readUnsignedShort();
                dist.altCode = block.readUnsignedShort();
                dist.argbColor = block.readInt();
                dist.textColor = block.readInt();
                return dist;
            }
        }
    }

    @Override
    public final byte[] getSignature() {
        // Every branch returns the tag chosen in the constructor.
        switch (kind) {
            case 0: return tag;
            case 1: return tag;
            case 2: return tag;
            case 3: return tag;
            case 4: return tag;
            case 5: return tag;
            default: return tag;
        }
    }
}
