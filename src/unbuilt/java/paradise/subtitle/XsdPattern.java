/*
 * Parses a binary cross-stitch pattern file into in-memory palette, cell and stitch data. `load`
 * walks the file strictly in file order: a validated header, several per-colour and fixed-size
 * tables, a settings block, then the grid cells (`readCells`), the motif templates (`readMotifs`)
 * and finally a list of free stitch events (`readStitches`). Every read advances one shared
 * `KeyedFileReader` position, so each step depends on the exact byte count consumed by the one
 * before. `readStitches` is reused by `readMotifs` to fill motif templates, and its mode-4 events
 * copy those templates into `placedMotifs`, so motifs must be read before the trailing stitch
 * list.
 */
package paradise.subtitle;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import paradise.ads4.ClientSettings;
import paradise.ads4.ColorMapper;
import paradise.audio.Pair2;
import paradise.audio.PatternHeader;
import paradise.audio.PrefIntDelegate;
import paradise.audio.Profile;
import paradise.binder.LayoutBlock;
import paradise.details.DetailRecord;
import paradise.executors.DelegatingAdapter;
import paradise.filter.OxsChartLoader;
import paradise.labels.TextEntry;
import paradise.names.NamedRecord;
import paradise.pattern2.KeyedFileReader;
import paradise.records.ThreadRecord;
import paradise.settings.SettingRecord;
import paradise.stitch2.StitchType;
import paradise.text.TextHelper;
import paradise.util.StorageHelper;

public final class XsdPattern {

    /**
     * One entry per palette colour, sized from `header.checksum` and filled in colour order by
     * `load`.
     */
    public ColorInfo[] colorInfos;
    public ColorMapper metadata;
    /**
     * Grid-cell stitches (full, half, quarter and petite) produced by `readCells`, one per cell or
     * several for a partial cell.
     */
    public ArrayList fullStitches;
    /**
     * Back and straight stitches from the trailing event list that `load` reads last.
     */
    public final ArrayList lineStitches;
    /**
     * French knots and beads from the trailing event list.
     */
    public final ArrayList pointStitches;
    /**
     * Motif templates in file order; a placement event refers to one by its index in this list.
     */
    public final ArrayList motifs;
    /**
     * Rotated or flipped copies of templates, each positioned by a mode-4 event; the templates
     * themselves are never modified.
     */
    public final ArrayList placedMotifs;
    public PatternHeader header;
    public XsdPalette[] threads;
    /**
     * Per colour, a table of nine strings read from length-prefixed fields.
     */
    public DelegatingAdapter[] colorTables;
    /**
     * 240 colour pairs, each taken from a 10-byte record.
     */
    public Pair2[] threadColors;
    public Pair2[] threadStyles;
    /**
     * 240 unsigned 32-bit values, read as one contiguous block.
     */
    public long[] threadOffsets;
    public ThreadRecord[] threadInfos;
    public DetailRecord[] threadDetails;
    public SettingRecord[] threadSettings;
    public DetailRecord[] threadExtras;
    public NamedRecord[] threadNames;
    public EventFormat[] colorSections2;
    public Profile gridInfo;
    public PrefIntDelegate settings;
    public LayoutBlock layout;
    public OxsChartLoader extraData;
    /**
     * When set, `readCells` XORs its four base words before deriving the cell key, and `load`
     * reports the file as truncated.
     */
    public boolean encrypted;
    /**
     * True when the file ended within 10 bytes of the last read position, or when `encrypted` is
     * set.
     */
    public boolean truncated;

    static {
        "0123456789ABCDEF".getBytes(StandardCharsets.US_ASCII);
    }

    /**
     * All stitch and motif lists start empty, so a new instance can be filled by exactly one
     * `load` call.
     */
    public XsdPattern() {
        this.encrypted = false;
        this.truncated = false;
        this.fullStitches = new ArrayList();
        this.pointStitches = new ArrayList();
        this.lineStitches = new ArrayList();
        this.motifs = new ArrayList();
        this.placedMotifs = new ArrayList();
    }

