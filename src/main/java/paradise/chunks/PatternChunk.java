/*
 * Encodes and decodes one section of a cross-stitch pattern as a BlockCodec, picking the section
 * by type: back stitches, symbol drawables per material, French knots and beads, special stitch
 * groups, part stitches, or a floss list. For types 0–4 the payload is a PatternDocument that is
 * both sink and source. decode fills its arrays and returns Unit, while encode checks that its
 * argument is Unit and then serialises the document's current arrays. Every record is a fixed run
 * of short fields in the same order on both sides, and an int count comes ahead of each list.
 * Materials are stored by id and resolved through the document on decode, so the document's
 * materials must already be loaded.
 */
package paradise.chunks;

import android.graphics.PointF;

import com.garrorel.crossstitch.data.floss.Material;

import java.util.ArrayList;
import java.util.zip.DataFormatException;

import paradise.bytes.DataBlock;
import kotlin.collections.CollectionsKt;
import paradise.color.PixelDrawable;
import paradise.color2.Floss;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import paradise.pattern.PatternDocument;
import paradise.stitch2.Ellipse;
import paradise.stitch2.LineStitch;
import paradise.stitch2.PartStitch;
import paradise.stitch2.Polygon;
import paradise.stitch2.StitchGroup;
import paradise.stitch2.StitchType;
import kotlin.text.Charsets;
import paradise.trust.BlockCodec;

public final class PatternChunk extends BlockCodec {

    /**
     * The section tag returned by getSignature, which ChunkFormat.writeBlock writes ahead of each
     * block.
     */
    public final byte[] signature;
    /**
     * Selects the branch taken by decode and encode; 0–4 come from the document constructor, and 5
     * comes only from the floss constructor.
     */
    public final int type;
    /**
     * A PatternDocument for types 0–4 and an ArrayList<Floss> for type 5; the branches cast it
     * without checking which it holds.
     */
    public final Object payload;

    /**
     * Every branch rejects a null pattern through checkNotNullParameter; the branches differ only
     * in the signature they assign.
     */
    public PatternChunk(PatternDocument pattern, int type) {
        this.type = type;
        switch (type) {
            case 0:
                Intrinsics.checkNotNullParameter(pattern, "pattern");
                payload = pattern;
                signature = "BACK".getBytes(Charsets.UTF_8);
                break;
            case 1:
                Intrinsics.checkNotNullParameter(pattern, "pattern");
                payload = pattern;
                signature = "IMGS".getBytes(Charsets.UTF_8);
                break;
            case 2:
                Intrinsics.checkNotNullParameter(pattern, "pattern");
                payload = pattern;
                signature = "NODE".getBytes(Charsets.UTF_8);
                break;
            case 3:
                Intrinsics.checkNotNullParameter(pattern, "pattern");
                payload = pattern;
                signature = "SPEC".getBytes(Charsets.UTF_8);
                break;
            case 4:
                Intrinsics.checkNotNullParameter(pattern, "pattern");
                payload = pattern;
                signature = "STCH".getBytes(Charsets.UTF_8);
                break;
            default:
                Intrinsics.checkNotNullParameter(pattern, "pattern");
                payload = pattern;
                signature = "BACK".getBytes(Charsets.UTF_8);
        }
    }

    /**
     * The list is kept by reference: decode appends to it and encode reads from it.
     */
    public PatternChunk(ArrayList<Floss> flossList) {
        this.type = 5;
        this.payload = flossList;
        this.signature = "CLRS".getBytes(Charsets.UTF_8);
    }

    @Override
    public byte[] getSignature() {
        switch (type) {
            case 0: return signature;
            case 1: return signature;
            case 2: return signature;
            case 3: return signature;
            case 4: return signature;
            default: return signature;
        }
    }

    /**
     * Gives a cheap upper bound for a count read from the block, since a list cannot have more
     * elements than the block has bytes. A corrupt count therefore fails here instead of sizing a
     * huge array. With a 20-byte block, a count of 50 throws, while a count of 2 passes and is
     * left to the reads that follow.
     */
    private static int checkCount(int count, byte[] data) throws DataFormatException {
        if (count < 0 || count > data.length) {
            throw new DataFormatException("Invalid format, element count " + count);
        }
        return count;
    }

