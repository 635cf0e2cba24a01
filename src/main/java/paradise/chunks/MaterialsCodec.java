/*
 * Writes and reads the MATS block, the list of thread materials of a PatternDocument; the extra
 * flag picks either its materials array or its originalMaterials array. encode walks the chosen
 * array and writes each material's fields in a fixed order, nesting STRN, SYMB and NOTE sub-blocks
 * and one BLND sub-block per blend through SectionCodec. decode reads the same order back, builds
 * new Material objects and assigns the finished array to the document instead of returning it, so
 * the two field orders must stay identical.
 */
package paradise.chunks;

import com.garrorel.crossstitch.data.floss.Material;

import java.util.zip.DataFormatException;

import kotlin.Unit;
import paradise.bytes.DataBlock;
import paradise.color2.BlendColor;
import paradise.color2.PdfGlyph;
import paradise.color2.Strands;
import paradise.pattern3.MaterialNotes;
import paradise.math.MathUtils;
import paradise.pattern.PatternDocument;
import kotlin.text.Charsets;
import paradise.trust.BlockCodec;

/** Сериализация списка мулине */
public final class MaterialsCodec extends BlockCodec {
    public final PatternDocument patt;
    public final boolean extra;
    public final byte[] tag = "MATS".getBytes(Charsets.UTF_8);

    public MaterialsCodec(PatternDocument patt, boolean extra) {
        this.patt=patt;
        this.extra=extra;
    }
    @Override
    public final byte[] getSignature() {
        return tag;
    }

    @Override
    public final byte[] encode(Object i) {
        var writer = new DataBlock('\0', 6);
        // The same flag chooses the array assigned at the end of decode, so one instance reads and
        // writes the same list.
        var m = extra? patt.originalMaterials:patt.materials;

        // The count goes out as a short and is read back unsigned, so up to 65535 materials
        // round-trip.
        writer.writeShort(m.length);
        for (Material p : m) {
            writer.writeShort(p.id);
            writer.writeShort(p.index);
            writer.writeShort(p.organizerIndex);

            writer.writeShort(p.brandCode);
            writer.writeInt(p.color);
            writer.writeString(p.colorCode);
            writer.writeString(p.colorName);
            writer.writeString(p.fontName);

            writer.writeObject(new SectionCodec(5), p.strands);
            writer.writeObject(new SectionCodec(6), p.symbols);
            writer.writeObject(new SectionCodec(3), p.notes);

            // A one-byte flag tells decode whether the two bead measures follow.
            writer.writeByte(p.needsBlend()?1:0);
            if (p.needsBlend()) {
                // Bead sizes are kept to one decimal as tenths: a diameter of 2.5 becomes 25 here,
                // and decode's 25 / 10.0 gives 2.5 again.
                writer.writeShort(MathUtils.roundToInt(p.beadDiameter*10));
                writer.writeShort(MathUtils.roundToInt(p.beadLength*10));
            }

            // The blend count takes a single byte, and decode reads that many BLND sub-blocks.
            writer.writeByte(p.blends.length);
            if (p.hasBlends()) {
                for (BlendColor b : p.blends)
                    writer.writeObject(new SectionCodec(0), b);
            }
        }

        return writer.toByteArray();
    }

    @Override
    public final Object decode(byte[] data) throws DataFormatException {
        var  reader  = new DataBlock(data);
        int  c       = reader.readUnsignedShort();
        var  buf     = new Material[c];
        for (int       i       = 0;      i<c;i++     ) {
            var        m       = new Material();
            m.id = reader.readShort();
            m.index = reader.readShort();
            m.organizerIndex = reader.readShort();

            m.brandCode = reader.readShort();
            m.color = reader.readInt();
            m.colorCode = reader.readString(PrefixSize.SHORT);
            m.colorName = reader.readString(PrefixSize.SHORT);
            m.fontName = reader.readString(PrefixSize.SHORT);

            m.strands = (Strands) reader.readChunk(new SectionCodec(5));
            m.symbols = (PdfGlyph) reader.readChunk(new SectionCodec(6));
            m.notes = (MaterialNotes) reader.readChunk(new SectionCodec(3));

            // Any nonzero byte counts as set.
            m.blended = reader.readByte()!=0;
            if (m.needsBlend()) {
                m.beadDiameter = reader.readUnsignedShort() / 10.0F;
                m.beadLength = reader.readUnsignedShort() / 10.0F;
            }

            // With a count of zero no BLND sub-blocks are read and m.blends is left unassigned.
            int sub = reader.readByte();
            if (sub>0) {
                var b = new BlendColor[sub];
                for (int xc=0;xc<sub;xc++)
                    b[xc] = (BlendColor) reader.readChunk(new SectionCodec(0));
                m.blends = b;
            }
            buf[i]=m;
        }
        if (extra)
            patt.originalMaterials = buf;
            else  patt.materials = buf;
        // The result is Unit because the decoded list is stored on the document above.
        return Unit.INSTANCE;
    }

}