    /**
     * The key is handed to the reader before anything is read, since every `readDecrypted` call
     * below depends on it. The reader is closed in the `finally` block even when parsing throws,
     * but the load time is logged only on success.
     */
    public final void load(String path, byte[] key) throws IOException {
        this.filePath = path;
        StorageHelper.logInfo("XSD", "Load pattern", path);
        long startTime = System.currentTimeMillis();
        KeyedFileReader reader = new KeyedFileReader(new RandomAccessFile(path, "r"));
        reader.key = key;

        try {
            StorageHelper.logInfo("XSD", "Loading " + path);
            StorageHelper.logInfo("XSD", "Size " + reader.file.length());
            this.header = new PatternHeader(this, reader);
            StorageHelper.logInfo("XSD", String.format(Locale.ROOT, "Header %dx%d\nsmall stitches: %d\nback stitches: %d\ncolors:%d\n", this.header.width, this.header.height, this.header.depth, this.header.paletteSize, this.header.checksum));
            // Rejects a header whose grid is over 10000 cells on a side, whose colour count lies
            // outside 0..255, or whose small-stitch or event count is negative, before any of them
            // is used to size an array.
            if (this.header.width > 10000 || this.header.height > 10000 || this.header.checksum < 0 || this.header.checksum > 255 || this.header.depth < 0 || this.header.paletteSize < 0) {
                throw new IOException("Invalid XSD file\n" + String.format("Header %dx%d\nsmall stitches: %d\nback stitches: %d\ncolors:%d\n", this.header.width, this.header.height, this.header.depth, this.header.paletteSize, this.header.checksum));
            }

            // `header.checksum` is the count that sizes every per-colour array below.
            this.threads = new XsdPalette[this.header.checksum];

            int i4;
            // All palette records are read first, and then a separate run of 16-bit indices
            // follows for the same colours, so the two loops cannot be merged.
            for (i4 = 0; i4 < this.header.checksum; ++i4) {
                this.threads[i4] = new XsdPalette(reader);
            }

            for (i4 = 0; i4 < this.header.checksum; ++i4) {
                this.threads[i4].index = reader.readUnsignedShortLE();
            }

            this.colorTables = new DelegatingAdapter[this.header.checksum];

            for (i4 = 0; i4 < this.header.checksum; ++i4) {
                // Each colour gets nine text entries, and every entry starts with a 16-bit length.
                DelegatingAdapter p7 = new DelegatingAdapter(8);
                p7.delegate = new TextEntry[9];
                for (int entryIndex = 0; entryIndex < ((TextEntry[])p7.delegate).length; ++entryIndex) {
                    TextEntry mi = new TextEntry(3);
                    int len = reader.readUnsignedShortLE();
                    // A length of 0 or 1 still occupies one byte in the file, so that byte is
                    // consumed and the text is left empty; a length of 2 or more reads that many
                    // bytes as the string.
                    if (len > 1) {
                        mi.text = reader.readFixedString(len);
                    } else {
                        reader.read(); // skip one byte
                        mi.text = "";
                    }
                    ((TextEntry[])p7.delegate)[entryIndex] = mi;
                }
                colorTables[i4] = p7;
            }

            this.colorInfos = new ColorInfo[this.header.checksum];
            for (i4 = 0; i4 < this.header.checksum; ++i4) {
                this.colorInfos[i4] = new ColorInfo(reader);
            }

            // 240 records of 10 bytes each: a 16-bit field that is skipped, two 24-bit colours,
            // and one padding byte after each colour.
            Pair2[] threadColors2 = new Pair2[3 * 80];
            for (i4 = 0; i4 < threadColors2.length; ++i4) {
                Pair2 m8 = new Pair2();
                m8.first = 0xFFFFFF;
                m8.second = 0;
                reader.readUnsignedShortLE();
                // first color
                m8.first = reader.readInt24();
                reader.read();
                // second color
                m8.second = reader.readInt24();
                reader.read();
                threadColors2[i4] = m8;
            }
            threadColors = threadColors2;

            // 240 records of 10 bytes: a 16-bit value, a 24-bit value, one byte, and two further
            // 16-bit fields that are read only to move past them.
            Pair2[] colorSections3 = new Pair2[80 * 3];
            for (i4 = 0; i4 < colorSections3.length; ++i4) {
                Pair2 q1 = new Pair2();
                q1.first = reader.readUnsignedShortLE();
                q1.second = reader.readInt24();
                reader.read();
                reader.readUnsignedShortLE();
                reader.readUnsignedShortLE();
                colorSections3[i4] = q1;
            }
            this.threadStyles = colorSections3;

            long[] adjustedColors3 = new long[80 * 3];
            for (i4 = 0; i4 < adjustedColors3.length; ++i4) {
                adjustedColors3[i4] = reader.readUnsignedIntLE();
            }
            this.threadOffsets = adjustedColors3;

            // Each of the 240 entries spans 10 bytes, which are read only to advance the reader;
            // the stored records are filled from none of them.
            ThreadRecord[] stitchOffsets = new ThreadRecord[240];
            for (int i5 = 0; i5 < stitchOffsets.length; ++i5) {
                ThreadRecord n2 = new ThreadRecord(12);
                reader.readUnsignedShortLE();
                reader.readInt24();
                reader.read();
                reader.readUnsignedShortLE();
                reader.readUnsignedShortLE();
                stitchOffsets[i5] = n2;
            }
            this.threadInfos = stitchOffsets;

            int i6;
            // Same 10-byte stride as the previous table, with the single byte and the 24-bit field
            // in the opposite order.
            DetailRecord[] stitchVectors = new DetailRecord[240];
            for (i6 = 0; i6 < stitchVectors.length; ++i6) {
                DetailRecord a2 = new DetailRecord(13);
                reader.readUnsignedShortLE();
                reader.read();
                reader.readInt24();
                reader.readUnsignedShortLE();
                reader.readUnsignedShortLE();
                stitchVectors[i6] = a2;
            }
            this.threadDetails = stitchVectors;

            // Another 240 entries of 10 bytes, read only to advance the reader.
            SettingRecord[] stitchVariants = new SettingRecord[240];
            for (i6 = 0; i6 < stitchVariants.length; ++i6) {
                SettingRecord l = new SettingRecord(12);
                reader.readUnsignedShortLE();
                reader.read();
                reader.readInt24();
                reader.readUnsignedShortLE();
                reader.readUnsignedShortLE();
                stitchVariants[i6] = l;
            }
            this.threadSettings = stitchVariants;

            // A fourth run of 240 ten-byte entries with the same field order as the two before it.
            DetailRecord[] finalColorSections = new DetailRecord[240];
            for (i6 = 0; i6 < finalColorSections.length; ++i6) {
                DetailRecord h = new DetailRecord(12);
                reader.readUnsignedShortLE();
                reader.read();
                reader.readInt24();
                reader.readUnsignedShortLE();
                reader.readUnsignedShortLE();
                finalColorSections[i6] = h;
            }
            this.threadExtras = finalColorSections;

            // Each name record spans 53 bytes: a 35-byte name, three single bytes, 11 key-decoded
            // bytes and two 16-bit fields.
            NamedRecord[] stitchCodes = new NamedRecord[240];
            for (i6 = 0; i6 < stitchCodes.length; ++i6) {
                NamedRecord n9 = new NamedRecord(2);
                byte[] dummy3 = new byte[11];
                n9.name = reader.readFixedString(35);
                reader.read();
                reader.read();
                reader.read();
                reader.readDecrypted(dummy3);
                reader.readUnsignedShortLE();
                reader.readUnsignedShortLE();
                stitchCodes[i6] = n9;
            }
            this.threadNames = stitchCodes;

            // One event-format block per palette colour follows the name table.
            this.colorSections2 = new EventFormat[this.header.checksum];
            for (i4 = 0; i4 < this.colorSections2.length; ++i4) {
                this.colorSections2[i4] = new EventFormat(reader);
            }

            this.metadata = new ColorMapper(reader);

            byte[] C1dummy1 = new byte[2];
            byte[] C1dummy12 = new byte[12];

            // From here to the settings key the data is a fixed sequence: 2 + 2 bytes, four blocks
            // of 2 + 3 + 3 + 2 bytes each, then 12 bytes.
            reader.readUnsignedShortLE();
            reader.readDecrypted(C1dummy1);

            // four blocks of the same layout
            byte[] C1dummy2 = new byte[3];
            reader.readUnsignedShortLE();
            reader.readDecrypted(C1dummy2);
            reader.readInt24();
            reader.readUnsignedShortLE();

            byte[] C2dummy3 = new byte[3];
            reader.readUnsignedShortLE();
            reader.readDecrypted(C2dummy3);
            reader.readInt24();
            reader.readUnsignedShortLE();

            byte[] C3dummy7 = new byte[3];
            reader.readUnsignedShortLE();
            reader.readDecrypted(C3dummy7);
            reader.readInt24();
            reader.readUnsignedShortLE();

            byte[] C4dummy8 = new byte[3];
            reader.readUnsignedShortLE();
            reader.readDecrypted(C4dummy8);
            reader.readInt24();
            reader.readUnsignedShortLE();

            reader.readDecrypted(C1dummy12);

            // The settings block is a 41-byte key, a 24-bit default value and 65 key-decoded
            // bytes.
            PrefIntDelegate rof = new PrefIntDelegate();
            byte[] C5dummy7 = new byte[65];
            rof.key = reader.readFixedString(41);
            rof.defaultValue = reader.readInt24();
            reader.readDecrypted(C5dummy7);
            settings = rof;

            // These four blocks parse themselves from the reader in this order; the
            // `ClientSettings` result is not kept, so it is built only to consume its bytes.
            layout = new LayoutBlock(reader);
            gridInfo = new Profile(reader, 2);
            extraData = new OxsChartLoader(reader);
            new ClientSettings(reader);

            byte[] C95dummy5 = new byte[9];
            byte[] C96dummy5 = new byte[9];
            byte[] C97dummy7 = new byte[172];

            // Trailing fixed block of 9 + 61 + 9 + 261 + 172 bytes, which sits in front of the
            // cell data.
            reader.readDecrypted(C95dummy5);
            reader.readFixedString(61);
            reader.readDecrypted(C96dummy5);
            reader.readFixedString(261);
            reader.readDecrypted(C97dummy7);

            // Cells, then motifs, then the stitch list, in this order: placement events in the
            // stitch list look up `motifs`, which `readMotifs` must already have filled.
            readCells(reader, this.header);
            readMotifs(reader);
            // `header.paletteSize` is the number of events in the trailing list; curved stitches
            // read here go into a throwaway list.
            readStitches(reader, this.header.paletteSize, this.lineStitches, this.pointStitches, new ArrayList(), false);

            StorageHelper.logInfo("XSD", "Last file pointer", reader.position);
            // For example, a 1000-byte file whose last position is 995 gives 1000 < 1005, so the
            // load is flagged as truncated.
            this.truncated = this.encrypted || reader.file.length() < reader.position + 10L;
        } finally {
            reader.close();
        }
        StorageHelper.logInfo("XSD", "Loading time", System.currentTimeMillis() - startTime);
    }