    @Override
    public Object decode(byte[] data) throws DataFormatException {
        switch (type) {
            case 0: {
                // Each back stitch is six shorts: start x, start y, end x, end y, stitch type code
                // and material id.
                DataBlock stream = new DataBlock(data);
                int count = checkCount(stream.readInt(), data);
                PatternDocument pattern = (PatternDocument) payload;
                LineStitch[] stitches = new LineStitch[count];
                for (int i = 0; i < count; i++) {
                    int startX = stream.readShort();
                    int startY = stream.readShort();
                    int endX = stream.readShort();
                    int endY = stream.readShort();
                    int typeId = stream.readShort();
                    StitchType stType = StitchType.REGISTRY.getStitchType(typeId);
                    int materialId = stream.readShort();
                    Material mat = pattern.findMaterialById(materialId);
                    // Throws if the id is not one of the pattern's materials, so materials must be
                    // in place before this section is decoded.
                    Intrinsics.checkNotNull(mat);
                    stitches[i] = new LineStitch(stType, startX, startY, endX, endY, mat);
                }
                // Replaces the whole array rather than merging into it.
                pattern.backStitches = stitches;
                return Unit.INSTANCE;
            }
            case 1: {
                PatternDocument pattern = (PatternDocument) payload;
                DataBlock stream = new DataBlock(data);
                // Each entry is a short material id followed by a nested chunk that holds the
                // drawable, read with SectionCodec(4).
                int count = checkCount(stream.readInt(), data);
                for (int j = 0; j < count; j++) {
                    int materialId = stream.readShort();
                    SectionCodec drawableCodec = new SectionCodec(4);

                    PixelDrawable drawable;
                    // The nested chunk is read even when no material matches, which keeps the
                    // stream aligned for the next entry.
                    drawable = (PixelDrawable) stream.readChunk(drawableCodec);

                    Material original;
                    original = pattern.findMaterialById(materialId);
                    // Entries whose material is missing or has no symbols are skipped silently,
                    // whereas the other sections throw on a missing material.
                    if (original != null && original.symbols != null) {
                        original.symbols.fontRef = drawable;
                    }
                    Material matchById = null;
                    // The same drawable is also attached to the first matching entry of
                    // originalMaterials, so both lists share one instance.
                    for (Material m : pattern.originalMaterials) {
                        if (m.id == materialId) {
                            matchById = m;
                            break;
                        }
                    }
                    Material baseRef = matchById;
                    if (baseRef != null && baseRef.symbols != null) {
                        baseRef.symbols.fontRef = drawable;
                    }
                }
                return Unit.INSTANCE;
            }
            case 2: {
                DataBlock stream = new DataBlock(data);
                // Two lists follow back to back: French knots as four shorts (x, y, type,
                // material), then beads with an extra position short after y.
                int knotCount = checkCount(stream.readInt(), data);
                PatternDocument pattern = (PatternDocument) payload;
                Ellipse[] frenchKnots = new Ellipse[knotCount];
                for (int i = 0; i < knotCount; i++) {
                    int x = stream.readShort();
                    int y = stream.readShort();
                    int typeId = stream.readShort();
                    StitchType knotType = StitchType.REGISTRY.getStitchType(typeId);
                    int matId = stream.readShort();
                    Material mat = pattern.findMaterialById(matId);
                    Intrinsics.checkNotNull(mat);
                    // Knots get 0 in the position slot that beads fill from the stream.
                    frenchKnots[i] = new Ellipse(x, y, 0, mat, knotType);
                }
                pattern.frenchKnots = frenchKnots;

                int beadCount = checkCount(stream.readInt(), data);
                Ellipse[] beads = new Ellipse[beadCount];
                for (int i = 0; i < beadCount; i++) {
                    int x = stream.readShort();
                    int y = stream.readShort();
                    int pos = stream.readShort(); // quarterStitchPosition
                    int typeId = stream.readShort();
                    StitchType beadType = StitchType.REGISTRY.getStitchType(typeId);
                    int matId = stream.readShort();
                    Material mat = pattern.findMaterialById(matId);
                    Intrinsics.checkNotNull(mat);
                    beads[i] = new Ellipse(x, y, pos, mat, beadType);
                }
                pattern.beads = beads;
                return Unit.INSTANCE;
            }
            case 3: {
                DataBlock stream = new DataBlock(data);
                // Each group is a header of four shorts and three strings, followed by polygon,
                // line and ellipse lists, each preceded by an int count.
                int count = checkCount(stream.readInt(), data);
                PatternDocument pattern = (PatternDocument) payload;
                StitchGroup[] stitches = new StitchGroup[count];
                for (int i = 0; i < count; i++) {
                    int x = stream.readShort();
                    int y = stream.readShort();
                    int typeId = stream.readShort();
                    StitchType stType = StitchType.REGISTRY.getStitchType(typeId);
                    int materialId = stream.readShort();
                    Material tempMat = pattern.findMaterialById(materialId);

                    PrefixSize strParam = PrefixSize.SHORT;
                    // All three strings use a SHORT prefix and come in the order name,
                    // description, notes.
                    String name = stream.readString(strParam);
                    String desc = stream.readString(strParam);
                    String edit = stream.readString(strParam);
                    int polygonsCount = checkCount(stream.readInt(), data);

                    // The material is checked only after the strings and polygon count have been
                    // read, so a missing material throws with the stream already past them.
                    Intrinsics.checkNotNull(tempMat);
                    StitchGroup stitch = new StitchGroup(stType, x, y, tempMat);
                    stitch.name = name;
                    stitch.description = desc;
                    stitch.notes = edit;

                    Polygon[] polygons = new Polygon[polygonsCount];
                    for (int j = 0; j < polygonsCount; j++) {
                        int pointsCount = checkCount(stream.readInt(), data);
                        PointF[] points = new PointF[pointsCount];
                        for (int k = 0; k < pointsCount; k++) {
                            PointF point = new PointF();
                            // Coordinates travel as raw float bits inside an int; 1.5f, for
                            // example, is stored as 0x3FC00000.
                            point.x = Float.intBitsToFloat(stream.readInt());
                            point.y = Float.intBitsToFloat(stream.readInt());
                            points[k] = point;
                        }
                        // Polygons, lines and ellipses carry no material id of their own and take
                        // the group's material.
                        Material polygonMaterial = stitch.material;
                        polygons[j] = new Polygon(points, polygonMaterial);
                    }
                    stitch.polygons = polygons;

                    int linesCount = checkCount(stream.readInt(), data);
                    LineStitch[] lines = new LineStitch[linesCount];
                    // A line record is five shorts, one fewer than a back stitch, because the
                    // material is inherited.
                    for (int j = 0; j < linesCount; j++) {
                        int startX = stream.readShort();
                        int startY = stream.readShort();
                        int endX = stream.readShort();
                        int endY = stream.readShort();
                        int typeId2 = stream.readShort();
                        StitchType stTypeLine = StitchType.REGISTRY.getStitchType(typeId2);
                        Material lineMaterial = stitch.material;
                        lines[j] = new LineStitch(stTypeLine, startX, startY, endX, endY, lineMaterial);
                    }
                    stitch.lines = lines;

                    int ellipsesCount = checkCount(stream.readInt(), data);
                    Ellipse[] ellipses = new Ellipse[ellipsesCount];
                    for (int j = 0; j < ellipsesCount; j++) {
                        int x2 = stream.readShort();
                        int y2 = stream.readShort();
                        int pos = stream.readShort();
                        int typeId3 = stream.readShort();
                        StitchType ellipseType = StitchType.REGISTRY.getStitchType(typeId3);
                        Material ellipseMat = stitch.material;
                        ellipses[j] = new Ellipse(x2, y2, pos, ellipseMat, ellipseType);
                    }
                    stitch.ellipses = ellipses;
                    // Bounds are recomputed only after polygons, lines and ellipses have all been
                    // assigned.
                    stitch.updateBounds();
                    stitches[i] = stitch;
                }
                pattern.specialStitches = stitches;
                return Unit.INSTANCE;
            }
            case 4: {
                DataBlock stream = new DataBlock(data);
                // Each part stitch is four shorts: x, y, type code and material id.
                int count = checkCount(stream.readInt(), data);
                PatternDocument pattern = (PatternDocument) payload;
                PartStitch[] stitches = new PartStitch[count];
                for (int i = 0; i < count; i++) {
                    int x = stream.readShort();
                    int y = stream.readShort();
                    int typeId = stream.readShort();
                    StitchType stType = StitchType.REGISTRY.getStitchType(typeId);
                    int matId = stream.readShort();
                    Material mat = pattern.findMaterialById(matId);
                    Intrinsics.checkNotNull(mat);
                    stitches[i] = new PartStitch(stType, x, y, mat);
                }
                pattern.stitches = stitches;
                return Unit.INSTANCE;
            }
            default: {
                // Floss records hold an int index, an int colour, code and name strings with SHORT
                // prefixes, and one byte where any nonzero value means true.
                DataBlock stream = new DataBlock(data);
                int count = checkCount(stream.readInt(), data);
                for (int i = 0; i < count; i++) {
                    @SuppressWarnings("unchecked")
                    ArrayList<Floss> models = (ArrayList<Floss>) payload;
                    // The constructor arguments are placeholders, and every field read below
                    // overwrites them.
                    Floss floss = new Floss(0, null, null, null, 0, false, 2047);
                    floss.index = stream.readInt();
                    floss.color = stream.readInt();
                    PrefixSize strParam = PrefixSize.SHORT;
                    floss.colorCode = stream.readString(strParam);
                    floss.colorName = stream.readString(strParam);
                    floss.useInConverter = stream.readByte() != 0;
                    // Appends without clearing, so decoding into a list that already has entries
                    // keeps them.
                    models.add(floss);
                }
                return Unit.INSTANCE;
            }
        }
    }

