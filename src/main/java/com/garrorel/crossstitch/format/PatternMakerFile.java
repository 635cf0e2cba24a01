/*
 * Reads a binary cross-stitch chart front to back through XSDAccessFile and stores the result in
 * public fields and lists. The constructor reads the header and checks its counts. It then reads
 * the per-color tables and the fixed-size format tables, each record built by a nested class whose
 * constructor reads its own fields in order. Unless only the header part is wanted, it skips one
 * block and expands the masked, run-length coded cell grid into stitches. It then reads the
 * special stitch templates, and finally the lines, knots, beads and placed special stitches, which
 * look those templates up. Each read starts where the previous one ended, so the order of calls
 * cannot change.
 */
package com.garrorel.crossstitch.format;

import com.garrorel.base.LogHelper;
import com.garrorel.crossstitch.data.stitch.StitchType;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Holds the whole parsed chart; the constructor fills every public field, and afterwards instances
 * are plain data.
 */
public class PatternMakerFile {

    // Flag bits of an encoded cell: MASK_1 set without MASK_2 marks a repeat count
    public static final int MASK_2 = 0x80000000;
    public static final int MASK_1 = 0x40000000;
    private static final String TAG = "PatternMakerFile";

    public String filePath;
    public Header header;
    /**
     * One entry per palette color; palette, indexes, paletteNotes, strands and symbols all have
     * header.paletteSize entries and share the same index.
     */
    public Palette[] palette;
    public int[] indexes;
    public PaletteNotes[] paletteNotes;
    public Strands[] strands;
    /**
     * This array and the tables after it, including unknow1 and fonts, always hold MAX_FORMAT_SIZE
     * entries whatever the palette size.
     */
    public SymbolFormat[] symbolFormats;
    public BackStitchFormat[] backStitchFormats;
    public long[] unknow1;
    public SpecialtySymbolFormat[] specialtySymbolFormats;
    public StraightStitchSymbolFormat[] straightStitchSymbolFormats;
    public FrenchKnotSymbolFormat[] frenchKnotSymbolFormats;
    public BeadSymbolFormat[] beadSymbolFormats;
    public Font[] fonts;
    public Symbols[] symbols;
    public Settings settings;
    public GridOptions gridOptions;
    public FabricInfo fabricInfo;
    public PatternInfo patternInfo;
    public StitchOptions stitchOptions;

    /**
     * Cell stitches in grid units, with x the column and y the row; a cell holding part stitches
     * may add several entries here.
     */
    public List<Stitch> stitches = new ArrayList<>();
    /**
     * Back and straight stitches of the chart itself; knots and beads of the chart go to nodes.
     */
    public List<BackStitch> backStitches = new ArrayList<>();
    public List<Node> nodes = new ArrayList<>();
    /**
     * Templates from the special stitch section, indexed by the id that each placed special stitch
     * stores.
     */
    public List<SpecialStitch> specialStitchesPalette = new ArrayList<>();
    /**
     * Placed copies of templates, already rotated and flipped, each with its own grid position and
     * material.
     */
    public List<SpecialStitch> specialStitches = new ArrayList<>();

    /**
     * Fixed record count of each format table; everything read after these tables depends on
     * exactly this many records being consumed.
     */
    private static final int MAX_FORMAT_SIZE = 240;

    /**
     * With header true, reading stops after stitchOptions and all stitch lists stay empty, which
     * still gives the chart size, palette, settings and info text. Throws IOException when the
     * header counts fall outside the accepted ranges or the cell data does not fit in the file.
     */
    public PatternMakerFile(String filePath, boolean header) throws IOException {
        this.filePath = filePath;
        XSDAccessFile accessFile = new XSDAccessFile(filePath, "r");

        LogHelper.i(TAG, String.format(Locale.ROOT, "Loading %s\n", filePath));
        LogHelper.i(TAG, String.format(Locale.ROOT, "Size %d\n", accessFile.length()));
        this.header = new Header(accessFile);
        LogHelper.i(TAG, String.format(Locale.ROOT, "Header %dx%d\nsmall stitches: %d\nback stitches: %d\ncolors:%d\n", this.header.stitchHorizCount, this.header.stitchVertCount, this.header.smallStitchCount, this.header.backStitchCount, this.header.paletteSize));
        // Accepted ranges are up to 10000 cells per side, 1 to 255 colors and non-negative counts.
        // smallStitchCount comes from an unsigned 32-bit read cast to int, so a stored value of
        // 2^31 or more arrives negative and is rejected here.
        if (this.header.stitchHorizCount > 10000 || this.header.stitchVertCount > 10000 || this.header.paletteSize <= 0 || this.header.paletteSize > 255 || this.header.smallStitchCount < 0 || this.header.backStitchCount < 0) {
            throw new IOException("Invalid XSD file\n" + String.format("Header %dx%d\nsmall stitches: %d\nback stitches: %d\ncolors:%d\n", this.header.stitchHorizCount, this.header.stitchVertCount, this.header.smallStitchCount, this.header.backStitchCount, this.header.paletteSize));
        }
        // The per-color tables follow in this exact order, each with one record per color.
        this.palette = new Palette[this.header.paletteSize];
        for (int i = 0; i < this.header.paletteSize; i++) {
            this.palette[i] = new Palette(accessFile);
        }
        this.indexes = new int[this.header.paletteSize];
        for (int i2 = 0; i2 < this.header.paletteSize; i2++) {
            // One unsigned 16-bit value per color, kept as read.
            this.indexes[i2] = accessFile.readLEUInt16();
        }
        this.paletteNotes = new PaletteNotes[this.header.paletteSize];
        for (int i3 = 0; i3 < this.header.paletteSize; i3++) {
            this.paletteNotes[i3] = new PaletteNotes(accessFile);
        }
        this.strands = new Strands[this.header.paletteSize];
        for (int i4 = 0; i4 < this.header.paletteSize; i4++) {
            this.strands[i4] = new Strands(accessFile);
        }
        // 240 symbol formats, then 240 records of each following table type, with no count stored
        // in the file.
        this.symbolFormats = new SymbolFormat[MAX_FORMAT_SIZE];
        int i5 = 0;
        while (true) {
            SymbolFormat[] symbolFormatArr = this.symbolFormats;
            if (i5 >= symbolFormatArr.length) {
                break;
            }
            symbolFormatArr[i5] = new SymbolFormat(accessFile);
            i5++;
        }
        this.backStitchFormats = new BackStitchFormat[MAX_FORMAT_SIZE];
        int i6 = 0;
        while (true) {
            BackStitchFormat[] backStitchFormatArr = this.backStitchFormats;
            if (i6 >= backStitchFormatArr.length) {
                break;
            }
            backStitchFormatArr[i6] = new BackStitchFormat(accessFile);
            i6++;
        }
        // Raw 32-bit values kept in unknow1; reading them is needed to reach the next table.
        this.unknow1 = new long[MAX_FORMAT_SIZE];
        int i7 = 0;
        while (true) {
            long[] jArr = this.unknow1;
            if (i7 >= jArr.length) {
                break;
            }
            jArr[i7] = accessFile.readLEUInt32();
            i7++;
        }
        this.specialtySymbolFormats = new SpecialtySymbolFormat[MAX_FORMAT_SIZE];
        int i8 = 0;
        while (true) {
            SpecialtySymbolFormat[] specialtySymbolFormatArr = this.specialtySymbolFormats;
            if (i8 >= specialtySymbolFormatArr.length) {
                break;
            }
            specialtySymbolFormatArr[i8] = new SpecialtySymbolFormat(accessFile);
            i8++;
        }
        this.straightStitchSymbolFormats = new StraightStitchSymbolFormat[MAX_FORMAT_SIZE];
        int i9 = 0;
        while (true) {
            StraightStitchSymbolFormat[] straightStitchSymbolFormatArr = this.straightStitchSymbolFormats;
            if (i9 >= straightStitchSymbolFormatArr.length) {
                break;
            }
            straightStitchSymbolFormatArr[i9] = new StraightStitchSymbolFormat(accessFile);
            i9++;
        }
        this.frenchKnotSymbolFormats = new FrenchKnotSymbolFormat[MAX_FORMAT_SIZE];
        int i10 = 0;
        while (true) {
            FrenchKnotSymbolFormat[] frenchKnotSymbolFormatArr = this.frenchKnotSymbolFormats;
            if (i10 >= frenchKnotSymbolFormatArr.length) {
                break;
            }
            frenchKnotSymbolFormatArr[i10] = new FrenchKnotSymbolFormat(accessFile);
            i10++;
        }
        this.beadSymbolFormats = new BeadSymbolFormat[MAX_FORMAT_SIZE];
        int i11 = 0;
        while (true) {
            BeadSymbolFormat[] beadSymbolFormatArr = this.beadSymbolFormats;
            if (i11 >= beadSymbolFormatArr.length) {
                break;
            }
            beadSymbolFormatArr[i11] = new BeadSymbolFormat(accessFile);
            i11++;
        }
        this.fonts = new Font[MAX_FORMAT_SIZE];
        int i12 = 0;
        while (true) {
            Font[] fontArr = this.fonts;
            if (i12 >= fontArr.length) {
                break;
            }
            fontArr[i12] = new Font(accessFile);
            i12++;
        }
        // Symbols come back to one record per color.
        this.symbols = new Symbols[this.header.paletteSize];
        int i13 = 0;
        while (true) {
            Symbols[] symbolsArr = this.symbols;
            if (i13 >= symbolsArr.length) {
                break;
            }
            symbolsArr[i13] = new Symbols(accessFile);
            i13++;
        }
        // Five single records in file order close the part that header-only mode reads.
        this.settings = new Settings(accessFile);
        this.gridOptions = new GridOptions(accessFile);
        this.fabricInfo = new FabricInfo(accessFile);
        this.patternInfo = new PatternInfo(accessFile);
        this.stitchOptions = new StitchOptions(accessFile);

        // Header-only mode ends here and leaves the stitch lists empty.
        if (header) {
            accessFile.close();
            return;
        }

        // Skips a fixed block of 16956 bytes that this class does not parse, so that the position
        // lands on the cell grid section.
        accessFile.skipBytes(16956);
        loadStitches(accessFile, this.header);
        // Templates have to be loaded before loadJoints runs, because placed special stitches look
        // templates up by index in specialStitchesPalette; with the order reversed, every such
        // stitch would be dropped.
        loadSpecialStitches(accessFile);
        // header.backStitchCount is the count of all records in this section (lines, knots, beads,
        // curves and placed special stitches); the chart's curves go into a list that is then
        // discarded.
        loadJoints(accessFile, this.header.backStitchCount, this.backStitches, this.nodes, new ArrayList<CurvedStitch>(), false);
        accessFile.close();
    }

