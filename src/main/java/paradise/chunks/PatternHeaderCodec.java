/*
 * Encodes and decodes the PTRN header block: the magic string, the chart size, the lengths of the
 * document's material and stitch arrays and the default dpi. decode reads back only the magic
 * string, width and height. It puts the magic on the owning PatternFileReader so that readHeader
 * can check it.
 */
package paradise.chunks;

import kotlin.Unit;
import paradise.bytes.DataBlock;
import kotlin.jvm.internal.Intrinsics;
import paradise.pattern.PatternDocument;
import kotlin.text.Charsets;
import paradise.trust.BlockCodec;

/** Сериализация заголовка файла шаблона */
public final class PatternHeaderCodec extends BlockCodec {
    public final PatternFileReader reader;
    public final PatternDocument patt;
    public final byte[] tag;

    public PatternHeaderCodec(PatternFileReader reader, PatternDocument patt) {
        Intrinsics.checkNotNullParameter(patt, "pattern");
        this.reader = reader;
        this.patt=patt;
        byte[] bytes = "PTRN".getBytes(Charsets.UTF_8);
        Intrinsics.checkNotNullExpressionValue(bytes, "getBytes(...)");
        tag = bytes;
    }
    @Override
    public final byte[] getSignature() {
        return tag;
    }

    @Override
    public final byte[] encode(Object i) {
        var writer = new DataBlock('\0', 6);
        writer.writeString("CrossStitchParadise");
        writer.writeShort(patt.width);
        writer.writeShort(patt.height);

        // Размеры разделов шаблона
        writer.writeShort(patt.materials.length);

        writer.writeShort(patt.stitches.length);

        writer.writeShort(patt.backStitches.length);

        writer.writeShort(patt.frenchKnots.length);

        writer.writeShort(patt.beads.length);

        writer.writeShort(patt.specialStitches.length);

        // The dpi comes from patt.defaults, which must therefore be set before encoding.
        writer.writeShort(patt.defaults.dpi);
        return writer.toByteArray();
    }

    @Override
    public final Object decode(byte[] data) {
        var reader = new DataBlock(data);
        // The magic is stored on the file reader, not on the document.
        this.reader.magic = reader.readString(PrefixSize.SHORT);

        // Width and height are read unsigned, from 0 to 65535; the section sizes and dpi that
        // follow in the block are not read.
        patt.width = reader.readUnsignedShort();
        patt.height = reader.readUnsignedShort();
        return Unit.INSTANCE;
    }
}