    @Override
    public byte[] encode(Object data) {
        switch (type) {
            case 0: {
                // The cast makes any argument other than Unit throw ClassCastException, and a null
                // argument then fails the check on the next line.
                Unit u = (Unit) data;
                Intrinsics.checkNotNullParameter(u, "data");
                DataBlock stream = new DataBlock('\0', 6);
                PatternDocument pattern = (PatternDocument) payload;
                // The field order here must stay identical to the type 0 decode branch, because
                // neither side carries field tags.
                stream.writeInt(pattern.backStitches.length);
                for (LineStitch stitch : pattern.backStitches) {
                    stream.writeShort(stitch.startX);
                    stream.writeShort(stitch.startY);
                    stream.writeShort(stitch.endX);
                    stream.writeShort(stitch.endY);
                    stream.writeShort(stitch.type.code);
                    stream.writeShort(stitch.material.id);
                }
                return stream.toByteArray();
            }
            case 1: {
                Unit u = (Unit) data;
                Intrinsics.checkNotNullParameter(u, "data");
                PatternDocument pattern = (PatternDocument) payload;
                Material[] allMats = pattern.materials;
                ArrayList<Material> withFont = new ArrayList<>();
                // Only materials with a drawable attached are written, so the count can be lower
                // than the number of materials.
                for (Material m : allMats) {
                    if (m.symbols.fontRef != null) {
                        withFont.add(m);
                    }
                }
                DataBlock stream = new DataBlock(pattern.stitches.length * 8 + 4, 6, (byte) 0);
                stream.writeInt(withFont.size());
                for (Material m : withFont) {
                    stream.writeShort(m.id);
                    SectionCodec pixelCodec = new SectionCodec(4);
                    PixelDrawable font = m.symbols.fontRef;
                    Intrinsics.checkNotNull(font);
                    // Mirrors the readChunk call in decode, using the same SectionCodec(4).
                    stream.writeObject(pixelCodec, font);
                }
                return stream.toByteArray();
            }
            case 2: {
                Unit u = (Unit) data;
                Intrinsics.checkNotNullParameter(u, "data");
                DataBlock stream = new DataBlock('\0', 6);
                PatternDocument pattern = (PatternDocument) payload;
                stream.writeInt(pattern.frenchKnots.length);
                for (Ellipse stitch : pattern.frenchKnots) {
                    stream.writeShort(stitch.x);
                    stream.writeShort(stitch.y);
                    stream.writeShort(stitch.type.code);
                    stream.writeShort(stitch.material.id);
                }
                stream.writeInt(pattern.beads.length);
                for (Ellipse stitch : pattern.beads) {
                    stream.writeShort(stitch.x);
                    stream.writeShort(stitch.y);
                    // index2 fills the position slot that decode passes to Ellipse as its third
                    // argument.
                    stream.writeShort(stitch.index2);
                    stream.writeShort(stitch.type.code);
                    stream.writeShort(stitch.material.id);
                }
                return stream.toByteArray();
            }
            case 3: {
                Unit u = (Unit) data;
                Intrinsics.checkNotNullParameter(u, "data");
                DataBlock stream = new DataBlock('\0', 6);
                PatternDocument pattern = (PatternDocument) payload;
                stream.writeInt(pattern.specialStitches.length);
                for (StitchGroup stStitch : pattern.specialStitches) {
                    stream.writeShort(stStitch.x);
                    stream.writeShort(stStitch.y);
                    stream.writeShort(stStitch.type.code);
                    stream.writeShort(stStitch.material.id);
                    // Decode reads these three back with SHORT prefixes, in this same order.
                    stream.writeString(stStitch.name);
                    stream.writeString(stStitch.description);
                    stream.writeString(stStitch.notes);
                    stream.writeInt(stStitch.polygons.length);
                    for (Polygon polygon : stStitch.polygons) {
                        stream.writeInt(polygon.points.length);
                        for (PointF point : polygon.points) {
                            // floatToIntBits is the inverse of intBitsToFloat in decode, so
                            // coordinates round-trip bit for bit.
                            stream.writeInt(Float.floatToIntBits((float) point.x));
                            stream.writeInt(Float.floatToIntBits((float) point.y));
                        }
                    }
                    stream.writeInt(stStitch.lines.length);
                    for (LineStitch stitch : stStitch.lines) {
                        stream.writeShort(stitch.startX);
                        stream.writeShort(stitch.startY);
                        stream.writeShort(stitch.endX);
                        stream.writeShort(stitch.endY);
                        stream.writeShort(stitch.type.code);
                    }
                    stream.writeInt(stStitch.ellipses.length);
                    for (Ellipse stitch : stStitch.ellipses) {
                        stream.writeShort(stitch.x);
                        stream.writeShort(stitch.y);
                        stream.writeShort(stitch.index2);
                        stream.writeShort(stitch.type.code);
                    }
                }
                return stream.toByteArray();
            }
            case 4: {
                Unit u = (Unit) data;
                Intrinsics.checkNotNullParameter(u, "data");
                PatternDocument pattern = (PatternDocument) payload;
                // 4 for the count plus 8 for each stitch of four shorts; 3 stitches give 28.
                int len = 4 + 8 * pattern.stitches.length;
                DataBlock stream = new DataBlock(len, 6, (byte) 0);
                stream.writeInt(pattern.stitches.length);
                for (PartStitch stitch : pattern.stitches) {
                    stream.writeShort(stitch.x);
                    stream.writeShort(stitch.y);
                    stream.writeShort(stitch.type.code);
                    stream.writeShort(stitch.material.id);
                }
                return stream.toByteArray();
            }
            default: {
                Unit u = (Unit) data;
                Intrinsics.checkNotNullParameter(u, "data");
                DataBlock stream = new DataBlock('\0', 6);
                @SuppressWarnings("unchecked")
                ArrayList<Floss> flossList = (ArrayList<Floss>) payload;
                stream.writeInt(flossList.size());
                int index = 0;
                for (Floss item : flossList) {
                    // index++ wraps to a negative value after Integer.MAX_VALUE, and
                    // throwIndexOverflow reports that instead of writing a wrong index.
                    int i = index++;
                    if (i < 0) {
                        CollectionsKt.throwIndexOverflow();
                    }
                    Floss floss = item;
                    // The list position is written rather than floss.index, so after a round trip
                    // the indices run 0, 1, 2 in list order.
                    stream.writeInt(i);
                    stream.writeInt(floss.color);
                    stream.writeString(floss.colorCode);
                    stream.writeString(floss.colorName);
                    stream.writeByte(floss.useInConverter ? 1 : 0);
                }
                return stream.toByteArray();
            }
        }
    }
}