    /**
     * Reads a 16-bit value that is discarded, a 16-bit entry count, then the entries. An entry
     * becomes a template only when its 16-bit kind is 4 and its 4-byte tag equals sps1 ignoring
     * case. Any other kind consumes just its 2-byte kind, so the next entry is read right after
     * it.
     */
    private void loadSpecialStitches(XSDAccessFile accessFile) throws IOException {
        accessFile.readLEUInt16();
        int pc = accessFile.readLEUInt16();
        for (int i = 0; i < pc; i++) {
            int f = accessFile.readLEUInt16();
            if (f == 4) {
                accessFile.readLEUInt16();
                byte[] tmp = new byte[4];
                accessFile.read(tmp);
                // A kind-4 entry with any other tag consumes its 2 skipped bytes and 4 tag bytes
                // and adds nothing.
                if (new String(tmp).equalsIgnoreCase("sps1")) {
                    String name1 = accessFile.readString(256);
                    String name2 = accessFile.readString(256);
                    accessFile.readLEUInt16();
                    // The tag text becomes the template type, followed by two names read with
                    // length 256.
                    SpecialStitch specialStitch = new SpecialStitch(new String(tmp), name1, name2);
                    // Up to three blocks follow. Each has a 10-byte head, a 16-bit marker and a
                    // 16-bit record count. When the marker is not 1296 the block loop stops early,
                    // and the template is still added with whatever was read.
                    for (int j = 0; j < 3; j++) {
                        byte[] bb10 = new byte[10];
                        accessFile.read(bb10);
                        // Only the first head supplies the origin and size, as unsigned 16-bit
                        // values at offsets 2, 4, 6 and 8; the other heads are read just to move
                        // past them.
                        if (j == 0) {
                            specialStitch.shiftX = toLEUInt16Int(bb10, 2);
                            specialStitch.shiftY = toLEUInt16Int(bb10, 4);
                            specialStitch.width = toLEUInt16Int(bb10, 6);
                            specialStitch.height = toLEUInt16Int(bb10, 8);
                        }
                        // The record count is read only after the marker matches, so a mismatch
                        // leaves the position just after the marker.
                        if (accessFile.readLEUInt16() != 1296) {
                            break;
                        }
                        int cnt = accessFile.readLEUInt16();
                        if (cnt > 0) {
                            // Records of blocks 0 and 2 go into the template. Block 1 is parsed
                            // into throwaway lists so that its bytes are consumed and the next
                            // block starts in the right place. isSpecial true tags every line as
                            // SpecialtyStitch.
                            if (j == 0 || j == 2) {
                                loadJoints(accessFile, cnt, specialStitch.backStitches, specialStitch.nodes, specialStitch.curvedStitches, true);
                            } else {
                                loadJoints(accessFile, cnt, new ArrayList<BackStitch>(), new ArrayList<Node>(), new ArrayList<CurvedStitch>(), true);
                            }
                        }
                    }
                    specialStitchesPalette.add(specialStitch);
                }
            }
        }
    }

    private String bytesToStr(byte[] bb) {
        String res = "";
        int sz = bb.length;

        for (int i = 0; i < sz; i++)
            res += ((int)(bb[i] & 0xff)) + " ";

        return res;
    }

