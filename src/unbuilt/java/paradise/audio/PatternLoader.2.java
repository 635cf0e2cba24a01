// The PCStitch (.pat) readers of audio/PatternLoader wait here: their version dispatcher and most of their record
// classes (HeaderRecord, RecordBlock and LayerRecord kind 7, PaletteFile, the floss and palette records,
// PatternGroup, TypedHelper) are missing. The built PatternLoader holds the HKP 1.0 reader (readPattern).
import com.garrorel.crossstitch.data.floss.Material;
import com.garrorel.crossstitch.data.stat.StitchCounter;

import java.io.EOFException;
import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Iterator;

import paradise.arrays.ArrayUtils2;
import paradise.billing.FlossEntry;
import paradise.billing.FlossRecord;
import paradise.billing.Segment;
import paradise.bytes.DataBlock;
import paradise.color2.Floss;
import paradise.color2.PaletteRegistry;
import paradise.color2.Strands;
import paradise.filter.OxsChartLoader;
import paradise.filter.StateFilter;
import paradise.group.PatternGroup;
import paradise.header.HeaderRecord;
import paradise.helpers.TypedHelper;
import paradise.host.AdapterHost;
import paradise.io.ColorUtil;
import paradise.layout.LayerRecord;
import paradise.palette.PaletteFile;
import paradise.pattern.PatternDocument;
import paradise.pattern2.KeyedFileReader;
import paradise.records.RecordBlock;
import paradise.runtime.Intrinsics;
import paradise.stitch2.Ellipse;
import paradise.stitch2.LineStitch;
import paradise.stitch2.PartStitch;
import paradise.stitch2.Stitch;
import paradise.stitch2.StitchType;


    /**
     * Turns one PatternFile layer into stitches on doc, appending to the arrays already there, so
     * the loaders call it for the main layer and again for each grouped layer. BlockList runs
     * become PartStitch objects, the stitches frames become French knots, the backStitches frames
     * become beads, and the palette, read as Segment pairs, becomes back-stitch lines. Every new
     * stitch goes to doc.counter and to its material's own count. Material indices are zero-based
     * positions in doc.materials, so an index at or past its length throws
     * ArrayIndexOutOfBoundsException.
     */
    public static void addPatternStitches(PatternDocument doc, PatternFile pattern) {
        StitchCounter counter = doc.counter;
        int width = pattern.width;
        int height = pattern.height;
        // Each Block is one run. header.kind is its start column, header.major its start row,
        // index the run length, lengthX the material index and lengthY the stitch-type code mapped
        // in the switch below.
        Iterator iterator = ((BlockList) pattern.file).items.iterator();
        while (iterator.hasNext()) {
            Block block = (Block) iterator.next();
            int count = block.index;
            for (int i = 0; i < count; i++) {
                Status status = block.header;
                int x = status.kind;
                int y = status.major + i;
                // pattern.colorCount is the column length for the wrap. For example kind 3, major
                // 8, i 4 and colorCount 10 give y 12, which becomes x 4, y 2. The wrap is applied
                // at most once per cell.
                int wrap = pattern.colorCount;
                // a run that passes the end of a column continues in the next one
                if (y >= wrap) {
                    x++;
                    y -= wrap;
                }
                // The test checks the cell before the layer's width and height offsets are added
                // below, so a cell outside doc's grid is dropped without error and leaves nothing
                // in stitches or in the counts.
                if (x >= 0 && y >= 0 && x < doc.width && y < doc.height) {
                    // Any lengthY not listed keeps Full. 60 and 61 give the two half stitches and
                    // 31 to 34 the four diagonals. Both 41 to 44 and 51 to 54 give the same four
                    // quarter stitches, in the order top left, top right, bottom left, bottom
                    // right.
                    StitchType stitchType = StitchType.Full;
                    switch (block.lengthY) {
                        case 60:
                            stitchType = StitchType.HalfBottom;
                            break;
                        case 61:
                            stitchType = StitchType.HalfTop;
                            break;
                        case 31:
                            stitchType = StitchType.DiagonalTL;
                            break;
                        case 32:
                            stitchType = StitchType.DiagonalTR;
                            break;
                        case 33:
                            stitchType = StitchType.DiagonalBL;
                            break;
                        case 34:
                            stitchType = StitchType.DiagonalBR;
                            break;
                        case 41:
                        case 51:
                            stitchType = StitchType.QuarterTL;
                            break;
                        case 42:
                        case 52:
                            stitchType = StitchType.QuarterTR;
                            break;
                        case 43:
                        case 53:
                            stitchType = StitchType.QuarterBL;
                            break;
                        case 44:
                        case 54:
                            stitchType = StitchType.QuarterBR;
                            break;
                        default:
                            break;
                    }
                    Material material = doc.materials[block.lengthX];
                    // pattern.width and pattern.height act as an offset on every cell of the
                    // layer: with width 5 and height 2, cell (1, 1) becomes a stitch at (6, 3).
                    Stitch partStitch = new PartStitch(stitchType, x + width, y + height, material);
                    // append returns the array that is stored back, so the field is reassigned
                    // once per stitch; the cast needs that array to be a PartStitch[].
                    doc.stitches = (PartStitch[]) ArrayUtils2.append(doc.stitches, partStitch);
                    counter.add(partStitch);
                    partStitch.material.countStitch(partStitch);
                }
            }
        }
        // knot, bead and back stitch points are in half-cell units
        Frame[] knots = (Frame[]) pattern.stitches;
        // Each stitches frame becomes a French knot in half-cell units. Kind 2, major 4 on a layer
        // with width 0 and height 0 give x = horizontalOffset(minor) + (2 + 0 + 1) * 2, so
        // horizontalOffset(minor) + 6, and y = verticalOffset(minor) + 10. Unlike the cell runs,
        // these points get no bounds test. frame.count is the zero-based material index.
        for (Frame frame : knots) {
            Status status = frame.header;
            int x = horizontalOffset(status.minor) + (status.kind + width + 1) * 2;
            int y = verticalOffset(status.minor) + (status.major + height + 1) * 2;
            Material material = doc.materials[frame.count];
            Stitch ellipse = new Ellipse(x, y, 0, material, StitchType.FrenchKnot);
            // The two type checks file the ellipse by the type it reports; one reporting neither
            // type is still counted below but stored in no array.
            if (ellipse.stitchType == StitchType.FrenchKnot) {
                doc.frenchKnots = (Ellipse[]) ArrayUtils2.append(doc.frenchKnots, ellipse);
            }
            if (ellipse.stitchType == StitchType.Bead) {
                doc.beads = (Ellipse[]) ArrayUtils2.append(doc.beads, ellipse);
            }
            counter.add(ellipse);
            ellipse.material.countStitch(ellipse);
        }
        // The backStitches frames share the knot arithmetic but are built as beads, so they land
        // in doc.beads after any beads from earlier layers.
        for (Frame frame : (Frame[]) pattern.backStitches) {
            Status status = frame.header;
            int x = horizontalOffset(status.minor) + (status.kind + width + 1) * 2;
            int y = verticalOffset(status.minor) + (status.major + height + 1) * 2;
            Material material = doc.materials[frame.count];
            Stitch ellipse = new Ellipse(x, y, 0, material, StitchType.Bead);
            if (ellipse.stitchType == StitchType.FrenchKnot) {
                doc.frenchKnots = (Ellipse[]) ArrayUtils2.append(doc.frenchKnots, ellipse);
            }
            if (ellipse.stitchType == StitchType.Bead) {
                doc.beads = (Ellipse[]) ArrayUtils2.append(doc.beads, ellipse);
            }
            counter.add(ellipse);
            ellipse.material.countStitch(ellipse);
        }
        // The palette array is read as Segment records, each joining a start and an end Status
        // point. Both points use the knots' half-cell arithmetic: start kind 0, major 0 on a layer
        // with width 0 and height 0 gives x1 = horizontalOffset(start.minor) + 2 and y1 =
        // verticalOffset(start.minor) + 2. segment.materialIndex is zero-based, like the knot
        // indices.
        Segment[] segments = (Segment[]) pattern.palette;
        ArrayList list = new ArrayList<>(segments.length);
        for (Segment segment : segments) {
            Status start = (Status) segment.start;
            Status end = (Status) segment.end;
            int x1 = horizontalOffset(start.minor) + (start.kind + width + 1) * 2;
            int y1 = verticalOffset(start.minor) + (start.major + height + 1) * 2;
            int x2 = horizontalOffset(end.minor) + (end.kind + width + 1) * 2;
            int y2 = verticalOffset(end.minor) + (end.major + height + 1) * 2;
            Material material = doc.materials[segment.materialIndex];
            list.add(new LineStitch(StitchType.BackStitch, x1, y1, x2, y2, material));
        }
        // Lines are gathered first and joined to doc.backStitches in one appendAll call, unlike
        // the part stitches appended one by one. Counting then runs over the new lines only, so
        // earlier layers' lines are not counted twice.
        LineStitch[] lineStitches = (LineStitch[]) list.toArray(new LineStitch[0]);
        doc.backStitches = (LineStitch[]) ArrayUtils2.appendAll(doc.backStitches, lineStitches);
        for (Stitch lineStitch : lineStitches) {
            counter.add(lineStitch);
            lineStitch.material.countStitch(lineStitch);
        }
    }

    /**
     * Reads a palette that opens with a 25-character header string and picks the record layout
     * from that string. It returns one Material per entry in file order, each built with its
     * position as the first two constructor arguments. Every branch fills colour, symbol, strand
     * counts, code, name, symbol font and brand, and takes the registry's colour when
     * PaletteRegistry.findColor knows the brand and code. defaultStrands and defaultBackStrands
     * matter only for the first three header strings; the later ones take fallbacks from their own
     * palette header. An unknown header gives an empty array with only the 25 characters consumed.
     */
    public static Material[] readPalette(KeyedFileReader keyedFileReader, int defaultStrands, int defaultBackStrands) throws EOFException {
        String header = keyedFileReader.readFixedString(25);
        // First header string: the entries come from a PaletteFile of kind 7 as FlossV5 records,
        // and this layout has no blend fields.
        if (Intrinsics.areEqual(header, "PCStitch 5 Floss Palette!")) {
            PaletteFile paletteFile = new PaletteFile(keyedFileReader, 7);
            ArrayList list = new ArrayList<>();
            FlossV5[] entries = (FlossV5[]) paletteFile.entries;
            int index = 0;
            for (FlossV5 entry : entries) {
                // Because position is passed for both leading arguments, materials[i] is the entry
                // read i-th; readers that store one-based indices subtract 1 to reach it.
                Material material = new Material(index, index, 4194300);
                material.color = entry.color;
                material.symbols.brandCode = entry.symbol;
                Strands strands = material.strands;
                int strandCount = entry.strands;
                // A strand count of zero or less falls back to defaultStrands: entry.strands 0
                // with defaultStrands 2 gives 2 for full, quarter, half and petite stitches. If
                // the default is also zero or less, that value is stored unchanged.
                if (!(strandCount > 0)) {
                    strandCount = defaultStrands;
                }
                strands.fullStitch = strandCount;
                strands.quarterStitch = strandCount;
                // Back strands fall back the same way, and French knots reuse the back-stitch
                // count, not the full-stitch one.
                int backStrands = entry.backStrands;
                if (!(backStrands > 0)) {
                    backStrands = defaultBackStrands;
                }
                strands.backStitch = backStrands;
                if (backStrands <= 0) {
                    backStrands = defaultBackStrands;
                }
                strands.frenchKnot = backStrands;
                if (!(strandCount > 0)) {
                    strandCount = defaultStrands;
                }
                strands.halfStitch = strandCount;
                if (strandCount <= 0) {
                    strandCount = defaultStrands;
                }
                strands.petiteStitch = strandCount;
                material.colorCode = (String) entry.manu1;
                material.colorName = (String) entry.descriptor;
                material.fontName = (String) paletteFile.fontName;
                // The brand comes from the one palette name stored in the file, so every entry of
                // this palette shares it.
                material.brandCode = PaletteRegistry.findPaletteCode((String) paletteFile.palette);
                // The registry colour wins over the file's; when findColor returns null the colour
                // read from the file stays.
                Floss found = PaletteRegistry.findColor(material.brandCode, material.colorCode);
                if (found != null) {
                    material.color = found.color;
                }
                list.add(material);
                index++;
            }
            return (Material[]) list.toArray(new Material[0]);
        }
        // Second header string: a PaletteFile of kind 8 holding FlossV6 records, whose palette
        // field is an array of names.
        if (Intrinsics.areEqual(header, "PCStitch 6 Floss Palette!")) {
            PaletteFile paletteFile = new PaletteFile(keyedFileReader, 8);
            ArrayList list = new ArrayList<>();
            FlossV6[] entries = (FlossV6[]) paletteFile.entries;
            int index = 0;
            for (FlossV6 entry : entries) {
                Material material = new Material(index, index, 4194300);
                int color = entry.color;
                String bManuId = (String) entry.bManuId;
                String description = (String) entry.description;
                String manuId = (String) entry.manuId;
                material.color = color;
                material.symbols.brandCode = entry.symbol;
                Strands strands = material.strands;
                int strandCount = entry.strands;
                if (!(strandCount > 0)) {
                    strandCount = defaultStrands;
                }
                strands.fullStitch = strandCount;
                strands.quarterStitch = strandCount;
                strands.halfStitch = strandCount;
                if (strandCount <= 0) {
                    strandCount = defaultStrands;
                }
                strands.petiteStitch = strandCount;
                int backStrands = entry.backStrands;
                if (!(backStrands > 0)) {
                    backStrands = defaultBackStrands;
                }
                strands.backStitch = backStrands;
                if (backStrands <= 0) {
                    backStrands = defaultBackStrands;
                }
                strands.frenchKnot = backStrands;
                material.colorCode = manuId;
                material.colorName = description;
                material.fontName = (String) paletteFile.fontName;
                // Only the first palette name counts. It sets one brand for every entry and is
                // also the manufacturer name given to both halves of a blend below.
                String paletteName = ((PaletteName) ArrayUtils2.first((PaletteName[]) paletteFile.palette)).name;
                material.brandCode = PaletteRegistry.findPaletteCode(paletteName);
                Floss found = PaletteRegistry.findColor(material.brandCode, material.colorCode);
                if (found != null) {
                    material.color = found.color;
                }
                // A positive blendCount marks a blend. A Floss is built for the main code and one
                // for the blend code, both under this palette's single brand. Each takes the
                // registry colour when found, and both are passed to applyBlend. With blendCount 0
                // no blend is applied.
                if (entry.blendCount > 0) {
                    Floss floss = new Floss(material.brandCode, paletteName, manuId, description, entry.color, false, 2016);
                    String bDescription = (String) entry.bDescription;
                    Floss floss2 = new Floss(material.brandCode, paletteName, bManuId, bDescription, entry.blendColor, false, 2016);
                    Floss firstMatch = PaletteRegistry.findColor(material.brandCode, manuId);
                    if (firstMatch != null) {
                        floss.color = firstMatch.color;
                    }
                    Floss secondMatch = PaletteRegistry.findColor(material.brandCode, bManuId);
                    if (secondMatch != null) {
                        floss2.color = secondMatch.color;
                    }
                    material.applyBlend(floss, floss2);
                }
                list.add(material);
                index++;
            }
            return (Material[]) list.toArray(new Material[0]);
        }
        // Third header string, read inline: one unsigned int is skipped, then a little-endian
        // short gives how many LegacyFloss records follow. They are held in an AdapterHost and
        // iterated like the other branches' entries.
        if (Intrinsics.areEqual(header, "PCStitch Floss Palette!!!")) {
            keyedFileReader.readUIntLE();
            AdapterHost adapterHost = new AdapterHost();
            int count = keyedFileReader.readShortLE();
            LegacyFloss[] flosses = new LegacyFloss[count];
            for (int n = 0; n < count; n++) {
                flosses[n] = new LegacyFloss(keyedFileReader);
            }
            adapterHost.entries = flosses;
            ArrayList list = new ArrayList<>();
            LegacyFloss[] entries = (LegacyFloss[]) adapterHost.entries;
            int index = 0;
            for (LegacyFloss entry : entries) {
                Material material = new Material(index, index, 4194300);
                int color = entry.color;
                String flossBManufacturerId = entry.flossBManufacturerID;
                String floss1ManufacturerId = entry.floss1ManufacturerID;
                String flossBManufacturer = entry.flossBManufacturer;
                String floss1Manufacturer = entry.floss1Manufacturer;
                material.color = color;
                material.symbols.brandCode = entry.symbol;
                Strands strands = material.strands;
                int strandCount = entry.strands;
                if (!(strandCount > 0)) {
                    strandCount = defaultStrands;
                }
                strands.fullStitch = strandCount;
                strands.quarterStitch = strandCount;
                strands.halfStitch = strandCount;
                if (strandCount <= 0) {
                    strandCount = defaultStrands;
                }
                strands.petiteStitch = strandCount;
                int backStrands = entry.backStrands;
                if (!(backStrands > 0)) {
                    backStrands = defaultBackStrands;
                }
                strands.backStitch = backStrands;
                if (backStrands <= 0) {
                    backStrands = defaultBackStrands;
                }
                strands.frenchKnot = backStrands;
                // The material's own code and name come from the entry's manufacturerID and
                // description, while the blend halves below use the floss1 and flossB fields.
                material.colorCode = entry.manufacturerID;
                material.colorName = entry.description;
                material.fontName = entry.symbolFontName;
                // type 2 marks a blended entry in this layout; the later layouts use type 1.
                material.blended = entry.type == 2;
                // The material's brand follows floss1Manufacturer, while each half of a blend
                // resolves the brand of its own manufacturer, so the two halves may carry
                // different brands.
                material.brandCode = PaletteRegistry.findPaletteCode(floss1Manufacturer);
                Floss found = PaletteRegistry.findColor(material.brandCode, material.colorCode);
                if (found != null) {
                    material.color = found.color;
                }
                // -1 marks a floss without a blend partner
                if (entry.flossBColor != -1) {
                    // Each half starts with the colour stored in the file for it, then takes the
                    // registry colour when its brand and code are known, before both go to
                    // applyBlend.
                    int firstBrand = PaletteRegistry.findPaletteCode(floss1Manufacturer);
                    Floss floss = new Floss(firstBrand, floss1Manufacturer, floss1ManufacturerId, entry.floss1Description, entry.floss1Color, false, 2016);
                    int secondBrand = PaletteRegistry.findPaletteCode(flossBManufacturer);
                    Floss floss2 = new Floss(secondBrand, flossBManufacturer, flossBManufacturerId, entry.flossBDescription, entry.flossBColor, false, 2016);
                    int firstLookupBrand = PaletteRegistry.findPaletteCode(floss1Manufacturer);
                    Floss firstMatch = PaletteRegistry.findColor(firstLookupBrand, floss1ManufacturerId);
                    if (firstMatch != null) {
                        floss.color = firstMatch.color;
                    }
                    int secondLookupBrand = PaletteRegistry.findPaletteCode(flossBManufacturer);
                    Floss secondMatch = PaletteRegistry.findColor(secondLookupBrand, flossBManufacturerId);
                    if (secondMatch != null) {
                        floss2.color = secondMatch.color;
                    }
                    material.applyBlend(floss, floss2);
                }
                list.add(material);
                index++;
            }
            return (Material[]) list.toArray(new Material[0]);
        }
        // Fourth header string: seven default strand counts precede the entries; the second is
        // read and dropped and the rest are kept as fallbacks. PaletteEntry records of kind 0
        // follow, then a short flag. When the flag is non-zero, a RecordBlock of kind 5 is read
        // and discarded, so the stream ends after it.
        if (Intrinsics.areEqual(header, "PCStitch 8 Floss Palette!")) {
            PaletteHeader paletteHeader = new PaletteHeader();
            paletteHeader.fullStitch = keyedFileReader.readIntLE();
            keyedFileReader.readIntLE();
            paletteHeader.quarterStitch = keyedFileReader.readIntLE();
            paletteHeader.petiteStitch = keyedFileReader.readIntLE();
            paletteHeader.halfStitch = keyedFileReader.readIntLE();
            paletteHeader.frenchKnot = keyedFileReader.readIntLE();
            paletteHeader.backStitch = keyedFileReader.readIntLE();
            int count = keyedFileReader.readIntLE();
            PaletteEntry[] paletteEntries = new PaletteEntry[count];
            for (int n = 0; n < count; n++) {
                paletteEntries[n] = new PaletteEntry(keyedFileReader, 0);
            }
            paletteHeader.entries = paletteEntries;
            if (keyedFileReader.readShortLE() != 0) {
                new RecordBlock(keyedFileReader, 5);
            }
            ArrayList list = new ArrayList<>();
            PaletteEntry[] entries = (PaletteEntry[]) paletteHeader.entries;
            int index = 0;
            for (PaletteEntry entry : entries) {
                Material material = new Material(index, index, 4194300);
                // floss and mainFloss both name entry.floss. The first supplies the stored colour,
                // the second the manufacturer key used for the brand and the blend.
                FlossEntry floss = (FlossEntry) entry.floss;
                SymbolInfo[] symbols = (SymbolInfo[]) entry.symbols;
                FlossEntry blendFloss = (FlossEntry) entry.blendFloss;
                FlossEntry mainFloss = (FlossEntry) entry.floss;
                Integer[] strandCounts = (Integer[]) entry.strands;
                material.color = floss.color;
                // Only the first symbol record is used, for both the symbol and its font, so an
                // empty symbols array throws.
                material.symbols.brandCode = symbols[0].symbol;
                // The strand array is indexed by stitch kind: 0 full, 2 quarter, 3 petite, 4 half,
                // 5 French knot, 8 back stitch. A slot of zero or less takes the header's default,
                // so strandCounts[8] 0 with a header backStitch of 1 gives 1. Slots 1, 6 and 7 are
                // not read, and an array shorter than nine throws ArrayIndexOutOfBoundsException.
                material.strands.fullStitch = strandCounts[0].intValue() > 0 ? strandCounts[0].intValue() : paletteHeader.fullStitch;
                material.strands.quarterStitch = strandCounts[2].intValue() > 0 ? strandCounts[2].intValue() : paletteHeader.quarterStitch;
                material.strands.petiteStitch = strandCounts[3].intValue() > 0 ? strandCounts[3].intValue() : paletteHeader.petiteStitch;
                material.strands.halfStitch = strandCounts[4].intValue() > 0 ? strandCounts[4].intValue() : paletteHeader.halfStitch;
                material.strands.frenchKnot = strandCounts[5].intValue() > 0 ? strandCounts[5].intValue() : paletteHeader.frenchKnot;
                material.strands.backStitch = strandCounts[8].intValue() > 0 ? strandCounts[8].intValue() : paletteHeader.backStitch;
                material.colorCode = (String) entry.id;
                material.colorName = (String) entry.description;
                material.fontName = symbols[0].fontName;
                // type 1 marks a blend in this layout and the two after it.
                material.blended = entry.type == 1;
                // The brand is looked up per entry from the main floss's manufacturer key, so one
                // palette may mix brands.
                material.brandCode = PaletteRegistry.findPaletteCode((String) mainFloss.manuKey);
                Floss found = PaletteRegistry.findColor(material.brandCode, material.colorCode);
                if (found != null) {
                    material.color = found.color;
                }
                // A non-null blendFloss marks the blend partner. The main and blend floss each
                // resolve their own brand and take the registry colour when found, then both are
                // passed to applyBlend. A half the registry does not find keeps the colour stored
                // in the file.
                if (blendFloss != null) {
                    String blendManuId = (String) blendFloss.manuID;
                    String blendManuKey = (String) blendFloss.manuKey;
                    int mainBrand = PaletteRegistry.findPaletteCode((String) mainFloss.manuKey);
                    Floss floss5 = new Floss(mainBrand, (String) mainFloss.manuKey, (String) mainFloss.manuID, (String) mainFloss.desc, mainFloss.color, false, 2016);
                    int blendBrand = PaletteRegistry.findPaletteCode(blendManuKey);
                    Floss floss6 = new Floss(blendBrand, blendManuKey, blendManuId, (String) blendFloss.desc, blendFloss.color, false, 2016);
                    int mainLookupBrand = PaletteRegistry.findPaletteCode((String) mainFloss.manuKey);
                    Floss mainMatch = PaletteRegistry.findColor(mainLookupBrand, (String) mainFloss.manuID);
                    if (mainMatch != null) {
                        floss5.color = mainMatch.color;
                    }
                    int blendLookupBrand = PaletteRegistry.findPaletteCode(blendManuKey);
                    Floss blendMatch = PaletteRegistry.findColor(blendLookupBrand, blendManuId);
                    if (blendMatch != null) {
                        floss6.color = blendMatch.color;
                    }
                    material.applyBlend(floss5, floss6);
                }
                list.add(material);
                index++;
            }
            return (Material[]) list.toArray(new Material[0]);
        }
        // '8a' header string: a PaletteBlock of kind 0 reads the default strand counts and the
        // entries together, and no trailing flag is read in this branch.
        if (Intrinsics.areEqual(header, "PCStitch 8a Floss Palette")) {
            PaletteBlock paletteBlock = new PaletteBlock(keyedFileReader, 0);
            ArrayList list = new ArrayList<>();
            PaletteEntry[] entries = (PaletteEntry[]) paletteBlock.entries;
            int index = 0;
            for (PaletteEntry entry : entries) {
                Material material = new Material(index, index, 4194300);
                FlossEntry floss = (FlossEntry) entry.floss;
                SymbolInfo[] symbols = (SymbolInfo[]) entry.symbols;
                FlossEntry blendFloss = (FlossEntry) entry.blendFloss;
                FlossEntry mainFloss = (FlossEntry) entry.floss;
                Integer[] strandCounts = (Integer[]) entry.strands;
                material.color = floss.color;
                material.symbols.brandCode = symbols[0].symbol;
                // Strand fallbacks, blend detection and brand lookup match the fourth header
                // string, with paletteBlock supplying the defaults.
                material.strands.fullStitch = strandCounts[0].intValue() > 0 ? strandCounts[0].intValue() : paletteBlock.fullStitch;
                material.strands.quarterStitch = strandCounts[2].intValue() > 0 ? strandCounts[2].intValue() : paletteBlock.quarterStitch;
                material.strands.petiteStitch = strandCounts[3].intValue() > 0 ? strandCounts[3].intValue() : paletteBlock.petiteStitch;
                material.strands.halfStitch = strandCounts[4].intValue() > 0 ? strandCounts[4].intValue() : paletteBlock.halfStitch;
                material.strands.frenchKnot = strandCounts[5].intValue() > 0 ? strandCounts[5].intValue() : paletteBlock.frenchKnot;
                material.strands.backStitch = strandCounts[8].intValue() > 0 ? strandCounts[8].intValue() : paletteBlock.backStitch;
                material.colorCode = (String) entry.id;
                material.colorName = (String) entry.description;
                material.fontName = symbols[0].fontName;
                material.blended = entry.type == 1;
                material.brandCode = PaletteRegistry.findPaletteCode((String) mainFloss.manuKey);
                Floss found = PaletteRegistry.findColor(material.brandCode, material.colorCode);
                if (found != null) {
                    material.color = found.color;
                }
                if (blendFloss != null) {
                    String blendManuId = (String) blendFloss.manuID;
                    String blendManuKey = (String) blendFloss.manuKey;
                    int mainBrand = PaletteRegistry.findPaletteCode((String) mainFloss.manuKey);
                    Floss floss7 = new Floss(mainBrand, (String) mainFloss.manuKey, (String) mainFloss.manuID, (String) mainFloss.desc, mainFloss.color, false, 2016);
                    int blendBrand = PaletteRegistry.findPaletteCode(blendManuKey);
                    Floss floss8 = new Floss(blendBrand, blendManuKey, blendManuId, (String) blendFloss.desc, blendFloss.color, false, 2016);
                    int mainLookupBrand = PaletteRegistry.findPaletteCode((String) mainFloss.manuKey);
                    Floss mainMatch = PaletteRegistry.findColor(mainLookupBrand, (String) mainFloss.manuID);
                    if (mainMatch != null) {
                        floss7.color = mainMatch.color;
                    }
                    int blendLookupBrand = PaletteRegistry.findPaletteCode(blendManuKey);
                    Floss blendMatch = PaletteRegistry.findColor(blendLookupBrand, blendManuId);
                    if (blendMatch != null) {
                        floss8.color = blendMatch.color;
                    }
                    material.applyBlend(floss7, floss8);
                }
                list.add(material);
                index++;
            }
            return (Material[]) list.toArray(new Material[0]);
        }
        // The two remaining header strings share one layout; any other string ends the method
        // here.
        if (!Intrinsics.areEqual(header, "PCStitch 09 Floss Palette") && !Intrinsics.areEqual(header, "PCStitch 11 Floss Palette")) {
            return new Material[0];
        }
        // This branch reads a PaletteBlock of kind 1 where the '8a' branch reads kind 0; the
        // per-entry conversion below is the same.
        PaletteBlock paletteBlock = new PaletteBlock(keyedFileReader, 1);
        ArrayList list = new ArrayList<>();
        PaletteEntry[] entries = (PaletteEntry[]) paletteBlock.entries;
        int index = 0;
        for (PaletteEntry entry : entries) {
            Material material = new Material(index, index, 4194300);
            FlossEntry floss = (FlossEntry) entry.floss;
            SymbolInfo[] symbols = (SymbolInfo[]) entry.symbols;
            FlossEntry blendFloss = (FlossEntry) entry.blendFloss;
            FlossEntry mainFloss = (FlossEntry) entry.floss;
            Integer[] strandCounts = (Integer[]) entry.strands;
            material.color = floss.color;
            material.symbols.brandCode = symbols[0].symbol;
            material.strands.fullStitch = strandCounts[0].intValue() > 0 ? strandCounts[0].intValue() : paletteBlock.fullStitch;
            material.strands.quarterStitch = strandCounts[2].intValue() > 0 ? strandCounts[2].intValue() : paletteBlock.quarterStitch;
            material.strands.petiteStitch = strandCounts[3].intValue() > 0 ? strandCounts[3].intValue() : paletteBlock.petiteStitch;
            material.strands.halfStitch = strandCounts[4].intValue() > 0 ? strandCounts[4].intValue() : paletteBlock.halfStitch;
            material.strands.frenchKnot = strandCounts[5].intValue() > 0 ? strandCounts[5].intValue() : paletteBlock.frenchKnot;
            material.strands.backStitch = strandCounts[8].intValue() > 0 ? strandCounts[8].intValue() : paletteBlock.backStitch;
            material.colorCode = (String) entry.id;
            material.colorName = (String) entry.description;
            material.fontName = symbols[0].fontName;
            // A material may be marked blended by type 1 and still have no blendFloss, in which
            // case applyBlend is never called for it.
            material.blended = entry.type == 1;
            material.brandCode = PaletteRegistry.findPaletteCode((String) mainFloss.manuKey);
            Floss found = PaletteRegistry.findColor(material.brandCode, material.colorCode);
            if (found != null) {
                material.color = found.color;
            }
            // Both halves look their brand up again from the manufacturer key before the registry
            // lookup, exactly as in the two branches above.
            if (blendFloss != null) {
                String blendManuKey = (String) blendFloss.manuKey;
                int mainBrand = PaletteRegistry.findPaletteCode((String) mainFloss.manuKey);
                Floss floss9 = new Floss(mainBrand, (String) mainFloss.manuKey, (String) mainFloss.manuID, (String) mainFloss.desc, mainFloss.color, false, 2016);
                int blendBrand = PaletteRegistry.findPaletteCode(blendManuKey);
                Floss floss10 = new Floss(blendBrand, blendManuKey, (String) blendFloss.manuID, (String) blendFloss.desc, blendFloss.color, false, 2016);
                int mainLookupBrand = PaletteRegistry.findPaletteCode((String) mainFloss.manuKey);
                Floss mainMatch = PaletteRegistry.findColor(mainLookupBrand, (String) mainFloss.manuID);
                if (mainMatch != null) {
                    floss9.color = mainMatch.color;
                }
                int blendLookupBrand = PaletteRegistry.findPaletteCode(blendManuKey);
                Floss blendMatch = PaletteRegistry.findColor(blendLookupBrand, (String) blendFloss.manuID);
                if (blendMatch != null) {
                    floss10.color = blendMatch.color;
                }
                material.applyBlend(floss9, floss10);
            }
            list.add(material);
            index++;
        }
        return (Material[]) list.toArray(new Material[0]);
    }

    public PatternDocument parseVersionedFile(KeyedFileReader keyedFileReader) throws EOFException {
        keyedFileReader.readUIntLE();
        // The leading unsigned int is dropped; the int after it is the version that picks how the
        // header is laid out.
        int version = keyedFileReader.readIntLE();
        // Versions 1 and 2 spell the header out inline, with version 2 adding one string in front.
        // Every other number has a HeaderRecord of kind 8 read in its place.
        if (version != 1 && version != 2) {
            new HeaderRecord(keyedFileReader, 8);
        } else {
            if (version > 1) {
                keyedFileReader.readString();
            }
            keyedFileReader.readString();
            keyedFileReader.readShortLE();
            keyedFileReader.readShortLE();
            // recordCount entries follow, each of four unsigned ints, a string and another
            // unsigned int. The HeaderRecord(7) stored for each is built empty, and the values
            // read for it are dropped.
            int recordCount = (int) keyedFileReader.readUIntLE();
            HeaderRecord[] records = new HeaderRecord[recordCount];
            for (int n = 0; n < recordCount; n++) {
                HeaderRecord record = new HeaderRecord(7);
                keyedFileReader.readUIntLE();
                keyedFileReader.readUIntLE();
                keyedFileReader.readUIntLE();
                keyedFileReader.readUIntLE();
                keyedFileReader.readString();
                keyedFileReader.readUIntLE();
                records[n] = record;
            }
            keyedFileReader.readString();
        }
        // One unsigned int sets the next step. When it is 80200 or more, one more unsigned int
        // follows and is skipped; otherwise the size fields start at once.
        if (keyedFileReader.readUIntLE() >= 80200L) {
            keyedFileReader.readUIntLE();
        }
        // Height precedes width in this layout, the reverse of the binary readers below, and both
        // are little-endian ints.
        int height = keyedFileReader.readIntLE();
        int width = keyedFileReader.readIntLE();
        int fabricCount = keyedFileReader.readIntLE();
        keyedFileReader.readIntLE();
        String notes = keyedFileReader.readString();
        keyedFileReader.readString();
        keyedFileReader.readString();
        keyedFileReader.readString();
        String copyright = keyedFileReader.readString();
        String designer = keyedFileReader.readString();
        String title = keyedFileReader.readString();
        keyedFileReader.readString();
        keyedFileReader.readString();
        keyedFileReader.readString();
        keyedFileReader.readInt();
        keyedFileReader.readIntLE();
        // The HeaderRecord objects of kind 6 in this stretch are built only to read past their
        // bytes.
        new HeaderRecord(keyedFileReader, 6);
        keyedFileReader.readShortLE();
        new HeaderRecord(keyedFileReader, 6);
        // fabricColor is stored as read, without the shift and opaque mask that parseBinaryV4
        // applies to its fabric colour.
        int fabricColor = keyedFileReader.readInt();
        keyedFileReader.readIntLE();
        keyedFileReader.readIntLE();
        keyedFileReader.readShortLE();
        keyedFileReader.readIntLE();
        keyedFileReader.readInt();
        keyedFileReader.readIntLE();
        keyedFileReader.readInt();
        keyedFileReader.readIntLE();
        keyedFileReader.readIntLE();
        new HeaderRecord(keyedFileReader, 6);
        new HeaderRecord(keyedFileReader, 6);
        // A non-zero short flag means an optional HeaderRecord of kind 6 and six unsigned ints
        // follow. Zero means they are absent and the next HeaderRecord follows at once.
        if (keyedFileReader.readShortLE() != 0) {
            new HeaderRecord(keyedFileReader, 6);
            keyedFileReader.readUIntLE();
            keyedFileReader.readUIntLE();
            keyedFileReader.readUIntLE();
            keyedFileReader.readUIntLE();
            keyedFileReader.readUIntLE();
            keyedFileReader.readUIntLE();
        }
        // From here until the document is built, every field is read and dropped: a HeaderRecord
        // of kind 6, then a fixed run of ints, shorts and two strings. Their order and sizes must
        // match the stream for the palette to be found.
        new HeaderRecord(keyedFileReader, 6);
        keyedFileReader.readIntLE();
        keyedFileReader.readIntLE();
        keyedFileReader.readIntLE();
        keyedFileReader.readIntLE();
        keyedFileReader.readIntLE();
        keyedFileReader.readIntLE();
        keyedFileReader.readShortLE();
        keyedFileReader.readShortLE();
        keyedFileReader.readString();
        keyedFileReader.readShortLE();
        keyedFileReader.readString();
        keyedFileReader.readShortLE();
        keyedFileReader.readShortLE();
        keyedFileReader.readIntLE();
        keyedFileReader.readShortLE();
        keyedFileReader.readShortLE();
        keyedFileReader.readShortLE();
        keyedFileReader.readShortLE();
        keyedFileReader.readShortLE();
        keyedFileReader.readIntLE();
        keyedFileReader.readShortLE();
        keyedFileReader.readShortLE();
        keyedFileReader.readIntLE();
        keyedFileReader.readIntLE();
        keyedFileReader.readIntLE();
        keyedFileReader.readIntLE();
        keyedFileReader.readIntLE();
        keyedFileReader.readIntLE();
        keyedFileReader.readIntLE();
        keyedFileReader.readShortLE();
        keyedFileReader.readShortLE();
        keyedFileReader.readShortLE();
        keyedFileReader.readShortLE();
        keyedFileReader.readShortLE();
        keyedFileReader.readShortLE();
        keyedFileReader.readShortLE();
        keyedFileReader.readShortLE();
        // The document is named after the loader's file path and filled only once the whole header
        // is read, since the palette begins right after the last field above.
        String path = file.getPath();
        PatternDocument patternDocument = new PatternDocument(path);
        patternDocument.width = width;
        patternDocument.height = height;
        patternDocument.defaults.fabricCount = fabricCount;
        patternDocument.extraSettings.title = title;
        patternDocument.extraSettings.notes = notes;
        patternDocument.extraSettings.copyright = copyright;
        patternDocument.extraSettings.designer = designer;
        patternDocument.defaults.fabricColor = fabricColor;
        patternDocument.extraSettings.comments = "";
        // Zero defaults go to readPalette. Newer palette headers carry their own defaults, and
        // older ones keep zero for an entry without a count.
        patternDocument.materials = readPalette(keyedFileReader, 0, 0);
        // A length-prefixed list of ints comes before the record blocks and is read in full to
        // reach them.
        int colorCount = keyedFileReader.readIntLE();
        Integer[] colors = new Integer[colorCount];
        for (int n = 0; n < colorCount; n++) {
            colors[n] = keyedFileReader.readIntLE();
        }
        // Record blocks and layer records, both of kind 7, are read only to move the stream to the
        // main stitch layer.
        int blockCount = keyedFileReader.readIntLE();
        RecordBlock[] blocks = new RecordBlock[blockCount];
        for (int n = 0; n < blockCount; n++) {
            blocks[n] = new RecordBlock(keyedFileReader, 7);
        }
        int layerCount = keyedFileReader.readIntLE();
        LayerRecord[] layers = new LayerRecord[layerCount];
        for (int n = 0; n < layerCount; n++) {
            layers[n] = new LayerRecord(keyedFileReader, 7);
        }
        // The main layer is a PatternFile of version 9, which reads one header int more than
        // version 8. It is merged before any group, so its stitches come first in every array.
        addPatternStitches(patternDocument, new PatternFile(keyedFileReader, 9));
        // groupCount PatternGroup records follow, each holding several layers merged in order into
        // the same document.
        int groupCount = keyedFileReader.readIntLE();
        for (int n = 0; n < groupCount; n++) {
            PatternFile[] patternFiles = (PatternFile[]) new PatternGroup(keyedFileReader).patterns;
            for (PatternFile patternFile : patternFiles) {
                addPatternStitches(patternDocument, patternFile);
            }
        }
        return patternDocument;
    }

    /**
     * Reads the short-field binary layout: a fixed header, then width, height and fabric count as
     * shorts, five short strings, and a palette with strand defaults 2 and 1. After these come a
     * run-length grid of cells, extra part-stitch blocks, French knots and back-stitch lines.
     * Material indices are one-based throughout, so each lookup subtracts 1 and an index of 0
     * throws ArrayIndexOutOfBoundsException.
     */
    public PatternDocument parseBinaryV2(KeyedFileReader keyedFileReader) throws EOFException {
        // The leading 32- and 187-character fixed strings, a short and five unsigned ints are read
        // and dropped; together they fix where width begins.
        keyedFileReader.readFixedString(32);
        keyedFileReader.readShortLE();
        keyedFileReader.readUIntLE();
        keyedFileReader.readUIntLE();
        keyedFileReader.readUIntLE();
        keyedFileReader.readFixedString(187);
        keyedFileReader.readUIntLE();
        keyedFileReader.readUIntLE();
        // Width comes before height here, each a little-endian short.
        int width = keyedFileReader.readShortLE();
        int height = keyedFileReader.readShortLE();
        int fabricCount = keyedFileReader.readShortLE();
        keyedFileReader.readShortLE();
        String designer = keyedFileReader.readShortString();
        String copyright = keyedFileReader.readShortString();
        String title = keyedFileReader.readShortString();
        String notes = keyedFileReader.readShortString();
        keyedFileReader.readShortString();
        String path = file.getPath();
        PatternDocument patternDocument = new PatternDocument(path);
        patternDocument.width = width;
        patternDocument.height = height;
        patternDocument.defaults.fabricCount = fabricCount;
        patternDocument.extraSettings.title = title;
        patternDocument.extraSettings.notes = notes;
        patternDocument.extraSettings.copyright = copyright;
        patternDocument.extraSettings.designer = designer;
        patternDocument.extraSettings.comments = "";
        // This layout stores no strand defaults, so 2 full-stitch and 1 back-stitch strands are
        // passed as fallbacks.
        patternDocument.materials = readPalette(keyedFileReader, 2, 1);
        // The grid is stored column by column. Position runs from 0 to width * height - 1, giving
        // x = position / height and y = position % height, so with height 50 position 123 is cell
        // (2, 23).
        int cellCount = width * height;
        int cellIndex = 0;
        // cells are stored as runs of (length, floss, part style); 255 skips the run
        do {
            // A run always advances cellIndex by its length, even when skipped, and the loop stops
            // once the runs reach cellCount. The do-while reads at least one run even when width
            // or height is 0, and a run of length 0 advances nothing.
            int runLength = keyedFileReader.readShortLE();
            int materialIndex = keyedFileReader.readByteValue();
            int partCode = keyedFileReader.readByteValue();
            if (partCode != 255) {
                for (int n = 0; n < runLength; n++) {
                    int position = cellIndex + n;
                    int x = position / height;
                    int y = position % height;
                    StitchType partStyle = toPartStyle(partCode);
                    // materialIndex is one-based, so 1 picks materials[0]; the lookup and
                    // toPartStyle are repeated for every cell of the run.
                    Material material = patternDocument.materials[materialIndex - 1];
                    Stitch partStitch = new PartStitch(partStyle, x, y, material);
                    patternDocument.stitches = (PartStitch[]) ArrayUtils2.append(patternDocument.stitches, partStitch);
                    patternDocument.counter.add(partStitch);
                    partStitch.material.countStitch(partStitch);
                }
            }
            cellIndex += runLength;
        } while (cellIndex < cellCount);
        // A count of DataBlock records follows the grid. Each block names one cell and holds pairs
        // of one-based material and part code, whose stitches are added alongside whatever the
        // grid put there.
        int blockCount = (int) keyedFileReader.readUIntLE();
        if (blockCount > 0) {
            DataBlock[] dataBlockArr = new DataBlock[blockCount];
            for (int n = 0; n < blockCount; n++) {
                dataBlockArr[n] = new DataBlock(keyedFileReader);
            }
            for (int n = 0; n < blockCount; n++) {
                DataBlock dataBlock = dataBlockArr[n];
                for (Pair2 pair2 : (Pair2[]) dataBlock.parts) {
                    int partCode = pair2.second;
                    if (partCode != 255) {
                        StitchType partStyle = toPartStyle(partCode);
                        // limit and offset are the one-based column and row, so limit 1, offset 1
                        // is cell (0, 0). Every pair of a block lands on that one cell, and part
                        // code 255 is skipped as in the grid.
                        int x = dataBlock.limit - 1;
                        int y = dataBlock.offset - 1;
                        Material material = patternDocument.materials[pair2.first - 1];
                        Stitch partStitch = new PartStitch(partStyle, x, y, material);
                        patternDocument.stitches = (PartStitch[]) ArrayUtils2.append(patternDocument.stitches, partStitch);
                        patternDocument.counter.add(partStitch);
                        partStitch.material.countStitch(partStitch);
                    }
                }
            }
        }
        // Knots are Status records read with kind 0: kind is the one-based column, major the
        // one-based row and minor the one-based material. They stay in whole cells, unlike the
        // half-cell line points below.
        int knotCount = (int) keyedFileReader.readUIntLE();
        if (knotCount > 0) {
            Status[] statusArr = new Status[knotCount];
            for (int n = 0; n < knotCount; n++) {
                statusArr[n] = new Status(keyedFileReader, 0);
            }
            ArrayList arrayList = new ArrayList<>(knotCount);
            for (int n = 0; n < knotCount; n++) {
                Status status = statusArr[n];
                int x = status.kind - 1;
                int y = status.major - 1;
                Material material = patternDocument.materials[status.minor - 1];
                arrayList.add(new Ellipse(x, y, 0, material, StitchType.FrenchKnot));
            }
            // The knot list replaces doc.frenchKnots; with a count of 0 the field keeps the value
            // PatternDocument gave it.
            patternDocument.frenchKnots = (Ellipse[]) arrayList.toArray(new Ellipse[0]);
        }
        // Each line is a FormatInfo of kind 0. width and height give the start cell with depth as
        // its offset code; pitch and stride give the end cell with planes as its offset code.
        int lineCount = (int) keyedFileReader.readUIntLE();
        if (lineCount > 0) {
            FormatInfo[] formatInfoArr = new FormatInfo[lineCount];
            for (int n = 0; n < lineCount; n++) {
                formatInfoArr[n] = new FormatInfo(keyedFileReader, 0);
            }
            ArrayList arrayList2 = new ArrayList<>(lineCount);
            for (int n = 0; n < lineCount; n++) {
                FormatInfo formatInfo = formatInfoArr[n];
                // Line points are in half cells: the cell is doubled and the offset for the code
                // is added, so width 3 gives 6 plus horizontalOffset(depth). format is the
                // one-based material.
                int horizontalOffset = horizontalOffset(formatInfo.depth) + formatInfo.width * 2;
                int verticalOffset = verticalOffset(formatInfo.depth) + formatInfo.height * 2;
                int horizontalOffset2 = horizontalOffset(formatInfo.planes) + formatInfo.pitch * 2;
                int verticalOffset2 = verticalOffset(formatInfo.planes) + formatInfo.stride * 2;
                Material material = patternDocument.materials[formatInfo.format - 1];
                arrayList2.add(new LineStitch(StitchType.BackStitch, horizontalOffset, verticalOffset, horizontalOffset2, verticalOffset2, material));
            }
            // As with knots, the lines replace doc.backStitches, and a count of 0 leaves the field
            // as it was.
            patternDocument.backStitches = (LineStitch[]) arrayList2.toArray(new LineStitch[0]);
        }
        return patternDocument;
    }

    /**
     * Reads the same layout as parseBinaryV2 field for field. The only difference is that each
     * back-stitch line is read as a FormatInfo of kind 1 rather than kind 0. Header, strand
     * defaults 2 and 1, grid, part blocks and knots are handled the same way.
     */
    public PatternDocument parseBinaryV3(KeyedFileReader keyedFileReader) throws EOFException {
        keyedFileReader.readFixedString(32);
        keyedFileReader.readShortLE();
        keyedFileReader.readUIntLE();
        keyedFileReader.readUIntLE();
        keyedFileReader.readUIntLE();
        keyedFileReader.readFixedString(187);
        keyedFileReader.readUIntLE();
        keyedFileReader.readUIntLE();
        int width = keyedFileReader.readShortLE();
        int height = keyedFileReader.readShortLE();
        int fabricCount = keyedFileReader.readShortLE();
        keyedFileReader.readShortLE();
        String designer = keyedFileReader.readShortString();
        String copyright = keyedFileReader.readShortString();
        String title = keyedFileReader.readShortString();
        String notes = keyedFileReader.readShortString();
        keyedFileReader.readShortString();
        String path = file.getPath();
        PatternDocument patternDocument = new PatternDocument(path);
        patternDocument.width = width;
        patternDocument.height = height;
        patternDocument.defaults.fabricCount = fabricCount;
        patternDocument.extraSettings.title = title;
        patternDocument.extraSettings.notes = notes;
        patternDocument.extraSettings.copyright = copyright;
        patternDocument.extraSettings.designer = designer;
        patternDocument.extraSettings.comments = "";
        patternDocument.materials = readPalette(keyedFileReader, 2, 1);
        int cellCount = width * height;
        int cellIndex = 0;
        // An example of the column-major runs: with width 4 and height 3, a first run of length 5
        // and a part code other than 255 fills (0,0), (0,1), (0,2), (1,0) and (1,1). The next run
        // starts at position 5.
        do {
            int runLength = keyedFileReader.readShortLE();
            int materialIndex = keyedFileReader.readByteValue();
            int partCode = keyedFileReader.readByteValue();
            if (partCode != 255) {
                for (int n = 0; n < runLength; n++) {
                    int position = cellIndex + n;
                    int x = position / height;
                    int y = position % height;
                    StitchType partStyle = toPartStyle(partCode);
                    Material material = patternDocument.materials[materialIndex - 1];
                    Stitch partStitch = new PartStitch(partStyle, x, y, material);
                    patternDocument.stitches = (PartStitch[]) ArrayUtils2.append(patternDocument.stitches, partStitch);
                    patternDocument.counter.add(partStitch);
                    partStitch.material.countStitch(partStitch);
                }
            }
            cellIndex += runLength;
        } while (cellIndex < cellCount);
        int blockCount = (int) keyedFileReader.readUIntLE();
        if (blockCount > 0) {
            DataBlock[] dataBlockArr = new DataBlock[blockCount];
            for (int n = 0; n < blockCount; n++) {
                dataBlockArr[n] = new DataBlock(keyedFileReader);
            }
            // Every block is read before any is converted. Each block's pairs become part stitches
            // appended after the grid's, so one cell can end up with several PartStitch objects.
            for (int n = 0; n < blockCount; n++) {
                DataBlock dataBlock = dataBlockArr[n];
                for (Pair2 pair2 : (Pair2[]) dataBlock.parts) {
                    int partCode = pair2.second;
                    if (partCode != 255) {
                        StitchType partStyle = toPartStyle(partCode);
                        int x = dataBlock.limit - 1;
                        int y = dataBlock.offset - 1;
                        Material material = patternDocument.materials[pair2.first - 1];
                        Stitch partStitch = new PartStitch(partStyle, x, y, material);
                        patternDocument.stitches = (PartStitch[]) ArrayUtils2.append(patternDocument.stitches, partStitch);
                        patternDocument.counter.add(partStitch);
                        partStitch.material.countStitch(partStitch);
                    }
                }
            }
        }
        int knotCount = (int) keyedFileReader.readUIntLE();
        if (knotCount > 0) {
            Status[] statusArr = new Status[knotCount];
            for (int n = 0; n < knotCount; n++) {
                statusArr[n] = new Status(keyedFileReader, 0);
            }
            ArrayList arrayList = new ArrayList<>(knotCount);
            // A knot with kind 1, major 1 and minor 2 lands at cell (0, 0) with materials[1].
            for (int n = 0; n < knotCount; n++) {
                Status status = statusArr[n];
                int x = status.kind - 1;
                int y = status.major - 1;
                Material material = patternDocument.materials[status.minor - 1];
                arrayList.add(new Ellipse(x, y, 0, material, StitchType.FrenchKnot));
            }
            patternDocument.frenchKnots = (Ellipse[]) arrayList.toArray(new Ellipse[0]);
        }
        int lineCount = (int) keyedFileReader.readUIntLE();
        if (lineCount > 0) {
            FormatInfo[] formatInfoArr = new FormatInfo[lineCount];
            for (int n = 0; n < lineCount; n++) {
                // Kind 1 here is what sets this reader apart from parseBinaryV2; the endpoint
                // arithmetic below is the same.
                formatInfoArr[n] = new FormatInfo(keyedFileReader, 1);
            }
            ArrayList arrayList2 = new ArrayList<>(lineCount);
            for (int n = 0; n < lineCount; n++) {
                FormatInfo formatInfo = formatInfoArr[n];
                // A line from cell (1, 2) to (4, 2) gives x1 2, y1 4, x2 8 and y2 4 before the
                // offsets for depth and planes are added.
                int horizontalOffset = horizontalOffset(formatInfo.depth) + formatInfo.width * 2;
                int verticalOffset = verticalOffset(formatInfo.depth) + formatInfo.height * 2;
                int horizontalOffset2 = horizontalOffset(formatInfo.planes) + formatInfo.pitch * 2;
                int verticalOffset2 = verticalOffset(formatInfo.planes) + formatInfo.stride * 2;
                Material material = patternDocument.materials[formatInfo.format - 1];
                arrayList2.add(new LineStitch(StitchType.BackStitch, horizontalOffset, verticalOffset, horizontalOffset2, verticalOffset2, material));
            }
            patternDocument.backStitches = (LineStitch[]) arrayList2.toArray(new LineStitch[0]);
        }
        return patternDocument;
    }

    /**
     * Extends the parseBinaryV2 layout with a fabric colour after the fabric count and two more
     * dropped short strings. Two shorts then give the default full-stitch and back-stitch strand
     * counts passed to readPalette. Knots are read as KnotBlock records that may also be beads:
     * beads are appended to doc.beads, while French knots replace doc.frenchKnots. Grid, part
     * blocks and back-stitch lines (FormatInfo kind 1) follow parseBinaryV3.
     */
    public PatternDocument parseBinaryV4(KeyedFileReader keyedFileReader) throws EOFException {
        keyedFileReader.readFixedString(32);
        keyedFileReader.readShortLE();
        keyedFileReader.readUIntLE();
        keyedFileReader.readUIntLE();
        keyedFileReader.readUIntLE();
        keyedFileReader.readFixedString(187);
        keyedFileReader.readUIntLE();
        keyedFileReader.readUIntLE();
        int width = keyedFileReader.readShortLE();
        int height = keyedFileReader.readShortLE();
        int fabricCount = keyedFileReader.readShortLE();
        keyedFileReader.readShortLE();
        // RGB in the upper three bytes, made opaque
        int fabricColor = keyedFileReader.readInt() >> 8 | 0xff000000;
        String designer = keyedFileReader.readShortString();
        String copyright = keyedFileReader.readShortString();
        String title = keyedFileReader.readShortString();
        String notes = keyedFileReader.readShortString();
        // Three short strings are dropped here, two more than in the older binary layouts, before
        // the two strand defaults.
        keyedFileReader.readShortString();
        keyedFileReader.readShortString();
        keyedFileReader.readShortString();
        // These two shorts replace the fixed 2 and 1 of the older binary readers; readPalette uses
        // them only for the first three palette header strings.
        int defaultStrands = keyedFileReader.readShortLE();
        int defaultBackStrands = keyedFileReader.readShortLE();
        String path = file.getPath();
        PatternDocument patternDocument = new PatternDocument(path);
        patternDocument.width = width;
        patternDocument.height = height;
        patternDocument.defaults.fabricCount = fabricCount;
        patternDocument.extraSettings.title = title;
        patternDocument.extraSettings.notes = notes;
        patternDocument.extraSettings.copyright = copyright;
        patternDocument.extraSettings.designer = designer;
        patternDocument.defaults.fabricColor = fabricColor;
        patternDocument.extraSettings.comments = "";
        patternDocument.materials = readPalette(keyedFileReader, defaultStrands, defaultBackStrands);
        int cellCount = width * height;
        int cellIndex = 0;
        // Column-major grid as before: a run of 3 with material 4 at cellIndex 6 and height 5 puts
        // materials[3] at (1, 1), (1, 2) and (1, 3).
        do {
            int runLength = keyedFileReader.readShortLE();
            int materialIndex = keyedFileReader.readByteValue();
            int partCode = keyedFileReader.readByteValue();
            if (partCode != 255) {
                for (int n = 0; n < runLength; n++) {
                    int position = cellIndex + n;
                    int x = position / height;
                    int y = position % height;
                    StitchType partStyle = toPartStyle(partCode);
                    Material material = patternDocument.materials[materialIndex - 1];
                    Stitch partStitch = new PartStitch(partStyle, x, y, material);
                    patternDocument.stitches = (PartStitch[]) ArrayUtils2.append(patternDocument.stitches, partStitch);
                    patternDocument.counter.add(partStitch);
                    partStitch.material.countStitch(partStitch);
                }
            }
            cellIndex += runLength;
        } while (cellIndex < cellCount);
        int blockCount = (int) keyedFileReader.readUIntLE();
        if (blockCount > 0) {
            DataBlock[] dataBlockArr = new DataBlock[blockCount];
            for (int n = 0; n < blockCount; n++) {
                dataBlockArr[n] = new DataBlock(keyedFileReader);
            }
            for (int n = 0; n < blockCount; n++) {
                DataBlock dataBlock = dataBlockArr[n];
                for (Pair2 pair2 : (Pair2[]) dataBlock.parts) {
                    int partCode = pair2.second;
                    if (partCode != 255) {
                        StitchType partStyle2 = toPartStyle(partCode);
                        // A block with limit 3 and offset 2 puts each of its pairs on cell (2, 1);
                        // pair2.first 1 selects materials[0].
                        int x = dataBlock.limit - 1;
                        int y = dataBlock.offset - 1;
                        Material material = patternDocument.materials[pair2.first - 1];
                        Stitch partStitch2 = new PartStitch(partStyle2, x, y, material);
                        patternDocument.stitches = (PartStitch[]) ArrayUtils2.append(patternDocument.stitches, partStitch2);
                        patternDocument.counter.add(partStitch2);
                        partStitch2.material.countStitch(partStitch2);
                    }
                }
            }
        }
        int knotCount = (int) keyedFileReader.readUIntLE();
        if (knotCount > 0) {
            // Each KnotBlock is read inline as two shorts then two bytes: index is the one-based
            // column, header the one-based row, lengthX the one-based material and lengthY the
            // knot kind.
            KnotBlock[] blockArr = new KnotBlock[knotCount];
            for (int n = 0; n < knotCount; n++) {
                KnotBlock block = new KnotBlock();
                block.index = keyedFileReader.readShortLE();
                block.header = keyedFileReader.readShortLE();
                block.lengthX = keyedFileReader.readByteValue();
                block.lengthY = keyedFileReader.readByteValue();
                blockArr[n] = block;
            }
            ArrayList arrayList = new ArrayList<>(knotCount);
            for (int n = 0; n < knotCount; n++) {
                KnotBlock block2 = blockArr[n];
                // kind 5 marks a bead, anything else a French knot
                StitchType stitchType = block2.lengthY == 5 ? StitchType.Bead : StitchType.FrenchKnot;
                int x = block2.index - 1;
                int y = block2.header - 1;
                Material material = patternDocument.materials[block2.lengthX - 1];
                // Beads are appended to doc.beads one at a time, while French knots are collected
                // and replace doc.frenchKnots at the end. A file holding only beads therefore
                // still sets frenchKnots to an empty array.
                if (stitchType == StitchType.Bead) {
                    patternDocument.beads = (Ellipse[]) ArrayUtils2.append(patternDocument.beads, new Ellipse(x, y, 0, material, stitchType));
                } else {
                    arrayList.add(new Ellipse(x, y, 0, material, stitchType));
                }
            }
            patternDocument.frenchKnots = (Ellipse[]) arrayList.toArray(new Ellipse[0]);
        }
        // Back-stitch lines use FormatInfo kind 1 and the same half-cell endpoints as
        // parseBinaryV3.
        int lineCount = (int) keyedFileReader.readUIntLE();
        if (lineCount > 0) {
            FormatInfo[] formatInfoArr = new FormatInfo[lineCount];
            for (int n = 0; n < lineCount; n++) {
                formatInfoArr[n] = new FormatInfo(keyedFileReader, 1);
            }
            ArrayList arrayList2 = new ArrayList<>(lineCount);
            for (int n = 0; n < lineCount; n++) {
                FormatInfo formatInfo = formatInfoArr[n];
                int horizontalOffset = horizontalOffset(formatInfo.depth) + formatInfo.width * 2;
                int verticalOffset = verticalOffset(formatInfo.depth) + formatInfo.height * 2;
                int horizontalOffset2 = horizontalOffset(formatInfo.planes) + formatInfo.pitch * 2;
                int verticalOffset2 = verticalOffset(formatInfo.planes) + formatInfo.stride * 2;
                // format 1 selects the first material; format 0 would index -1 and throw.
                Material material = patternDocument.materials[formatInfo.format - 1];
                arrayList2.add(new LineStitch(StitchType.BackStitch, horizontalOffset, verticalOffset, horizontalOffset2, verticalOffset2, material));
            }
            patternDocument.backStitches = (LineStitch[]) arrayList2.toArray(new LineStitch[0]);
        }
        return patternDocument;
    }

    /**
     * Reads the same kind of file as parseVersionedFile, but the header is always a HeaderRecord
     * of kind 8. There is one fewer dropped string after the title, no settings block after the
     * optional record group, and no int list before the record blocks. The main layer is a
     * PatternFile of version 8, whose header carries one int fewer, and grouped layers come from
     * TypedHelper instead of PatternGroup.
     */
    public PatternDocument parseRevisedFile(KeyedFileReader keyedFileReader) throws EOFException {
        keyedFileReader.readUIntLE();
        // There is no version choice here; the threshold test after the header works as in
        // parseVersionedFile, skipping one extra unsigned int at 80200 or more.
        new HeaderRecord(keyedFileReader, 8);
        if (keyedFileReader.readUIntLE() >= 80200L) {
            keyedFileReader.readUIntLE();
        }
        // Height again precedes width, both little-endian ints.
        int height = keyedFileReader.readIntLE();
        int width = keyedFileReader.readIntLE();
        int fabricCount = keyedFileReader.readIntLE();
        keyedFileReader.readIntLE();
        String notes = keyedFileReader.readString();
        keyedFileReader.readString();
        keyedFileReader.readString();
        keyedFileReader.readString();
        String copyright = keyedFileReader.readString();
        String designer = keyedFileReader.readString();
        String title = keyedFileReader.readString();
        keyedFileReader.readString();
        keyedFileReader.readString();
        keyedFileReader.readInt();
        keyedFileReader.readIntLE();
        new HeaderRecord(keyedFileReader, 6);
        keyedFileReader.readShortLE();
        new HeaderRecord(keyedFileReader, 6);
        int fabricColor = keyedFileReader.readInt();
        keyedFileReader.readIntLE();
        keyedFileReader.readIntLE();
        keyedFileReader.readShortLE();
        keyedFileReader.readIntLE();
        keyedFileReader.readInt();
        keyedFileReader.readIntLE();
        keyedFileReader.readInt();
        keyedFileReader.readIntLE();
        keyedFileReader.readIntLE();
        new HeaderRecord(keyedFileReader, 6);
        new HeaderRecord(keyedFileReader, 6);
        // The optional group guarded by this flag is the last header item in this layout; with no
        // settings block, the palette starts right after it.
        if (keyedFileReader.readShortLE() != 0) {
            new HeaderRecord(keyedFileReader, 6);
            keyedFileReader.readUIntLE();
            keyedFileReader.readUIntLE();
            keyedFileReader.readUIntLE();
            keyedFileReader.readUIntLE();
            keyedFileReader.readUIntLE();
            keyedFileReader.readUIntLE();
        }
        String path = file.getPath();
        PatternDocument patternDocument = new PatternDocument(path);
        patternDocument.width = width;
        patternDocument.height = height;
        patternDocument.defaults.fabricCount = fabricCount;
        patternDocument.extraSettings.title = title;
        patternDocument.extraSettings.notes = notes;
        patternDocument.extraSettings.copyright = copyright;
        patternDocument.extraSettings.designer = designer;
        patternDocument.defaults.fabricColor = fabricColor;
        patternDocument.extraSettings.comments = "";
        // Zero strand defaults are passed, as in the other text-header readers.
        patternDocument.materials = readPalette(keyedFileReader, 0, 0);
        // No int list precedes the record blocks here; this count is the number of RecordBlock
        // records of kind 7.
        int blockCount = keyedFileReader.readIntLE();
        RecordBlock[] blocks = new RecordBlock[blockCount];
        for (int n = 0; n < blockCount; n++) {
            blocks[n] = new RecordBlock(keyedFileReader, 7);
        }
        int layerCount = keyedFileReader.readIntLE();
        LayerRecord[] layers = new LayerRecord[layerCount];
        for (int n = 0; n < layerCount; n++) {
            layers[n] = new LayerRecord(keyedFileReader, 7);
        }
        // Version 8 makes PatternFile read one header int fewer than version 9; passing the other
        // version would misalign every field after the layer header.
        addPatternStitches(patternDocument, new PatternFile(keyedFileReader, 8));
        int groupCount = keyedFileReader.readIntLE();
        for (int n = 0; n < groupCount; n++) {
            // Groups here are TypedHelper records, each holding a PatternFile array merged in
            // order into the same document.
            PatternFile[] patternFiles = (PatternFile[]) new TypedHelper(keyedFileReader).patterns;
            for (PatternFile patternFile : patternFiles) {
                addPatternStitches(patternDocument, patternFile);
            }
        }
        return patternDocument;
    }

    /**
     * Combines the two other text-header readers. It starts like parseRevisedFile, with a
     * HeaderRecord of kind 8 and nine strings, then reads the settings block of parseVersionedFile
     * before the palette. No int list comes before the record blocks. The main layer is a
     * PatternFile of version 9, and grouped layers come from PatternGroup.
     */
    public PatternDocument parseRevisedFileAlt(KeyedFileReader keyedFileReader) throws EOFException {
        keyedFileReader.readUIntLE();
        new HeaderRecord(keyedFileReader, 8);
        if (keyedFileReader.readUIntLE() >= 80200L) {
            keyedFileReader.readUIntLE();
        }
        int height = keyedFileReader.readIntLE();
        int width = keyedFileReader.readIntLE();
        int fabricCount = keyedFileReader.readIntLE();
        keyedFileReader.readIntLE();
        String notes = keyedFileReader.readString();
        keyedFileReader.readString();
        keyedFileReader.readString();
        keyedFileReader.readString();
        String copyright = keyedFileReader.readString();
        String designer = keyedFileReader.readString();
        String title = keyedFileReader.readString();
        keyedFileReader.readString();
        keyedFileReader.readString();
        keyedFileReader.readInt();
        keyedFileReader.readIntLE();
        new HeaderRecord(keyedFileReader, 6);
        keyedFileReader.readShortLE();
        new HeaderRecord(keyedFileReader, 6);
        int fabricColor = keyedFileReader.readInt();
        keyedFileReader.readIntLE();
        keyedFileReader.readIntLE();
        keyedFileReader.readShortLE();
        keyedFileReader.readIntLE();
        keyedFileReader.readInt();
        keyedFileReader.readIntLE();
        keyedFileReader.readInt();
        keyedFileReader.readIntLE();
        keyedFileReader.readIntLE();
        new HeaderRecord(keyedFileReader, 6);
        new HeaderRecord(keyedFileReader, 6);
        if (keyedFileReader.readShortLE() != 0) {
            new HeaderRecord(keyedFileReader, 6);
            keyedFileReader.readUIntLE();
            keyedFileReader.readUIntLE();
            keyedFileReader.readUIntLE();
            keyedFileReader.readUIntLE();
            keyedFileReader.readUIntLE();
            keyedFileReader.readUIntLE();
        }
        // Unlike parseRevisedFile, this layout has the settings block after the optional group: a
        // HeaderRecord of kind 6 and a fixed run of ints, shorts and two strings, all read and
        // dropped before the palette.
        new HeaderRecord(keyedFileReader, 6);
        keyedFileReader.readIntLE();
        keyedFileReader.readIntLE();
        keyedFileReader.readIntLE();
        keyedFileReader.readIntLE();
        keyedFileReader.readIntLE();
        keyedFileReader.readIntLE();
        keyedFileReader.readShortLE();
        keyedFileReader.readShortLE();
        keyedFileReader.readString();
        keyedFileReader.readShortLE();
        keyedFileReader.readString();
        keyedFileReader.readShortLE();
        keyedFileReader.readShortLE();
        keyedFileReader.readIntLE();
        keyedFileReader.readShortLE();
        keyedFileReader.readShortLE();
        keyedFileReader.readShortLE();
        keyedFileReader.readShortLE();
        keyedFileReader.readShortLE();
        keyedFileReader.readIntLE();
        keyedFileReader.readShortLE();
        keyedFileReader.readShortLE();
        keyedFileReader.readIntLE();
        keyedFileReader.readIntLE();
        keyedFileReader.readIntLE();
        keyedFileReader.readIntLE();
        keyedFileReader.readIntLE();
        keyedFileReader.readIntLE();
        keyedFileReader.readIntLE();
        keyedFileReader.readShortLE();
        keyedFileReader.readShortLE();
        keyedFileReader.readShortLE();
        keyedFileReader.readShortLE();
        keyedFileReader.readShortLE();
        keyedFileReader.readShortLE();
        keyedFileReader.readShortLE();
        keyedFileReader.readShortLE();
        String path = file.getPath();
        PatternDocument patternDocument = new PatternDocument(path);
        patternDocument.width = width;
        patternDocument.height = height;
        patternDocument.defaults.fabricCount = fabricCount;
        patternDocument.extraSettings.title = title;
        patternDocument.extraSettings.notes = notes;
        patternDocument.extraSettings.copyright = copyright;
        patternDocument.extraSettings.designer = designer;
        patternDocument.defaults.fabricColor = fabricColor;
        patternDocument.extraSettings.comments = "";
        // The palette follows the settings block directly with zero strand defaults, and the
        // record blocks come right after it.
        patternDocument.materials = readPalette(keyedFileReader, 0, 0);
        int blockCount = keyedFileReader.readIntLE();
        RecordBlock[] blocks = new RecordBlock[blockCount];
        for (int n = 0; n < blockCount; n++) {
            blocks[n] = new RecordBlock(keyedFileReader, 7);
        }
        int layerCount = keyedFileReader.readIntLE();
        LayerRecord[] layers = new LayerRecord[layerCount];
        for (int n = 0; n < layerCount; n++) {
            layers[n] = new LayerRecord(keyedFileReader, 7);
        }
        // Version 9 here matches parseVersionedFile, and groups are read as PatternGroup records,
        // each adding its layers to the document.
        addPatternStitches(patternDocument, new PatternFile(keyedFileReader, 9));
        int groupCount = keyedFileReader.readIntLE();
        for (int n = 0; n < groupCount; n++) {
            PatternFile[] patternFiles = (PatternFile[]) new PatternGroup(keyedFileReader).patterns;
            for (PatternFile patternFile : patternFiles) {
                addPatternStitches(patternDocument, patternFile);
            }
        }
        return patternDocument;
    }