    /**
     * Reads `eventCount` events, each a 16-bit mode followed by a payload whose size depends on
     * the mode, and appends them to the caller's lists. When `replaceSequins` is true, every line
     * event becomes a specialty stitch; `readMotifs` uses this for template contents.
     */
    public final void readStitches(KeyedFileReader reader, int eventCount, List lineEvents, List pointEvents, List extraLines, boolean replaceSequins) {
        for(int p12 = 0; p12 < eventCount; ++p12) {
            int mode = reader.readUnsignedShortLE();
            switch (mode) {
                case 1: {
                    // French knot: 12 decoded bytes, with x at offset 2, y at 4 and the colour in
                    // byte 10.
                    byte[] throwAway3 = new byte[12];
                    reader.readDecrypted(throwAway3);
                    int x1 = KeyedFileReader.unsignedShortAt(2, throwAway3);
                    int y1 = KeyedFileReader.unsignedShortAt(4, throwAway3);
                    int width = 0;
                    int color2 = throwAway3[10] & 255;
                    pointEvents.add(new XsdNode(x1, y1, width, color2, StitchType.FrenchKnot));
                    break;
                }
                case 2:
                // Modes 2 and 5 share one 12-byte layout: start point at offsets 2 and 4, end
                // point at 6 and 8, colour in byte 10.
                case 5: {
                    byte[] throwAway = new byte[12];
                    reader.readDecrypted(throwAway);
                    int startX = KeyedFileReader.unsignedShortAt(2, throwAway);
                    int startY = KeyedFileReader.unsignedShortAt(4, throwAway);
                    int endX = KeyedFileReader.unsignedShortAt(6, throwAway);
                    int endY = KeyedFileReader.unsignedShortAt(8, throwAway);
                    int colorIndex = throwAway[10] & 255;

                    if (replaceSequins) {
                        lineEvents.add(new XsdBackStitch(startX, startY, endX, endY, colorIndex, StitchType.SpecialtyStitch));
                    } else {
                        // Outside motifs, mode 2 gives a back stitch and mode 5 a straight stitch.
                        StitchType lineType = mode == 2 ? StitchType.BackStitch : StitchType.StraightStitch;
                        lineEvents.add(new XsdBackStitch(startX, startY, endX, endY, colorIndex, lineType));
                    }
                    break;
                }
                case 3: {
                    // Curved stitch: 3 skipped bytes, then a 16-bit point count, then 4 bytes per
                    // point.
                    reader.skipByteCount(3);
                    int byteLength = reader.readUnsignedShortLE() * 4;
                    byte[] dummy2 = new byte[byteLength];
                    reader.readDecrypted(dummy2);
                    // Two 16-bit coordinates per point, so for example a count of 3 gives 12 bytes
                    // and 6 ints holding three x,y pairs.
                    int[] indices = new int[byteLength / 2];
                    XsdCurvedStitch table = new XsdCurvedStitch();
                    table.points = indices;
                    for (int i = 0; i < byteLength / 4; ++i) {
                        int index = KeyedFileReader.unsignedShortAt(i * 4 + 0, dummy2);
                        int indice = KeyedFileReader.unsignedShortAt(i * 4 + 2, dummy2);
                        table.points[i * 2 + 0] = index;
                        table.points[i * 2 + 1] = indice;
                    }
                    extraLines.add(table);
                    break;
                }
                case 4: {
                    // placement of a motif
                    byte[] throwAway2 = new byte[23];
                    reader.readDecrypted(throwAway2);
                    int specialId = throwAway2[2] & 255;
                    int lowerGrid = KeyedFileReader.unsignedShortAt(7, throwAway2);
                    int upperGrid = KeyedFileReader.unsignedShortAt(9, throwAway2);
                    int matrixA = KeyedFileReader.unsignedShortAt(11, throwAway2);
                    int matrixB = KeyedFileReader.unsignedShortAt(13, throwAway2);
                    int matrixC = KeyedFileReader.unsignedShortAt(15, throwAway2);
                    int matrixD = KeyedFileReader.unsignedShortAt(17, throwAway2);
                    KeyedFileReader.unsignedShortAt(19, throwAway2);
                    int motifId = KeyedFileReader.unsignedShortAt(21, throwAway2);
                    // An index past the loaded templates is reported and ignored; its 23 bytes
                    // have already been consumed, so the next event still starts at the right
                    // place.
                    if (motifId >= this.motifs.size()) {
                        System.out.printf("No more stitches\n");
                    } else {
                        // The matrix is reduced to a rotation of 0, 90 or 270 plus optional flips,
                        // applied later as rotate, then flip Y, then flip X.
                        int useReverse = 0;
                        int useFlipX = 0;
                        int useFlipY = 0;

                        // 2x2 orientation matrix, 0xFFFF stands for -1
                        if (matrixA == 0x0001 && matrixB == 0x0000 && matrixC == 0x0000 && matrixD == 0x0001) {
                            useReverse = 0;
                            useFlipX = 0;
                            useFlipY = 0;
                        } else if (matrixA == 0xFFFF && matrixB == 0x0000 && matrixC == 0x0000 && matrixD == 0x0001) {
                            useFlipX = 1;
                            useReverse = 0;
                            useFlipY = 0;
                        } else if (matrixA == 0x0001 && matrixB == 0x0000 && matrixC == 0x0000 && matrixD == 0xFFFF) {
                            useFlipY = 1;
                            useReverse = 0;
                            useFlipX = 0;
                        } else if (matrixA == 0xFFFF && matrixB == 0x0000 && matrixC == 0x0000 && matrixD == 0xFFFF) {
                            useReverse = 0;
                            useFlipX = 1;
                            useFlipY = 1;
                        } else if (matrixA == 0x0000 && matrixB == 0xFFFF && matrixC == 0x0001 && matrixD == 0x0000) {
                            // Matrix (0,-1,1,0): rotate 90, so (x,y) becomes (-y,x), for example
                            // (3,1) becomes (-1,3).
                            useReverse = 90;
                            useFlipX = 0;
                            useFlipY = 0;
                        } else if (matrixA == 0x0000 && matrixB == 0x0001 && matrixC == 0xFFFF && matrixD == 0x0000) {
                            useReverse = 270;
                            useFlipX = 0;
                            useFlipY = 0;
                        } else if (matrixA == 0x0000 && matrixB == 0x0001 && matrixC == 0x0001 && matrixD == 0x0000) {
                            // Matrix (0,1,1,0): rotate 90 and then flip X, so (x,y) becomes (-y,x)
                            // and then (y,x), a transpose.
                            useReverse = 90;
                            useFlipX = 1;
                            useFlipY = 0;
                        } else if (matrixA == 0x0000 && matrixB == 0xFFFF && matrixC == 0xFFFF && matrixD == 0x0000) {
                            // Matrix (0,-1,-1,0): rotate 90 and then flip Y, so (x,y) becomes
                            // (-y,-x).
                            useReverse = 90;
                            useFlipX = 0;
                            useFlipY = 1;
                        } else {
                            // Any matrix not listed above falls back to no rotation and no flips.
                            useReverse = 0;
                            useFlipX = 0;
                            useFlipY = 0;
                        }

                        // The template's shift moves its local origin before the transform, so
                        // rotations and flips turn around that point.
                        int diffX = ((XsdSpecialStitch) this.motifs.get(motifId)).shiftX;
                        int diffY = ((XsdSpecialStitch) this.motifs.get(motifId)).shiftY;
                        XsdSpecialStitch motifData = (XsdSpecialStitch) this.motifs.get(motifId);
                        // A fresh motif with its own lists is built, so the template in `motifs`
                        // can be placed again without change.
                        XsdSpecialStitch userMotif = new XsdSpecialStitch();
                        userMotif.backStitches = new ArrayList();
                        userMotif.nodes = new ArrayList();
                        userMotif.curvedStitches = new ArrayList();

                        userMotif.type = motifData.type;
                        userMotif.name1 = motifData.name1;
                        userMotif.name2 = motifData.name2;

                        // A quarter turn swaps the footprint, so for example a 4x2 template placed
                        // at 90 becomes 2x4.
                        if (useReverse == 90 || useReverse == 270) {
                            userMotif.width = motifData.height;
                            userMotif.height = motifData.width;
                        } else {
                            userMotif.width = motifData.width;
                            userMotif.height = motifData.height;
                        }


                        for (XsdCurvedStitch motifTable : (ArrayList<XsdCurvedStitch>) motifData.curvedStitches) {
                            XsdCurvedStitch copyTable = new XsdCurvedStitch();
                            // The points are copied, so shifting and transforming them leaves the
                            // template's array untouched.
                            copyTable.points = Arrays.copyOf(motifTable.points, motifTable.points.length);
                            for (int p = 0; p < copyTable.points.length / 2; ++p) {
                                // Curve points are offset by the shift scaled by 15, while lines
                                // and nodes below use the shift unscaled; for example, shiftX 2
                                // moves curve x by -30 but a line end by -2.
                                copyTable.points[2 * p + 0] += -(int) diffX * 15;
                                copyTable.points[2 * p + 1] += -(int) diffY * 15;
                            }
                            if (useReverse == 90) {
                                for (int p = 0; p < copyTable.points.length / 2; ++p) { // inverse y, swap x & y
                                    int indA = copyTable.points[2 * p + 0];
                                    int indB = copyTable.points[2 * p + 1];
                                    copyTable.points[2 * p + 0] = -indB;
                                    copyTable.points[2 * p + 1] = indA;
                                }
                            } else if (useReverse == 270) {
                                for (int p = 0; p < copyTable.points.length / 2; ++p) { // swap x & y, inverse x
                                    int indA = copyTable.points[2 * p + 0];
                                    int indB = copyTable.points[2 * p + 1];
                                    copyTable.points[2 * p + 0] = indB;
                                    copyTable.points[2 * p + 1] = -indA;
                                }
                            }
                            if (useFlipY != 0) {
                                for (int p = 0; p < copyTable.points.length / 2; ++p) {
                                    copyTable.points[2 * p + 1] = -copyTable.points[2 * p + 1];
                                }
                            }
                            if (useFlipX != 0) {
                                for (int p = 0; p < copyTable.points.length / 2; ++p) {
                                    copyTable.points[2 * p + 0] = -copyTable.points[2 * p + 0];
                                }
                            }
                            userMotif.curvedStitches.add(copyTable);
                        }
                        // Line ends get the same shift, rotation and flips as the curve points,
                        // with the original type and material kept.
                        for (XsdBackStitch motifStitch : (ArrayList<XsdBackStitch>) motifData.backStitches) {
                            XsdBackStitch copyStitch = new XsdBackStitch();
                            copyStitch.x1 = motifStitch.x1;
                            copyStitch.y1 = motifStitch.y1;
                            copyStitch.x2 = motifStitch.x2;
                            copyStitch.y2 = motifStitch.y2;
                            copyStitch.material = motifStitch.material;
                            copyStitch.type = motifStitch.type;

                            int startX = motifStitch.x1 - (int) diffX;
                            int startY = motifStitch.y1 - (int) diffY;
                            int endX = motifStitch.x2 - (int) diffX;
                            int endY = motifStitch.y2 - (int) diffY;
                            if (useReverse == 0) {
                                copyStitch.x1 = startX;
                                copyStitch.y1 = startY;
                                copyStitch.x2 = endX;
                                copyStitch.y2 = endY;
                            } else if (useReverse == 90) {
                                // Rotate 90 maps (x,y) to (-y,x) for both ends.
                                copyStitch.x1 = -startY;
                                copyStitch.y1 = startX;
                                copyStitch.x2 = -endY;
                                copyStitch.y2 = endX;
                            } else if (useReverse == 270) {
                                // Rotate 270 maps (x,y) to (y,-x); for example (3,1) becomes
                                // (1,-3).
                                copyStitch.x1 = startY;
                                copyStitch.y1 = -startX;
                                copyStitch.x2 = endY;
                                copyStitch.y2 = -endX;
                            }
                            if (useFlipY != 0) {
                                copyStitch.y1 = -copyStitch.y1;
                                copyStitch.y2 = -copyStitch.y2;
                            }
                            if (useFlipX != 0) {
                                copyStitch.x1 = -copyStitch.x1;
                                copyStitch.x2 = -copyStitch.x2;
                            }
                            userMotif.backStitches.add(copyStitch);
                        }
                        // Knots and beads are transformed one point at a time, in the same order
                        // as the lines.
                        for (XsdNode motifStitch : (ArrayList<XsdNode>) motifData.nodes) {
                            XsdNode copyStitch = new XsdNode();
                            copyStitch.x = motifStitch.x;
                            copyStitch.y = motifStitch.y;
                            copyStitch.rotation = motifStitch.rotation;
                            copyStitch.material = motifStitch.material;
                            copyStitch.type = motifStitch.type;

                            int startX = motifStitch.x - (int) diffX;
                            int startY = motifStitch.y - (int) diffY;
                            if (useReverse == 0) {
                                copyStitch.x = startX;
                                copyStitch.y = startY;
                            } else if (useReverse == 90) {
                                copyStitch.x = -startY;
                                copyStitch.y = startX;
                            } else if (useReverse == 270) {
                                copyStitch.x = startY;
                                copyStitch.y = -startX;
                            }
                            if (useFlipY != 0) {
                                copyStitch.y = -copyStitch.y;
                            }
                            if (useFlipX != 0) {
                                copyStitch.x = -copyStitch.x;
                            }
                            userMotif.nodes.add(copyStitch);
                        }
                        // The placement's grid position and material are set last, on top of the
                        // transformed copy.
                        userMotif.x = lowerGrid;
                        userMotif.y = upperGrid;
                        userMotif.material = specialId;
                        this.placedMotifs.add(userMotif);
                    }
                    break;
                }
                case 6: {
                    // Bead: 10 decoded bytes, with x at offset 2, y at 4, one byte at 6 and a
                    // 16-bit value at 8.
                    byte[] throwAwayBytes = new byte[10];
                    reader.readDecrypted(throwAwayBytes);
                    int beadX = KeyedFileReader.unsignedShortAt(2, throwAwayBytes);
                    int beadY = KeyedFileReader.unsignedShortAt(4, throwAwayBytes);
                    int width = throwAwayBytes[6] & 255;
                    int altColor = KeyedFileReader.unsignedShortAt(8, throwAwayBytes);
                    pointEvents.add(new XsdNode(beadX, beadY, altColor, width, StitchType.Bead));
                    break;
                }
                // Any other mode has no payload read here; only its two-byte mode is consumed.
                default:
                    break;
            }
        }
    }