    /**
     * Reads backStitchCount records, each a 16-bit type followed by a body whose length depends on
     * the type: 12 bytes for types 1, 2 and 5, a counted point list for type 3, 23 bytes for type
     * 4 and 10 bytes for type 6. Unknown types read no body, so the next record starts right after
     * the 2-byte type. Results are appended to the lists passed in, which lets the same code fill
     * either the chart lists or a template's lists.
     */
    private void loadJoints(XSDAccessFile accessFile, int backStitchCount, List<BackStitch> backStitches, List<Node> nodes, List<CurvedStitch> curvedStitches, boolean isSpecial) throws IOException {
        for (int i2 = 0; i2 < backStitchCount; i2++) {
            accessFile.getFilePointer();
            int stitchType = accessFile.readLEUInt16();
            switch (stitchType) {
                case 1: { //Knots
                    byte[] bb12 = new byte[12];
                    accessFile.read(bb12);
                    // Position at byte offsets 2 and 4 of the 12-byte body, and material as an
                    // unsigned byte at offset 10; knots always get rotation 0.
                    int x = toLEUInt16Int(bb12, 2);
                    int y = toLEUInt16Int(bb12, 4);
                    int material = getUByte(bb12[10]);
                    nodes.add(new Node(x, y, 0, material, StitchType.FrenchKnot));
                    break;
                }
                case 2: //Real backstitches
                case 5: { //Straight stitches
                    byte[] bb = new byte[12];
                    accessFile.read(bb);
                    // Both ends as unsigned 16-bit values at offsets 2 to 8, and material at
                    // offset 10.
                    int x1 = toLEUInt16Int(bb, 2);
                    int y1 = toLEUInt16Int(bb, 4);
                    int x2 = toLEUInt16Int(bb, 6);
                    int y2 = toLEUInt16Int(bb, 8);
                    int material2 = getUByte(bb[10]);
                    // Inside a template every line is tagged SpecialtyStitch, whether its type is
                    // 2 or 5.
                    if (isSpecial) {
                        backStitches.add(new BackStitch(x1, y1, x2, y2, material2, StitchType.SpecialtyStitch));
                    } else {
                        backStitches.add(new BackStitch(x1, y1, x2, y2, material2, stitchType == 2 ? StitchType.BackStitch : StitchType.StraightStitch));
                    }
                    break;
                }
                case 3: {
                    // Special curvy stitch
                    accessFile.skipBytes(3);
                    int pointsCnt = accessFile.readLEUInt16();
                    byte[] bpoints = new byte[pointsCnt * 4];
                    accessFile.read(bpoints);
                    // points interleaves x and y, so its length is twice pointsCnt; 3 points read
                    // 12 bytes into a 6-int array. Material stays 0.
                    CurvedStitch cst = new CurvedStitch(new int[pointsCnt * 4 / 2], 0);
                    for (int i = 0; i < pointsCnt * 4 / 4; i++) {
                        int x = toLEUInt16Int(bpoints, i * 4);
                        int y = toLEUInt16Int(bpoints, i * 4 + 2);
                        cst.points[i * 2] = x;
                        cst.points[i * 2 + 1] = y;
                    }
                    curvedStitches.add(cst);
                    break;
                }
                case 4: {
                    byte[] bSpecialStitch = new byte[23];
                    accessFile.read(bSpecialStitch);
                    // Layout of the 23-byte body: material at offset 2, position at offsets 7 and
                    // 9, four 16-bit values at offsets 11 to 17 forming a 2 by 2 matrix, and the
                    // template id at offset 21. The other bytes are read but not used.
                    byte ff = bSpecialStitch[0];
                    byte unknow = bSpecialStitch[1];
                    int m = getUByte(bSpecialStitch[2]);
                    byte fill0 = bSpecialStitch[3];
                    byte fill1 = bSpecialStitch[4];
                    byte fill2 = bSpecialStitch[5];
                    byte fill3 = bSpecialStitch[6];
                    int x = toLEUInt16Int(bSpecialStitch, 7);
                    int y = toLEUInt16Int(bSpecialStitch, 9);
                    int ff00 = toLEUInt16Int(bSpecialStitch, 11);
                    int ff01 = toLEUInt16Int(bSpecialStitch, 13);
                    int ff10 = toLEUInt16Int(bSpecialStitch, 15);
                    int ff11 = toLEUInt16Int(bSpecialStitch, 17);
                    int spsid = toLEUInt16Int(bSpecialStitch, 19);
                    int sid = toLEUInt16Int(bSpecialStitch, 21);
                    // An id past the loaded templates is skipped with a message on standard
                    // output; its body has already been read, so the records after it stay
                    // aligned.
                    if (sid < specialStitchesPalette.size()) {
                        //normal
                        boolean stitchFlipX = false;
                        boolean stitchFlipY = false;
                        int stitchRotate = 0;
                        // Matrix entries are read unsigned, so 65535 is the 16-bit pattern of -1.
                        // Eight patterns of 0 and ±1 map to rotation 0, 90 or 270 plus flips, and
                        // any other pattern falls back to no transform. Example: 0, 65535, 1, 0
                        // gives rotation 90 with no flip.
                        if (ff00 == 1 && ff01 == 0 && ff10 == 0 && ff11 == 1) {
                            //normal
                            stitchFlipX = false;
                            stitchFlipY = false;
                            stitchRotate = 0;
                        } else if (ff00 == 65535 && ff01 == 0 && ff10 == 0 && ff11 == 1) {
                            //flipped h
                            stitchFlipX = false;
                            stitchFlipY = true;
                            stitchRotate = 0;
                        } else if (ff00 == 1 && ff01 == 0 && ff10 == 0 && ff11 == 65535) {
                            //flipped v
                            stitchFlipX = true;
                            stitchFlipY = false;
                            stitchRotate = 0;
                        } else if (ff00 == 65535 && ff01 == 0 && ff10 == 0 && ff11 == 65535) {
                            //flipped hv
                            stitchFlipX = true;
                            stitchFlipY = true;
                            stitchRotate = 0;
                        } else if (ff00 == 0 && ff01 == 65535 && ff10 == 1 && ff11 == 0) {
                            //rotate 90
                            stitchFlipX = false;
                            stitchFlipY = false;
                            stitchRotate = 90;
                        } else if (ff00 == 0 && ff01 == 1 && ff10 == 65535 && ff11 == 0) {
                            //rotate 270
                            stitchFlipX = false;
                            stitchFlipY = false;
                            stitchRotate = 270;
                        } else if (ff00 == 0 && ff01 == 1 && ff10 == 1 && ff11 == 0) {
                            //rotate 90 + flipped v
                            stitchFlipX = false;
                            stitchFlipY = true;
                            stitchRotate = 90;
                        } else if (ff00 == 0 && ff01 == 65535 && ff10 == 65535 && ff11 == 0) {
                            //flipped h + rotate 90
                            stitchFlipX = true;
                            stitchFlipY = false;
                            stitchRotate = 90;
                        } else {
                            //normal
                            stitchFlipX = false;
                            stitchFlipY = false;
                            stitchRotate = 0;
                        }
                        // The copy uses the template's own shiftX and shiftY, so placed geometry
                        // is relative to the template origin; position and material are set after
                        // construction.
                        SpecialStitch specialStitch = new SpecialStitch(stitchFlipX, stitchFlipY, stitchRotate, specialStitchesPalette.get(sid).shiftX, specialStitchesPalette.get(sid).shiftY, specialStitchesPalette.get(sid));
                        specialStitch.x = x;
                        specialStitch.y = y;
                        specialStitch.material = m;
                        specialStitches.add(specialStitch);
                    }
                    else System.out.printf("No more stitches\n");
                    break;
                }
                case 6: { //Beads
                    byte[] bb2 = new byte[10];
                    accessFile.read(bb2);
                    // 10-byte body with position at offsets 2 and 4, material at offset 6, and a
                    // 16-bit value at offset 8 kept as the node rotation.
                    int x2s = toLEUInt16Int(bb2, 2);
                    int y2s = toLEUInt16Int(bb2, 4);
                    int material2s = getUByte(bb2[6]);
                    int r = toLEUInt16Int(bb2, 8);
                    nodes.add(new Node(x2s, y2s, r, material2s, StitchType.Bead));
                    break;
                }
                default:
                    break;
            }
        }
    }

    /**
     * Reads four seed words, then cell rows, unmasking and expanding them into one 32-bit code per
     * cell in row-major order until width times height codes exist. It then reads the 10-byte
     * part-stitch records and turns each code into Stitch entries.
     */
    private void loadStitches(XSDAccessFile accessFile, Header header) throws IOException {
        // The header checks allow at most 10000 by 10000, so the product fits in an int.
        int maxCellCount = header.stitchHorizCount * header.stitchVertCount;

        int[] cellKey = null;
        // The four seed words set the starting mask, the 16 rotate amounts and a running addend
        // used for every cell word.
        long[] cellNumber = new long[4];
        for (int i = 0; i < 4; i++) {
            cellNumber[i] = accessFile.readLEUInt32();
        }

        cellKey = new int[16];
        int genrate = this.obfuscateRandomizer(cellNumber, cellKey);
        int cellCount = 0;
        int[] stitchCodes = new int[maxCellCount];
        // i picks the rotate amount and cycles through 0 to 15 across all rows, not per row.
        int i = 0;
        // A row with rowCount 0 consumes only its 4-byte length. With a grid of 0 cells the loop
        // never runs and no row is read.
        while (cellCount < maxCellCount) {
            int rowCount = (int) accessFile.readLEUInt32();
            // Rejects a row length that is negative after the int cast or larger than the bytes
            // left, before anything is allocated.
            if (rowCount < 0 || (long) rowCount * 4 > accessFile.length() - accessFile.getFilePointer()) {
                throw new IOException("Invalid XSD file");
            }
            if (rowCount != 0) {
                byte[] rowData = new byte[rowCount * 4];
                accessFile.read(rowData);
                int[] cellData = new int[rowCount];
                for (int c = 0; c < rowCount; c++) {
                    cellData[c] = (int) this.toLEUInt32Int(rowData, c * 4);
                    // Each word is XORed with the current mask and the low 32 bits of
                    // cellNumber[0]. Then the mask rotates left by the next key, and cellNumber[1]
                    // is added to cellNumber[0]. This state carries across rows, so every word has
                    // to be processed in file order, including words past the grid end.
                    cellData[c] = (int) (((long) (genrate ^ (int) cellNumber[0] ^ cellData[c])) & 0xFFFFFFFFl);
                    genrate = ROL4(genrate, (int) cellKey[i]);
                    cellNumber[0] += cellNumber[1];
                    i++;
                    i %= 16;
                }
                int c2 = 0;
                while (c2 < rowCount) {
                    int cc = 1;
                    // A word with MASK_1 set and MASK_2 clear is a repeat marker: bits 16 to 29
                    // give the count, and the next word is the cell code. Example: 0x40030000
                    // writes the following word into 3 cells. A marker with count 0 consumes its
                    // code word and writes nothing.
                    if ((cellData[c2] & MASK_1) != 0 && (cellData[c2] & MASK_2) == 0) {
                        cc = (int) ((cellData[c2] & 0x3fffffff) >>> 16);
                        c2++;
                        // A marker that is the last word of its row has no code to repeat, so the
                        // file is rejected.
                        if (c2 >= rowCount) {
                            throw new IOException("Invalid XSD file");
                        }
                    }
                    while (cc > 0) {
                        // Repeats past the last cell are cut off instead of overflowing
                        // stitchCodes.
                        if (cellCount < maxCellCount) {
                            stitchCodes[cellCount] = cellData[c2];
                            cellCount++;
                            cc--;
                        } else {
                            cc = 0;
                        }
                    }
                    c2++;
                }
            }
        }

        int smallCount = header.smallStitchCount;
        // Part-stitch records are 10 bytes each, and their total must fit in the bytes left.
        if (smallCount < 0 || (long) smallCount * 10 > accessFile.length() - accessFile.getFilePointer()) {
            throw new IOException("Invalid XSD file");
        }
        byte[][] dataFor10Bytes = new byte[smallCount][];
        byte[] smallCellData = new byte[header.smallStitchCount * 10];
        accessFile.read(smallCellData);
        for (int c3 = 0; c3 < header.smallStitchCount; c3++) {
            dataFor10Bytes[c3] = Arrays.copyOfRange(smallCellData, c3 * 10, c3 * 10 + 10);
        }

        // Cells run row by row; with a width of 20, cell 45 is column 5, row 2.
        for (int c4 = 0; c4 < maxCellCount; c4++) {
            byte[] stitchCodeBytes = this.getIntLEBytes(stitchCodes[c4]);
            // The top byte picks the cell kind: 0xF leaves the cell empty, a value with bit 7 set
            // points to a part-stitch record, and anything else is a full stitch whose material is
            // byte 2.
            int clr = this.getUByte(stitchCodeBytes[3]);
            if (clr != 0xF) {
                int col = c4 % header.stitchHorizCount;
                int row = c4 / header.stitchHorizCount;
                if ((stitchCodeBytes[3] & 0x80) != 0) {
                        // The record index adds bits 16 to 30 of the code to bits 11 to 15 of its
                        // low half times 32768. Example: 0x80030800 gives 0x0800 >> 11 = 1, so
                        // 32768, plus 3, for index 32771. An index outside the loaded records adds
                        // nothing.
                        long num = 32768 * ((stitchCodes[c4] & 0xffff) >> 11);
                        int small = (int) (((stitchCodes[c4] >> 16) & 0x7fff) + num);
                    if (small >= 0 && small < smallCount) {
                        byte[] stitchData = dataFor10Bytes[small];
                        // Each record starts with a 16-bit part mask; bytes 2 and 3 hold the half
                        // stitch materials and bytes 4 to 7 the corner materials. A quarter and a
                        // petite in the same corner read the same byte, so one cell can add up to
                        // ten stitches.
                        int mask = toLEUInt16Int(stitchData, 0);
                        if ((mask & 1) != 0) {
                            stitches.add(new Stitch(col, row, getUByte(stitchData[2]), StitchType.HalfTop));
                        }
                        if ((mask & 2) != 0) {
                            stitches.add(new Stitch(col, row, getUByte(stitchData[3]), StitchType.HalfBottom));
                        }
                        if ((mask & 4) != 0) {
                            stitches.add(new Stitch(col, row, getUByte(stitchData[4]), StitchType.QuarterTL));
                        }
                        if ((mask & 8) != 0) {
                            stitches.add(new Stitch(col, row, getUByte(stitchData[5]), StitchType.QuarterBL));
                        }
                        if ((mask & 16) != 0) {
                            stitches.add(new Stitch(col, row, getUByte(stitchData[6]), StitchType.QuarterTR));
                        }
                        if ((mask & 32) != 0) {
                            stitches.add(new Stitch(col, row, getUByte(stitchData[7]), StitchType.QuarterBR));
                        }
                        if ((mask & 256) != 0) {
                            stitches.add(new Stitch(col, row, getUByte(stitchData[4]), StitchType.PetiteTL));
                        }
                        if ((mask & 512) != 0) {
                            stitches.add(new Stitch(col, row, getUByte(stitchData[5]), StitchType.PetiteBL));
                        }
                        if ((mask & 1024) != 0) {
                            stitches.add(new Stitch(col, row, getUByte(stitchData[6]), StitchType.PetiteTR));
                        }
                        if ((mask & 2048) != 0) {
                            stitches.add(new Stitch(col, row, getUByte(stitchData[7]), StitchType.PetiteBR));
                        }
                    }
                } else {
                    // Full stitch
                    stitches.add(new Stitch(col, row, getUByte(stitchCodeBytes[2]), StitchType.Full));
                }
            }
        }
    }