    /**
     * Reads a count of entries and keeps those tagged as motifs, each with two 256-byte names and
     * up to three stitch sections. An entry whose marker is not 4, or whose 4-byte tag is not
     * "sps1" in any letter case, is passed over after only those bytes are read.
     */
    public final void readMotifs(KeyedFileReader reader) {
        // A leading 16-bit field is skipped before the entry count.
        reader.readUnsignedShortLE();
        int count = reader.readUnsignedShortLE();
        for (int i3 = 0; i3 < count; ++i3) {
            if (reader.readUnsignedShortLE() != 4) {
                continue;
            }
            reader.readUnsignedShortLE();
            byte[] format = new byte[4];
            reader.readDecrypted(format);
            // The tag bytes are turned into text with the platform default charset before the
            // case-insensitive compare.
            if (!new String(format).equalsIgnoreCase("sps1")) {
                continue;
            }
            String thing1 = reader.readFixedString(256);
            String thing2 = reader.readFixedString(256);

            reader.readUnsignedShortLE();

            XsdSpecialStitch motif = new XsdSpecialStitch();
            motif.backStitches = new ArrayList();
            motif.nodes = new ArrayList();
            motif.curvedStitches = new ArrayList();

            motif.type = new String(format);
            motif.name1 = thing1;
            motif.name2 = thing2;
            // Each section starts with 10 decoded bytes; only the first section supplies the shift
            // and the size, at offsets 2, 4, 6 and 8.
            for (int motifSectionIndex = 0; motifSectionIndex < 3; ++motifSectionIndex) {
                byte[] motifShape = new byte[10];
                reader.readDecrypted(motifShape);
                if (motifSectionIndex == 0) {
                    motif.shiftX = KeyedFileReader.unsignedShortAt(2, motifShape);
                    motif.shiftY = KeyedFileReader.unsignedShortAt(4, motifShape);
                    motif.width  = KeyedFileReader.unsignedShortAt(6, motifShape);
                    motif.height = KeyedFileReader.unsignedShortAt(8, motifShape);
                }
                int code = reader.readUnsignedShortLE();
                // Any other section marker ends this motif's sections early, and the motif is
                // still added.
                if (code != 1296) break;
                int stitchCount = reader.readUnsignedShortLE();
                // A section with zero events moves straight on to the next section.
                if (stitchCount <= 0) continue;
                // Nested calls may hit a mode-4 event, which can only resolve templates already
                // added to `motifs`.
                if (motifSectionIndex == 0 || motifSectionIndex == 2) {
                    readStitches(reader, stitchCount, motif.backStitches, motif.nodes, motif.curvedStitches, true);
                } else {
                    // the middle section is read but not kept
                    ArrayList stitches = new ArrayList();
                    ArrayList points = new ArrayList();
                    ArrayList tables = new ArrayList();
                    readStitches(reader, stitchCount, stitches, points, tables, true);
                }
            }
            // Templates are appended in file order, so a placement's index matches the order in
            // which motifs were read.
            this.motifs.add(motif);
        }
    }