    /**
     * Builds the starting mask from four seed bytes. The low byte of seed 0 becomes the top byte,
     * followed by byte 1 of seed 1, byte 2 of seed 2 and byte 0 of seed 3; the higher bytes of
     * seed 0 are shifted out. The method also fills the 16 rotate amounts.
     */
    private int obfuscateRandomizer(long[] cellNumber, int[] cellKey) {
        int unsignedByte = this.getUByte(this.getIntLEBytes((int) cellNumber[1])[1]);
        int result = ((((int) cellNumber[0]) << 8) | unsignedByte);
        result = (result << 8) | getUByte(getIntLEBytes((int) cellNumber[2])[2]);
        result = (result << 8) | ((int) cellNumber[3] & 255);
        int[] bb = new int[16];
        for (int i = 0; i < 4; i++) {
            byte[] bbi = this.getIntLEBytes((int) cellNumber[i]);
            for (int j = 0; j < 4; j++) {
                bb[i * 4 + j] = getUByte(bbi[j]);
            }
        }
        for (int c = 0; c < 16; c++) {
            // cellKey[c] is seed c/4 shifted right by c%4 and reduced to its low 5 bits, so every
            // amount is 0 to 31. Example: a seed of 0x2D, which is 45, gives 13, 22, 11 and 5 for
            // c = 0 to 3.
            long k = (toLEUInt32Long(bb, ((c / 4) * 4)) >>> (c % 4)) % 0x20;
            cellKey[c] = (int) k;
        }

        return result;
    }

    /**
     * Same little-endian assembly as toLEUInt32Int, but over an int array holding one byte value
     * per element.
     */
    private long toLEUInt32Long(int[] bb, int offset) {
        return
                ((long) bb[offset] & 255) +
                        (((long) bb[offset + 1] & 255) << 8) +
                        (((long) bb[offset + 2] & 255) << 16) +
                        (((long) bb[offset + 3] & 255) << 24);
    }

    /**
     * Returns a long from 0 to 2^32-1 despite its name; callers cast to int to keep the bit
     * pattern. Bytes 01 02 03 04 give 0x04030201.
     */
    private long toLEUInt32Int(byte[] bb, int offset) {
        return
                ((long) bb[offset] & 255) +
                        (((long) bb[offset + 1] & 255) << 8) +
                        (((long) bb[offset + 2] & 255) << 16) +
                        (((long) bb[offset + 3] & 255) << 24);
    }

    /**
     * Little-endian unsigned 16-bit value from 0 to 65535; bytes FF FF give 65535.
     */
    private int toLEUInt16Int(byte[] bb, int offset) {
        return (bb[offset] & 255) + ((bb[offset + 1] & 255) << 8);
    }

    /**
     * Integer.rotateLeft uses only the low 5 bits of the distance, so any amount acts modulo 32;
     * the keys passed in are already 0 to 31.
     */
    private int ROL4(int cellKey, int i2) {
        int rot = (i2 % 32);
        return Integer.rotateLeft(cellKey, i2);
    }

    /**
     * Byte 0 is the lowest, so 0x12345678 gives 78 56 34 12; loadStitches reads index 3 as the
     * cell kind and index 2 as the full stitch material.
     */
    private byte[] getIntLEBytes(int value) {
        return new byte[]{(byte) (value & 0xFF), (byte) ((value >> 8) & 0xFF), (byte) ((value >> 16) & 0xFF), (byte) ((value >> 24) & 0xFF)};
    }

    /**
     * Maps a signed byte to 0 to 255, so (byte) 0x80 becomes 128.
     */
    private int getUByte(int b) {
        return b & 255;
    }

    /**
     * Plays two roles: a template read from the special section through the first constructor, and
     * a placed copy built from a template by the second constructor, with its own position and
     * material.
     */
    public class SpecialStitch {
        public String type;
        public String name1;
        public String name2;
        /**
         * Template origin in grid units, taken from the first block head; placed copies subtract
         * it from back stitch ends and subtract 15 times it from curve points.
         */
        public int shiftX;
        public int shiftY;
        public int width;
        public int height;

        public List<BackStitch> backStitches = new ArrayList<>();
        public List<Node> nodes = new ArrayList<>();
        public List<CurvedStitch> curvedStitches = new ArrayList<>();

        /**
         * Set only on placed copies; templates leave them at 0.
         */
        public int x, y;
        public int material;

        public SpecialStitch(String type, String name1, String name2) {
            this.type = type;
            this.name1 = name1;
            this.name2 = name2;
        }

        /**
         * Copies each element, then shifts back stitches and curves by the origin, rotates them
         * and flips them, in that order. Rotation 90 maps (x, y) to (-y, x) and 270 maps it to (y,
         * -x); stitchFlipX negates y and stitchFlipY negates x. Example: with origin 1,1 and
         * rotation 90, an end at (3, 2) becomes (2, 1) and then (-1, 2).
         */
        public SpecialStitch(boolean stitchFlipX, boolean stitchFlipY, int stitchRotate, int shiftX, int shiftY, SpecialStitch from) {
            this.type = from.type;
            this.name1 = from.name1;
            this.name2 = from.name2;

            // A quarter turn swaps the footprint, so a 4 by 2 template becomes 2 by 4.
            if (stitchRotate == 90 || stitchRotate == 270) {
                this.width = from.height;
                this.height = from.width;
            } else {
                this.width = from.width;
                this.height = from.height;
            }

            for (CurvedStitch s : from.curvedStitches) {
                // Works on a copy of the points array so that the template's curve stays unchanged
                // for later placements.
                CurvedStitch cs = new CurvedStitch(s);
                cs.shift(-shiftX * 15, -shiftY * 15);
                cs.rotate(stitchRotate);
                cs.flip(stitchFlipX, stitchFlipY);
                this.curvedStitches.add(cs);
            }

            for (BackStitch stitch : from.backStitches) {
                BackStitch s = new BackStitch(stitch);
                int x1 = s.x1 - shiftX;
                int y1 = s.y1 - shiftY;
                int x2 = s.x2 - shiftX;
                int y2 = s.y2 - shiftY;
                if (stitchRotate == 0) {
                    s.x1 = x1;
                    s.y1 = y1;
                    s.x2 = x2;
                    s.y2 = y2;
                } else if (stitchRotate == 90) {
                    s.x1 = -y1;
                    s.y1 = x1;
                    s.x2 = -y2;
                    s.y2 = x2;
                } else if (stitchRotate == 270) {
                    s.x1 = y1;
                    s.y1 = -x1;
                    s.x2 = y2;
                    s.y2 = -x2;
                }
                if (stitchFlipX) {
                    s.y1 = -s.y1;
                    s.y2 = -s.y2;
                }
                if (stitchFlipY) {
                    s.x1 = -s.x1;
                    s.x2 = -s.x2;
                }
                this.backStitches.add(s);
            }

            // Nodes are rotated and flipped with the same rules as back stitch ends.
            for (Node n : from.nodes) {
                Node an = new Node(n);
                if (stitchRotate == 90) {
                    an.x = -n.y;
                    an.y = n.x;
                } else if (stitchRotate == 270) {
                    an.x = n.y;
                    an.y = -n.x;
                }
                if (stitchFlipX) {
                    an.y = -an.y;
                }
                if (stitchFlipY) {
                    an.x = -an.x;
                }
                this.nodes.add(an);
            }
        }
    }

    public class StitchOptions {
        public int fullStitchStrand;

        public int halfStitchStrand;

        public int quarterStitchStrand;

        public int backStitchStrand;

        public int petiteStitchStrand;

        public int specialtyStitchStrand;

        public int straightStitchStrand;

        public int[] displayThickness = new int[13];

        public int outlineStitchesFlag;

        public int useSpecifiedColorFlag;

        public int stitchColorPercent;

        public int color;

        byte unknow;

        public int thickness;

        /**
         * Reads seven 16-bit strand counts, 13 display thickness values, three 16-bit values, a
         * color, one byte kept in unknow and a final thickness, strictly in this order.
         */
        public StitchOptions(XSDAccessFile accessFile) throws IOException {
            this.fullStitchStrand = accessFile.readLEUInt16();
            this.halfStitchStrand = accessFile.readLEUInt16();
            this.quarterStitchStrand = accessFile.readLEUInt16();
            this.backStitchStrand = accessFile.readLEUInt16();
            this.petiteStitchStrand = accessFile.readLEUInt16();
            this.specialtyStitchStrand = accessFile.readLEUInt16();
            this.straightStitchStrand = accessFile.readLEUInt16();
            int i = 0;
            while (true) {
                int[] iArr = this.displayThickness;
                if (i >= iArr.length) {
                    break;
                }
                iArr[i] = accessFile.readLEUInt16();
                i++;
            }
            this.outlineStitchesFlag = accessFile.readLEUInt16();
            this.useSpecifiedColorFlag = accessFile.readLEUInt16();
            this.stitchColorPercent = accessFile.readLEUInt16();
            this.color = accessFile.readColor();
            this.unknow = accessFile.readByte();
            this.thickness = accessFile.readLEUInt16();
        }
    }

    public class PatternInfo {
        public String patternName;

        public String designedBy;

        public String company;

        public String copyright;

        public String patentInfoNotes;

        public int[] count = new int[3];

        public String fabricName;

        byte[] unknow1 = new byte[4];

        public int[] pageSetupContentFlags = new int[11];

        byte[] unknow2 = new byte[190];

        /**
         * Strings are read with lengths 41, 41, 41, 201 and 2049, then three 16-bit counts, a
         * fabric name of length 31, 4 bytes into unknow1, 11 flags and 190 bytes into unknow2; the
         * raw arrays keep later reads aligned.
         */
        public PatternInfo(XSDAccessFile accessFile) throws IOException {
            this.patternName = accessFile.readString(41);
            this.designedBy = accessFile.readString(41);
            this.company = accessFile.readString(41);
            this.copyright = accessFile.readString(201);
            this.patentInfoNotes = accessFile.readString(2049);
            int i = 0;
            while (true) {
                int[] iArr = this.count;
                if (i >= iArr.length) {
                    break;
                }
                iArr[i] = accessFile.readLEUInt16();
                i++;
            }
            this.fabricName = accessFile.readString(31);
            accessFile.read(this.unknow1);
            int i2 = 0;
            while (true) {
                int[] iArr2 = this.pageSetupContentFlags;
                if (i2 >= iArr2.length) {
                    break;
                }
                iArr2[i2] = accessFile.readLEUInt16();
                i2++;
            }
            accessFile.read(this.unknow2);
        }
    }

    public class FabricInfo {
        public String name;

        public int color;

        byte[] unknow = new byte[65];

        /**
         * A name of length 41, a color and 65 bytes kept in unknow.
         */
        public FabricInfo(XSDAccessFile accessFile) throws IOException {
            this.name = accessFile.readString(41);
            this.color = accessFile.readColor();
            accessFile.read(this.unknow);
        }
    }

    public class GridOptions {
        public int majorGridLineEveryStitches;

        byte[] unknow1 = new byte[2];

        public GridLineStyle minorLines;

        public GridLineStyle majorLines;

        public GridLineStyle minorPrintLines;

        public GridLineStyle majorPrintLines;

        byte[] unknow2 = new byte[12];

        /**
         * One 16-bit spacing, 2 raw bytes, then four line styles in the order minor, major, minor
         * print, major print, and 12 trailing bytes.
         */
        public GridOptions(XSDAccessFile accessFile) throws IOException {
            this.majorGridLineEveryStitches = accessFile.readLEUInt16();
            accessFile.read(this.unknow1);
            this.minorLines = new GridLineStyle(accessFile);
            this.majorLines = new GridLineStyle(accessFile);
            this.minorPrintLines = new GridLineStyle(accessFile);
            this.majorPrintLines = new GridLineStyle(accessFile);
            accessFile.read(this.unknow2);
        }
    }

    public class GridLineStyle {
        public int thickness;

        byte[] unknow1 = new byte[3];

        public int color;

        int unknow2;

        /**
         * A 16-bit thickness, 3 raw bytes, a color and a 16-bit value kept in unknow2.
         */
        public GridLineStyle(XSDAccessFile accessFile) throws IOException {
            this.thickness = accessFile.readLEUInt16();
            accessFile.read(this.unknow1);
            this.color = accessFile.readColor();
            this.unknow2 = accessFile.readLEUInt16();
        }
    }

    public class Settings {
        public String defaultStitchFont;

        byte[] unknow1 = new byte[23];

        public String infoFont;

        byte[] unknow2 = new byte[3];

        public int fontSize;

        public byte[] style = new byte[4];

        byte[] unknow3 = new byte[9];

        public int viewAsOption;

        byte[] unknow6 = new byte[7];

        public int showFabricColorsWithSymbolsFlag;

        public int gapsBetweenStitchesFlag;

        byte[] unknow4 = new byte[7];

        public String printHeader;

        public String printFooter;

        public int[] margins = new int[6];

        public int showPageNumbersFlag;

        public int showAdjacentPageNumbersFlag;

        public int centerChartOnPagesFlag;

        int unknow5;

        /**
         * Raw arrays of fixed sizes sit between the named fields; they are read so that each later
         * field starts at its fixed place. viewAsOption is a single unsigned byte, unlike the
         * 16-bit flags around it.
         */
        public Settings(XSDAccessFile accessFile) throws IOException {
            this.defaultStitchFont = accessFile.readString(30);
            accessFile.read(this.unknow1);
            this.infoFont = accessFile.readString(30);
            accessFile.read(this.unknow2);
            this.fontSize = accessFile.readLEUInt16();
            accessFile.read(this.style);
            accessFile.read(this.unknow3);
            this.viewAsOption = accessFile.readUnsignedByte();
            accessFile.read(this.unknow6);
            this.showFabricColorsWithSymbolsFlag = accessFile.readLEUInt16();
            this.gapsBetweenStitchesFlag = accessFile.readLEUInt16();
            accessFile.read(this.unknow4);
            this.printHeader = accessFile.readString(120);
            this.printFooter = accessFile.readString(120);
            int i = 0;
            while (true) {
                int[] iArr = this.margins;
                if (i >= iArr.length) {
                    break;
                }
                iArr[i] = accessFile.readLEUInt16();
                i++;
            }
            this.showPageNumbersFlag = accessFile.readLEUInt16();
            this.showAdjacentPageNumbersFlag = accessFile.readLEUInt16();
            this.centerChartOnPagesFlag = accessFile.readLEUInt16();
            this.unknow5 = accessFile.readLEUInt16();
        }
    }