    /**
     * Decodes the run-length grid of `width * height` cells and turns each cell into stitches in
     * `fullStitches`. The key state (`match`, `lastSeed`, `index`) carries across all blocks, so
     * blocks must be decoded in file order. After the grid comes a table of `depth` 10-byte
     * small-stitch entries, which partial cells index into.
     */
    public final void readCells(KeyedFileReader reader, PatternHeader header) throws IOException {
        int res = header.width * header.height;
        int depth = header.depth;
        // Sixteen rotation amounts, one for each step of the running key.
        int[] longs = new int[16];
        long[] baseValues = new long[4];
        for (int i6 = 0; i6 < 4; ++i6) {
            baseValues[i6] = reader.readUnsignedIntLE();
        }


        // The XOR pattern repeats on words 0/2 and 1/3; it is applied only when `encrypted` is
        // set.
        if (this.encrypted) {
            baseValues[0] ^= 0x87BFA514L;
            baseValues[1] ^= 0x9ECD019AL;
            baseValues[2] ^= 0x87BFA514L;
            baseValues[3] ^= 0x9ECD019AL;
        }
        int match = 0;
        // The starting key takes byte 0 of word 0, byte 1 of word 1, byte 2 of word 2 and byte 0
        // of word 3, placed from high byte to low.
        match |= (((int)baseValues[0] & 0xFF) << 24);
        match |= (((int)baseValues[1] >>> 8 & 0xFF) << 16);
        match |= (((int)baseValues[2] >>> 16 & 0xFF) << 8);
        match |= ((int)baseValues[3] & 0xFF);
        // rotation amounts for the running key
        for (int i7 = 0; i7 < 16; ++i7) {
            // Each amount is word i/4 shifted right by i%4 and reduced mod 32; for example, i = 5
            // uses word 1 shifted by 1.
            long unsign = baseValues[i7 / 4] >>> i7 % 4;
            longs[i7] = (int)(unsign % 32L);
        }
        int index = 0;
        int startIndex = 0;
        long lastSeed = baseValues[0];
        // Every cell gets a 32-bit code; the loop stops once runs have covered `res` cells.
        int[] stitchIndices = new int[res];
        while (startIndex < res) {
            int items = (int)reader.readUnsignedIntLE();
            // A block holds at most two words per remaining cell, because a run takes two words.
            // For example, with res 100 and start 90, more than 20 words is rejected; a word count
            // of 2^31 or more wraps to a negative value and is rejected too.
            if (items <= 0 || (long) items > 2L * (long) (res - startIndex)) {
                throw new IOException(TextHelper.concat(items, "Invalid encrypted stitch block size: "));
            }
            byte[] scratch = new byte[items * 4];
            reader.readDecrypted(scratch);
            int[] entries = new int[items];
            for (int i8 = 0; i8 < items; ++i8) {
                entries[i8] = KeyedFileReader.intAt(i8 * 4, scratch);
            }
            for (int i9 = 0; i9 < items; ++i9) {
                // Each word is XORed with the current key and the low 32 bits of `lastSeed`. The
                // key then rotates left by the next of the 16 amounts, and `lastSeed` grows by
                // word 1.
                entries[i9] = (int)((entries[i9] ^ match ^ lastSeed) & 0xFFFFFFFFL);
                match = Integer.rotateLeft(match, longs[index]);
                lastSeed += baseValues[1];
                index = (index + 1) % 16;
            }
            for (int i10 = 0; i10 < items; ++i10) {
                int value = entries[i10];
                int item2 = 0;
                int item3 = 1;      // length of run

                // run entry: length in bits 16..29, value in the next word
                if (value >= 0 && (0x40000000 & value) != 0) {
                    // For example, 0x40050000 has bit 30 set and bit 31 clear, so the run length
                    // is 0x4005 & 0x3FFF = 5, and the following word is the code written into 5
                    // cells.
                    item2 = (value >>> 16);
                    item3 = (item2 & 0x3FFF);
                    // A run header with no following word in the same block is rejected, since its
                    // value would lie in the next block.
                    if (i10 + 1 >= items) {
                        throw new IOException(TextHelper.concat(items, "Invalid encrypted stitch block size: "));
                    }
                    value = entries[++i10];
                }
                int endIndex = startIndex + item3;
                // A run that passes the last cell is clipped; for example, start 98, length 5 and
                // res 100 fill cells 98 and 99. The start index then moves past `res`, which ends
                // the loop.
                Arrays.fill(stitchIndices, Math.min(startIndex, res), Math.min(endIndex, res), value);
                startIndex = endIndex;
            }

        }
        // The small-stitch table is decoded in one read and cut into `depth` entries of 10 bytes
        // each.
        byte[][] shortTable = new byte[depth][];
        int shortLen = depth * 10;
        byte[] scratch = new byte[shortLen];
        reader.readDecrypted(scratch);
        for (int i11 = 0; i11 < depth; ++i11) {
            int startIndex2 = i11 * 10;
            shortTable[i11] = Arrays.copyOfRange(scratch, startIndex2, startIndex2 + 10);
        }
        for (int cellIndex = 0; cellIndex < res; ++cellIndex) {
            int items = stitchIndices[cellIndex];
            int high = items >> 16;
            // The code is split little-endian, so `scratch2[3]` is its top byte and `scratch2[2]`
            // is bits 16..23.
            byte[] scratch2 = {(byte)(items & 0xFF), (byte)(items >> 8 & 0xFF), (byte)(high & 0xFF), (byte)(items >> 24 & 0xFF)};
            byte b = scratch2[3];
            // A top byte of 0x0F marks an empty cell.
            if ((b & 0xFF) == 0x0F) {
                continue;
            }

            // Cells are stored row by row; with width 40, cell 85 is column 5 of row 2.
            int slot = cellIndex % header.width;
            int row = cellIndex / header.width;

            // A top byte with bit 7 set refers to the small-stitch table rather than holding a
            // colour.
            if ((b & 0x80) != 0) {
                // partial stitches, described by an entry of the small stitch table
                int slt = (int) ((long) (high & 0x7FFF) + ((items & 0xFFFF) >> 11 << 15));
                if (slt >= 0 && slt < depth) {
                    byte[] stitchParams = shortTable[slt];
                    // The first 16 bits of the entry are a mask; each set bit adds one stitch.
                    // Half stitches take their colours from bytes 2 and 3, and quarters from bytes
                    // 4 to 7.
                    int mask = KeyedFileReader.unsignedShortAt(0, stitchParams);
                    if ((StitchType.MASK_HALF_BOTTOM & mask) != 0) {
                        this.fullStitches.add(new XsdStitch(slot, row, stitchParams[3] & 255, StitchType.HalfBottom));
                    }
                    if ((StitchType.MASK_HALF_TOP & mask) != 0) {
                        this.fullStitches.add(new XsdStitch(slot, row, stitchParams[2] & 255, StitchType.HalfTop));
                    }
                    if ((StitchType.MASK_QUARTER_TL & mask) != 0) {
                        this.fullStitches.add(new XsdStitch(slot, row, stitchParams[4] & 255, StitchType.QuarterTL));
                    }
                    if ((StitchType.MASK_QUARTER_BL & mask) != 0) {
                        this.fullStitches.add(new XsdStitch(slot, row, stitchParams[5] & 255, StitchType.QuarterBL));
                    }
                    if ((StitchType.MASK_QUARTER_TR & mask) != 0) {
                        this.fullStitches.add(new XsdStitch(slot, row, stitchParams[6] & 255, StitchType.QuarterTR));
                    }
                    if ((StitchType.MASK_QUARTER_BR & mask) != 0) {
                        this.fullStitches.add(new XsdStitch(slot, row, stitchParams[7] & 255, StitchType.QuarterBR));
                    }
                    if ((StitchType.MASK_PETITE_TL & mask) != 0) {
                        // Petite stitches reuse the colour byte of the quarter stitch in the same
                        // corner, so a cell with both gives them one colour.
                        this.fullStitches.add(new XsdStitch(slot, row, stitchParams[4] & 255, StitchType.PetiteTL));
                    }
                    if ((StitchType.MASK_PETITE_BL & mask) != 0) {
                        this.fullStitches.add(new XsdStitch(slot, row, stitchParams[5] & 255, StitchType.PetiteBL));
                    }
                    if ((StitchType.MASK_PETITE_TR & mask) != 0) {
                        this.fullStitches.add(new XsdStitch(slot, row, stitchParams[6] & 255, StitchType.PetiteTR));
                    }
                    if ((StitchType.MASK_PETITE_BR & mask) != 0) {
                        this.fullStitches.add(new XsdStitch(slot, row, stitchParams[7] & 255, StitchType.PetiteBR));
                    }
                }
            } else {
                // full stitch
                this.fullStitches.add(new XsdStitch(slot, row, scratch2[2] & 255, StitchType.Full));
            }
        }
    }

    /**
     * Set to the path passed to `load` before the file is opened, so it keeps the path even if
     * loading fails.
     */
    public String filePath;
}