    public class Symbols {
        public int fullStitch;

        public int halfStitch;

        public int quarterStitch;

        public int frenchKnot;

        public int petiteStitch;

        public int bead;

        /**
         * Six 16-bit symbol codes for one palette color.
         */
        public Symbols(XSDAccessFile accessFile) throws IOException {
            this.fullStitch = accessFile.readLEUInt16();
            this.halfStitch = accessFile.readLEUInt16();
            this.quarterStitch = accessFile.readLEUInt16();
            this.frenchKnot = accessFile.readLEUInt16();
            this.petiteStitch = accessFile.readLEUInt16();
            this.bead = accessFile.readLEUInt16();
        }
    }

    public class Font {
        public String fontName;

        byte unknow1;

        public byte boldFlag;

        public byte italicsFlag;

        byte[] unknow2 = new byte[11];

        public int fullHalfFrenchBeadSize;

        public int quarterPetiteHalfSize;

        /**
         * A name of length 35, three single bytes, 11 raw bytes, then two 16-bit sizes; read 240
         * times in a row.
         */
        public Font(XSDAccessFile accessFile) throws IOException {
            this.fontName = accessFile.readString(35);
            this.unknow1 = accessFile.readByte();
            this.boldFlag = accessFile.readByte();
            this.italicsFlag = accessFile.readByte();
            accessFile.read(this.unknow2);
            this.fullHalfFrenchBeadSize = accessFile.readLEUInt16();
            this.quarterPetiteHalfSize = accessFile.readLEUInt16();
        }
    }

    public class BeadSymbolFormat {
        public int useDotStyleFlag;

        byte unknow;

        public int color;

        public int useAlternativeColorFlag;

        public int diameter;

        /**
         * Same field layout as FrenchKnotSymbolFormat: flag, byte, color, flag, diameter.
         */
        public BeadSymbolFormat(XSDAccessFile accessFile) throws IOException {
            this.useDotStyleFlag = accessFile.readLEUInt16();
            this.unknow = accessFile.readByte();
            this.color = accessFile.readColor();
            this.useAlternativeColorFlag = accessFile.readLEUInt16();
            this.diameter = accessFile.readLEUInt16();
        }
    }

    public class FrenchKnotSymbolFormat {
        public int useDotStyleFlag;

        byte unknow;

        public int color;

        public int useAlternativeColorFlag;

        public int diameter;

        /**
         * Read 240 times; the byte between the flag and the color is kept in unknow.
         */
        public FrenchKnotSymbolFormat(XSDAccessFile accessFile) throws IOException {
            this.useDotStyleFlag = accessFile.readLEUInt16();
            this.unknow = accessFile.readByte();
            this.color = accessFile.readColor();
            this.useAlternativeColorFlag = accessFile.readLEUInt16();
            this.diameter = accessFile.readLEUInt16();
        }
    }

    public class StraightStitchSymbolFormat {
        public int useAlternativeColorFlag;

        byte unknow;

        public int color;

        public int style;

        public int thickness;

        /**
         * The byte sits before the color here, while SpecialtySymbolFormat and BackStitchFormat
         * read the color first.
         */
        public StraightStitchSymbolFormat(XSDAccessFile accessFile) throws IOException {
            this.useAlternativeColorFlag = accessFile.readLEUInt16();
            this.unknow = accessFile.readByte();
            this.color = accessFile.readColor();
            this.style = accessFile.readLEUInt16();
            this.thickness = accessFile.readLEUInt16();
        }
    }

    public class SpecialtySymbolFormat {
        public int useAlternativeColorFlag;

        public int color;

        byte unknow1;

        int unknow2;

        public int thickness;

        /**
         * Reads the color before the byte, then a 16-bit value kept in unknow2 and a thickness.
         */
        public SpecialtySymbolFormat(XSDAccessFile accessFile) throws IOException {
            this.useAlternativeColorFlag = accessFile.readLEUInt16();
            this.color = accessFile.readColor();
            this.unknow1 = accessFile.readByte();
            this.unknow2 = accessFile.readLEUInt16();
            this.thickness = accessFile.readLEUInt16();
        }
    }

    public class BackStitchFormat {
        public int useAlternativeColorFlag;

        public int color;

        byte unknow;

        public int style;

        public int thickness;

        /**
         * Same order as SpecialtySymbolFormat: flag, color, byte, style, thickness.
         */
        public BackStitchFormat(XSDAccessFile accessFile) throws IOException {
            this.useAlternativeColorFlag = accessFile.readLEUInt16();
            this.color = accessFile.readColor();
            this.unknow = accessFile.readByte();
            this.style = accessFile.readLEUInt16();
            this.thickness = accessFile.readLEUInt16();
        }
    }

    public class SymbolFormat {
        public int useAlternativeBgColorFlag;

        public int bgColor;

        byte unknow1;

        public int fgColor;

        byte unknow2;

        /**
         * Two colors, each followed by one byte.
         */
        public SymbolFormat(XSDAccessFile accessFile) throws IOException {
            this.useAlternativeBgColorFlag = accessFile.readLEUInt16();
            this.bgColor = accessFile.readColor();
            this.unknow1 = accessFile.readByte();
            this.fgColor = accessFile.readColor();
            this.unknow2 = accessFile.readByte();
        }
    }

    public class Strands {
        public int fullStitchesStrands;

        public int halfStitchesStrands;

        public int quarterStitchesStrands;

        public int backStitchesStrands;

        public int frenchKnotsStrands;

        public int petiteStitchesStrands;

        public int specialtyStitchesStrands;

        public int straightStitchesStrands;

        /**
         * Eight 16-bit strand counts for one palette color.
         */
        public Strands(XSDAccessFile accessFile) throws IOException {
            this.fullStitchesStrands = accessFile.readLEUInt16();
            this.halfStitchesStrands = accessFile.readLEUInt16();
            this.quarterStitchesStrands = accessFile.readLEUInt16();
            this.backStitchesStrands = accessFile.readLEUInt16();
            this.frenchKnotsStrands = accessFile.readLEUInt16();
            this.petiteStitchesStrands = accessFile.readLEUInt16();
            this.specialtyStitchesStrands = accessFile.readLEUInt16();
            this.straightStitchesStrands = accessFile.readLEUInt16();
        }
    }

    public class PaletteNotes {
        /**
         * Always nine notes per palette color.
         */
        PaletteNote[] paletteNotes = new PaletteNote[9];

        public PaletteNotes(XSDAccessFile rndr) throws IOException {
            int i = 0;
            while (true) {
                PaletteNote[] paletteNoteArr = this.paletteNotes;
                if (i < paletteNoteArr.length) {
                    paletteNoteArr[i] = new PaletteNote(rndr);
                    i++;
                } else {
                    return;
                }
            }
        }
    }

    public class PaletteNote {
        int size;
        String note;

        /**
         * Variable-length record: a 16-bit size, one skipped byte, then a string read with length
         * size - 1. A size of 0 or 1 reads no string and leaves an empty note.
         */
        public PaletteNote(XSDAccessFile accessFile) throws IOException {
            this.size = accessFile.readLEUInt16();
            accessFile.readByte();
            if (this.size > 1) {
                this.note = accessFile.readString(this.size - 1);
            } else {
                this.note = "";
            }
        }
    }

    public class Palette {
        public String flossNumber;
        public String flossName;
        public int paletteColor;
        public byte availableFlag;
        public int blendCount;
        public int[] blendStrands;
        byte[] unknow;
        public BlendColor[] blends;
        byte[] unknow2;
        public int beadDiameter;
        public int beadLength;
        public int flossCode;
        public byte beadFlag;
        byte[] unknow3;

        /**
         * Layout: 2 raw bytes, an unsigned floss code byte, strings of length 11 and 41, a color,
         * a flag byte, a 16-bit blend count, four blend records, four strand bytes, a bead flag, 3
         * raw bytes, bead diameter and length, and 2 raw bytes. Four blends and four strand bytes
         * are read whatever blendCount holds.
         */
        public Palette(XSDAccessFile accessFile) throws IOException {
            this.unknow = new byte[2];
            this.blends = new BlendColor[4];
            this.blendStrands = new int[4];
            this.unknow2 = new byte[3];
            this.unknow3 = new byte[2];
            accessFile.read(this.unknow);
            this.flossCode = accessFile.readUnsignedByte();
            this.flossNumber = accessFile.readString(11);
            this.flossName = accessFile.readString(41);
            this.paletteColor = accessFile.readColor();
            this.availableFlag = accessFile.readByte();
            this.blendCount = accessFile.readLEUInt16();
            int i = 0;
            int i2 = 0;
            while (true) {
                BlendColor[] blendColorArr = this.blends;
                if (i2 >= blendColorArr.length) {
                    break;
                }
                blendColorArr[i2] = new BlendColor(accessFile);
                i2++;
            }
            while (true) {
                BlendColor[] blendColorArr2 = this.blends;
                if (i < blendColorArr2.length) {
                    this.blendStrands[i] = accessFile.readUnsignedByte();
                    i++;
                } else {
                    this.beadFlag = accessFile.readByte();
                    accessFile.read(this.unknow2);
                    this.beadDiameter = accessFile.readLEUInt16();
                    this.beadLength = accessFile.readLEUInt16();
                    accessFile.read(this.unknow3);
                    return;
                }
            }
        }
    }

    public class BlendColor {
        public int flossCode;
        public String flossNumber;

        /**
         * An unsigned code byte followed by a floss number read with length 11.
         */
        public BlendColor(XSDAccessFile accessFile) throws IOException {
            this.flossCode = accessFile.readUnsignedByte();
            this.flossNumber = accessFile.readString(11);
        }
    }

    public class Header {
        byte[] unknow = new byte[740];

        byte unknow2;

        public int stitchHorizCount;

        public int stitchVertCount;

        public int smallStitchCount;

        public int backStitchCount;

        public int stitchPerInchHoriz;

        public int stitchPerInchVert;

        byte magic1;

        byte magic2;

        byte[] unknow3 = new byte[4];

        public int paletteSize;

        /**
         * 740 raw bytes and one more byte precede the size fields; smallStitchCount is the only
         * 32-bit field.
         */
        public Header(XSDAccessFile accessFile) throws IOException {
            accessFile.read(this.unknow);
            this.unknow2 = accessFile.readByte();
            this.stitchHorizCount = accessFile.readLEUInt16();
            this.stitchVertCount = accessFile.readLEUInt16();
            this.smallStitchCount = (int) accessFile.readLEUInt32();
            this.backStitchCount = accessFile.readLEUInt16();
            this.stitchPerInchHoriz = accessFile.readLEUInt16();
            this.stitchPerInchVert = accessFile.readLEUInt16();
            this.magic1 = accessFile.readByte();
            this.magic2 = accessFile.readByte();
            accessFile.read(this.unknow3);
            this.paletteSize = accessFile.readLEUInt16();
        }
    }

    public class Node {
        public int x;
        public int y;
        /**
         * 0 for knots; for beads, the 16-bit value read at body offset 8.
         */
        public int rotation;
        public int material;
        public StitchType type;

        public Node(int x, int y, int rotation, int material, StitchType type) {
            this.x = x;
            this.y = y;
            this.rotation = rotation;
            this.material = material;
            this.type = type;
        }

        /**
         * Field-by-field copy, so transforming the copy leaves the template node unchanged.
         */
        public Node(Node from) {
            this.x = from.x;
            this.y = from.y;
            this.rotation = from.rotation;
            this.material = from.material;
            this.type = from.type;
        }
    }

    public class BackStitch {
        public int x1;

        public int y1;

        public int x2;

        public int y2;

        public int material;

        public StitchType type;

        public BackStitch(int x1, int y1, int x2, int y2, int material, StitchType type) {
            this.x1 = x1;
            this.y1 = y1;
            this.x2 = x2;
            this.y2 = y2;
            this.material = material;
            this.type = type;
        }

        /**
         * Field-by-field copy used before transforming template lines.
         */
        public BackStitch(BackStitch from) {
            this.x1 = from.x1;
            this.y1 = from.y1;
            this.x2 = from.x2;
            this.y2 = from.y2;
            this.material = from.material;
            this.type = from.type;
        }
    }

    public class Stitch {
        public int x;
        public int y;
        public int material;
        public StitchType type;

        /**
         * x is the column and y the row of the cell; material is an unsigned byte read from the
         * cell code or part record.
         */
        public Stitch(int x, int y, int material, StitchType type) {
            this.x = x;
            this.y = y;
            this.material = material;
            this.type = type;
        }
    }

    public class CurvedStitch {
        /**
         * Interleaved x, y pairs, so the point count is half the length.
         */
        public int[] points;
        public int material;

        public CurvedStitch(int[] points, int material) {
            this.points = points;
            this.material = material;
        }

        public CurvedStitch(CurvedStitch from) {
            this.material = from.material;
            this.points = Arrays.copyOf(from.points, from.points.length);
        }

        /**
         * Adds the offset to every point in place.
         */
        public void shift(int shiftX, int shiftY) {
            for (int i = 0; i < points.length / 2; i++) {
                points[i * 2] += shiftX;
                points[i * 2 + 1] += shiftY;
            }
        }

        /**
         * Turns points in place, 90 mapping (x, y) to (-y, x) and 270 mapping it to (y, -x); any
         * other angle leaves them unchanged.
         */
        public void rotate(int rotation) {
            if (rotation == 90) {
                for (int i = 0; i < points.length / 2; i++) {
                    int t = points[i * 2];
                    points[i * 2] = -points[i * 2 + 1];
                    points[i * 2 + 1] = t;
                }
            } else if (rotation == 270) {
                for (int i = 0; i < points.length / 2; i++) {
                    int t = points[i * 2];
                    points[i * 2] = points[i * 2 + 1];
                    points[i * 2 + 1] = -t;
                }
            }
        }

        /**
         * stitchFlipX negates y and stitchFlipY negates x, matching the rules used for back stitch
         * ends.
         */
        public void flip(boolean stitchFlipX, boolean stitchFlipY) {
            if (stitchFlipX) {
                for (int i = 0; i < points.length / 2; i++) {
                    points[i * 2 + 1] = -points[i * 2 + 1];
                }
            }
            if (stitchFlipY) {
                for (int i = 0; i < points.length / 2; i++) {
                    points[i * 2] = -points[i * 2];
                }
            }
        }
    }

}
