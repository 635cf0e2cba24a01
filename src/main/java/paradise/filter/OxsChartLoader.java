/*
 * Loads an XML cross-stitch chart into a PatternDocument. The whole file is read into memory and
 * parsed with VTD-XML, then walked one root-level section at a time: properties, palette, full
 * stitches, part stitches, backstitches, and ornament objects, with the cursor sent back to the
 * root between sections. Palette items become Material objects appended in file order, and each
 * stitch that is kept finds its material by the file's palindex minus one. Every kept stitch goes
 * into one of the document's arrays and is also passed to the chart's StitchCounter and to its
 * material's countStitch. The instance's value field is both the coordinate offset used while
 * loading and the result of getType, getOrder and getStitchCode, so a load can change what those
 * return afterwards.
 */
package paradise.filter;

import android.content.Context;

import com.garrorel.crossstitch.data.floss.Material;
import com.garrorel.crossstitch.data.stat.StitchCounter;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import paradise.colors.ColorUtils;
import com.ximpleware.NavException;
import com.ximpleware.ParseException;
import com.ximpleware.VTDGen;
import com.ximpleware.VTDNav;
import paradise.color2.BlendColor;
import paradise.color2.Floss;
import paradise.color2.PaletteRegistry;
import paradise.color2.PdfGlyph;
import paradise.chart.ChartInfo;
import paradise.nodes.NodeAttributes;
import paradise.pattern.PatternDocument;
import paradise.pattern2.KeyedFileReader;
import paradise.stitch2.Ellipse;
import paradise.stitch2.LineStitch;
import paradise.stitch2.PartStitch;
import paradise.stitch2.Stitch;
import paradise.stitch2.StitchType;
import paradise.util.StorageHelper;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.text.CharsKt;
import kotlin.text.StringsKt;

/**
 * The only state an instance holds is type and value. loadChart reads value as its coordinate
 * offset and may overwrite it, so an instance reused for several files keeps the offset left by an
 * earlier load.
 */
public final class OxsChartLoader {

    // Selects which role this instance plays in applyTo and getType.
    public final int type;

    /**
     * Shared by every method that returns something other than a constant: getOrder and getType
     * return it, getStitchCode maps it to a code, and loadChart adds it (or twice it) to every
     * coordinate it reads. It stays 0 unless a constructor or loadChart sets it.
     */
    public int value;

    /**
     * Parses a hex colour with no prefix and forces the top byte to all ones. For example "00FF00"
     * parses to 0x0000FF00, and the OR gives 0xFF00FF00. Input that Integer.parseInt rejects, such
     * as an empty string or an eight-digit value above 7FFFFFFF like "FF000000", throws
     * NumberFormatException.
     */
    public static int parseColor(String str) {
        // The checkRadix call only validates the radix of 16 and has no effect on the result.
        CharsKt.checkRadix(16);
        return Integer.parseInt(str, 16) | -16777216;
    }

    /**
     * Sets only type, so value keeps its default of 0 and loadChart adds no coordinate offset
     * unless the file triggers one.
     */
    public OxsChartLoader(int i) {
        this.type = i;
    }

    /**
     * The first argument goes to value and the second to type, the reverse of the field order, so
     * callers must pass value first.
     */
    public OxsChartLoader(int i, int i7) {
        this.type = i7;
        this.value = i;
    }

    /**
     * Ignores every argument and always returns 0.
     */
    public int getCount(Context context, String str, boolean z6) {
        return 0;
    }

    /**
     * Ignores both arguments and returns value, including any offset that loadChart wrote into it.
     */
    public int getOrder(Context context, String str) {
        return this.value;
    }



    /**
     * Copies only value from the source; type is always 13, whatever the source's type was.
     */
    public OxsChartLoader(OxsChartLoader oxsChartLoader) {
        this.type = 13;
        this.value = oxsChartLoader.value;
    }


    /**
     * Every case, including default, returns value, so the result never depends on type.
     */
    public int getType() {
        switch (this.type) {
            case 2:
                return this.value;
            case 3:
                return this.value;
            case 4:
                return this.value;
            case 5:


                return this.value;
            default:
                return this.value;
        }

    }
    /**
     * Reads fifteen consecutive unsigned little-endian shorts and keeps only the fourteenth as
     * value. The discarded reads are still needed, because their count decides which read supplies
     * value. Adding or removing a read shifts value onto a different field.
     */
    public OxsChartLoader(KeyedFileReader keyedFileReader) {
        this.type = 1;
        keyedFileReader.readUnsignedShortLE();
        keyedFileReader.readUnsignedShortLE();
        keyedFileReader.readUnsignedShortLE();
        keyedFileReader.readUnsignedShortLE();
        keyedFileReader.readUnsignedShortLE();
        keyedFileReader.readUnsignedShortLE();
        keyedFileReader.readUnsignedShortLE();
        keyedFileReader.readUnsignedShortLE();
        keyedFileReader.readUnsignedShortLE();
        keyedFileReader.readUnsignedShortLE();
        keyedFileReader.readUnsignedShortLE();
        keyedFileReader.readUnsignedShortLE();
        keyedFileReader.readUnsignedShortLE();
        // The fourteenth read, after thirteen discarded ones. One more read follows and is
        // dropped.
        this.value = keyedFileReader.readUnsignedShortLE();
        keyedFileReader.readUnsignedShortLE();
    }


    /**
     * Parses a file.
     * @param filePath The path of the file to parse.
     */
    public PatternDocument loadChart(String filePath) throws NavException
    {
        // The stream is closed on every path: in each catch block, or just after the parse
        // succeeds. It is not left open after the method returns.
        FileInputStream fs = null;
        VTDGen parser = new VTDGen();
        try {
            File dataFile = new File(filePath);
            fs = new FileInputStream(dataFile);

            // The buffer is sized from the file length, cast to int, and filled until that many
            // bytes have arrived or the stream ends. If the stream ends early, the rest of the
            // buffer stays zero.
            int size = (int) dataFile.length();
            byte[] data = new byte[size];
            int bytesRead = 0;
            // Reads in chunks of at most 1,048,576 bytes. A smaller file is read in a single chunk
            // of its own size, and an empty file skips the loop entirely.
            int chunkSizeToRead = 1048576;
            if (size < 1048576) {
                chunkSizeToRead = size;
            }

            while (true) {
                if (bytesRead >= size) {
                    break;
                }
                // read may return fewer bytes than asked for, so the offset advances by what
                // actually came back. A negative result means end of stream and ends the loop.
                int readResult = fs.read(data, bytesRead, chunkSizeToRead);
                if (readResult < 0) {
                    break;
                }
                bytesRead += readResult;
                // Shrinks the last chunk so the read never asks for more than the space left. With
                // a 2,500,000-byte file the requests are 1,048,576, then 1,048,576, then 402,848.
                int remaining = size - bytesRead;
                if (remaining < chunkSizeToRead) {
                    chunkSizeToRead = remaining;
                }
            }
            parser.setDoc(data);
            // Parses with namespace awareness turned off, so the element and attribute names below
            // match by their plain local text.
            parser.parse(false);
        } catch (IOException ioe) {
            // Read and XML parse failures are logged to standard output and turned into a null
            // result. Callers must check for null before using the chart.
            System.out.println("IOException: " + ioe);
            if (fs != null) {
                try {
                    fs.close();
                } catch (Exception ignored) { }
            }
            return null;
        } catch (ParseException pe) {
            System.out.println("ParserException: " + pe);
            if (fs != null) {
                try {
                    fs.close();
                } catch (Exception ignored) { }
            }
            return null;
        } catch (Throwable throwable) {
            if (fs != null) {
                try {
                    fs.close();
                } catch (Exception ignored) { }
            }
            throw throwable;
        }

        try {
            fs.close();
        } catch (Exception ignored) { }

        // Built before the root check. A document whose root element is not "chart" comes back as
        // this empty, unlocked chart rather than null.
        PatternDocument chart = new PatternDocument(filePath);
        chart.locked = false;

        VTDNav rootNode = parser.getNav();
        if (rootNode.matchElement("chart"))
        {
            // Properties are optional. When they are absent, width, height, titles and fabric
            // count keep whatever defaults PatternDocument gives them.
            if (rootNode.toElement(2, "properties"))
            {
                // The version must parse as a double. A non-numeric value throws
                // NumberFormatException out of loadChart, because this code runs outside the try
                // block.
                String oxsVersion = rootNode.toString(rootNode.getAttrVal("oxsversion"));
                StorageHelper.logInfo("OXSFormat", "oxsversion", Double.parseDouble(oxsVersion));
                String software = rootNode.toString(rootNode.getAttrVal("software"));
                if ("Patternly".equals(software)) {
                    // This value is added to every x and y read below (twice it on the doubled
                    // grids), so a file from this software has all its coordinates shifted by one
                    // cell. For example, x="5" is placed at 4. Otherwise the offset is whatever
                    // value the instance was built with.
                    this.value = -1;
                }
                StorageHelper.logInfo("OXSFormat", "software", software);
                String stringChartWidth = rootNode.toString(rootNode.getAttrVal("chartwidth"));
                // Width, height and stitchesperinch use Integer.parseInt directly, so a
                // non-integer value throws NumberFormatException and aborts the load.
                chart.width = Integer.parseInt(stringChartWidth);
                String stringChartHeight = rootNode.toString(rootNode.getAttrVal("chartheight"));
                chart.height = Integer.parseInt(stringChartHeight);

                chart.extraSettings.title = NodeAttributes.getString(rootNode, "charttitle", "");
                chart.extraSettings.designer = NodeAttributes.getString(rootNode, "author", "");
                chart.extraSettings.copyright = NodeAttributes.getString(rootNode, "copyright", "");
                chart.extraSettings.comments = NodeAttributes.getString(rootNode, "instructions", "");

                ChartInfo info = chart.defaults;
                String stitchesPerInch = rootNode.toString(rootNode.getAttrVal("stitchesperinch"));
                info.fabricCount = Integer.parseInt(stitchesPerInch);
                NodeAttributes.getString(rootNode, "stitchesperinch_y", "");
                NodeAttributes.getString(rootNode, "palettecount", "");
            }
            // Going back to the root before each section means every section is searched for as a
            // direct child of the root. The order of sections in the file does not matter.
            rootNode.toElement(0);
            // Palette
            rootNode.toElement(2, "palette");
            // Each palette_item sibling produces either the fabric settings or one Material. The
            // loop moves to the next sibling until none is left.
            if (rootNode.toElement(2, "palette_item"))
            {
                // Counts only the entries that are not cloth. It becomes both the id and the array
                // position of each Material, which is what the palindex minus one lookups later
                // rely on.
                int palIndex = 0;
                do {
                    StringsKt.toIntOrNull(NodeAttributes.getString(rootNode, "index", ""));
                    String colorNumber = NodeAttributes.getString(rootNode, "number", "");
                    String colorName = NodeAttributes.getString(rootNode, "name", "");
                    String stringColor = NodeAttributes.getString(rootNode, "color", "");
                    int color = parseColor(stringColor);
                    NodeAttributes.getString(rootNode, "printcolor", "");
                    NodeAttributes.getString(rootNode, "blendcolor", "");
                    String comments = NodeAttributes.getString(rootNode, "comments", "");
                    Integer strandsInt = StringsKt.toIntOrNull(NodeAttributes.getString(rootNode, "strands", ""));
                    // Missing or non-numeric values fall back to defaults: strands 2, symbol 32,
                    // backstitch strands 1.
                    int strand = strandsInt != null ? strandsInt :  2;
                    Integer symbolCode = StringsKt.toIntOrNull(NodeAttributes.getString(rootNode, "symbol", ""));
                    int symbol = symbolCode != null ? symbolCode :  32;
                    Integer backStrandsInt = StringsKt.toIntOrNull(NodeAttributes.getString(rootNode, "bsstrands", ""));
                    int backStrand = backStrandsInt != null ? backStrandsInt :  1;
                    parseColor(NodeAttributes.getString(rootNode, "bscolor", "000000"));
                    String fontName = NodeAttributes.getString(rootNode, "fontname", "");
                    NodeAttributes.getString(rootNode, "metallic", "");
                    NodeAttributes.getString(rootNode, "fluorescent", "");
                    NodeAttributes.getString(rootNode, "locked", "");
                    String symbolColorStr = NodeAttributes.getString(rootNode, "symbolcolor", "");

                    // The cloth entry is compared without regard to case. It sets the fabric
                    // colour and note and takes no material slot, so the count is not advanced.
                    if (colorNumber.equalsIgnoreCase("cloth")) {
                        ChartInfo info = chart.defaults;
                        info.fabricColor = color;
                        info.note = comments;
                    } else {
                        Material mat = new Material(0, 0, 4194303);

                        // The next count is kept here and stored only after the material has been
                        // appended.
                        int palIx = palIndex + 1;
                        mat.id = palIndex;
                        mat.index = palIndex;
                        if (!StringsKt.isBlank(fontName))
                            mat.fontName = fontName;

                        mat.symbols = new PdfGlyph(symbol);
                        // Codes at or below 32 are raised by 32. A missing symbol defaults to 32
                        // and becomes 64; a symbol of 10 becomes 42; 33 stays 33.
                        if (mat.symbols.symbolCode <= 32) {
                            mat.symbols.symbolCode += 32;
                        }

                        // A symbol colour is set only when the attribute is non-blank. Otherwise
                        // the glyph keeps the colour PdfGlyph gives it.
                        if (!StringsKt.isBlank(symbolColorStr)) {
                            int symbolColor = parseColor(symbolColorStr);
                            mat.symbols.argbColor = symbolColor;
                        }

                        mat.strands.fullStitch = strand;
                        mat.strands.backStitch = backStrand;

                        // A number with a space is split into a brand and a code. The brand comes
                        // from the first space-separated token, and the code is everything after
                        // the first space, trimmed. For example "X 310" gives brand code
                        // findPaletteCode("X") and code "310". Without a space, the brand is 0 and
                        // the whole trimmed string is the code.
                        if (StringsKt.contains(colorNumber, " ", false)) {
                            mat.brandCode = PaletteRegistry.findPaletteCode(CollectionsKt.first(StringsKt.split(colorNumber, new String[]{" "}, false, 0)));
                            mat.colorCode = StringsKt.trim(StringsKt.substringAfter(colorNumber, " ", colorNumber)).toString();
                        }
                        else {
                            mat.brandCode = 0;
                            mat.colorCode = StringsKt.trim((CharSequence) colorNumber).toString();
                        }
                        // Each blend child adds one BlendColor to the material. Its number is
                        // split into brand and code in the same way as the palette number, and
                        // strands default to 1.
                        if (rootNode.toElement(2, "blend")) {
                            do {
                                String blendnumber = NodeAttributes.getString(rootNode, "number", "");
                                String blendname = NodeAttributes.getString(rootNode, "name", "");
                                String blendcolorStr = NodeAttributes.getString(rootNode, "color", "");
                                int blendcolor = parseColor(blendcolorStr);
                                Integer blendstrandsInt = StringsKt.toIntOrNull(NodeAttributes.getString(rootNode, "strands", ""));
                                int blendstrands = blendstrandsInt != null ? blendstrandsInt :  1;

                                String blendnumberPart;
                                int _blendBrand; String _blendNumber;
                                {
                                    _blendNumber = StringsKt.trim((CharSequence) blendnumber).toString();

                                    if (StringsKt.indexOf(blendnumber, " ", 0, false) != -1) {
                                        _blendBrand = PaletteRegistry.findPaletteCode(CollectionsKt.first(StringsKt.split(blendnumber, new String[]{" "}, false, 0)));
                                        _blendNumber = StringsKt.trim(StringsKt.substringAfter(blendnumber, " ", blendnumber)).toString();
                                    } else {
                                        _blendBrand = 0;
                                    }
                                }
                                blendnumberPart = _blendNumber;
                                // The number keeps its full trimmed form unless it contains a
                                // space. In that case the brand token is split off, as for the
                                // palette number.
                                Floss f = new Floss(_blendBrand, null, blendnumberPart, blendname, blendcolor, false, 2018);

                                // Every blend child resets the brand code and name. The name set
                                // here is later replaced by the palette item's own name at the end
                                // of the entry.
                                mat.brandCode = 252;
                                mat.colorName = "Blend";
                                // plus returns a new, longer array, so the field must be
                                // reassigned to keep the added blend.
                                mat.blends = (BlendColor[]) ArraysKt.plus(mat.blends, new BlendColor(f, blendstrands));

                            } while (rootNode.toElement(4));
                            // Steps back up from the last blend child to its palette_item, so the
                            // outer loop's next-sibling move continues among the palette items.
                            // Without this step, the walk would continue among blend elements.
                            rootNode.toElement(1);
                        }
                        // A code such as "310+5200" is treated as a two-colour blend only when the
                        // file gave no blend children.
                        if (!mat.hasBlends() && StringsKt.contains(mat.colorCode, "+", false)) {
                            Iterable<String> parts = StringsKt.split(mat.colorCode, new String[]{"+"}, false, 0);
                            List<String> trimmedParts = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(parts, 10));
                            for (String it : parts) {
                                trimmedParts.add(StringsKt.trim((CharSequence) it).toString());
                            }
                            List<String> list = trimmedParts;
                            // The blend is applied only when there are exactly two parts and both
                            // are found under the material's brand code. Otherwise the material
                            // stays a single colour.
                            if (list.size() == 2) {
                                Floss left = PaletteRegistry.findColor(mat.brandCode, list.get(0));
                                Floss right = PaletteRegistry.findColor(mat.brandCode, list.get(1));
                                if (left != null && right != null) {
                                    mat.applyBlend(left, right);
                                }
                            }
                        }

                        // Colour and name are assigned last, after all blend handling, so they
                        // always come from the palette item itself.
                        mat.color = color;
                        mat.colorName = colorName;
                        // The new material's position in this array equals its id, because
                        // materials are appended in the same order the count increases.
                        chart.materials = (Material[]) ArraysKt.plus(chart.materials, mat);
                        palIndex = palIx;
                    }
                } while (rootNode.toElement(4));
            }
            rootNode.toElement(0);
            // Full stitches
            rootNode.toElement(2, "fullstitches");
            StitchCounter counter = chart.counter;
            // Full stitches are collected first, then appended in one step and counted. Elements
            // missing x or y are skipped.
            if (rootNode.toElement(2, "stitch")) {
                List<PartStitch> newStitches = new ArrayList<>();
                do {
                    if (rootNode.hasAttr("x") && rootNode.hasAttr("y"))
                    {
                        // The offset is added as-is on this single-cell grid. With value -1, x="5"
                        // is stored as 4.
                        int x = Integer.parseInt(NodeAttributes.getString(rootNode, "x", "")) + value;
                        int y = Integer.parseInt(NodeAttributes.getString(rootNode, "y", "")) + value;

                        // palindex must be numeric or parseInt throws. The material lookup uses
                        // palindex minus one, so palindex 1 selects the first material appended,
                        // index 0.
                        int palIndex = Integer.parseInt(NodeAttributes.getString(rootNode, "palindex", ""));
                        Material material = ColorUtils.getMaterial(chart, palIndex - 1);

                        newStitches.add(new PartStitch(StitchType.Full, x, y, material));
                    }
                } while (rootNode.toElement(4));
                PartStitch[] paraStitches = newStitches.toArray(new PartStitch[0]);
                chart.stitches = (PartStitch[]) ArraysKt.plus(chart.stitches, paraStitches);

                // Counting happens after the array is updated. Each stitch is counted once in the
                // chart's counter and once in its own material.
                for (Stitch s : paraStitches) {
                    counter.add(s);
                    s.material.countStitch(s);
                }
            }

            rootNode.toElement(0);

            // Part stitches
            rootNode.toElement(2, "partstitches");
            // Each partstitch may yield up to two stitches. Direction selects the stitch types,
            // and palindex1 and palindex2 select the colours of the two halves.
            if (rootNode.toElement(2, "partstitch")) {
                List<Stitch> newStitches = new ArrayList<>();

                do {
                    if (rootNode.hasAttr("x") && rootNode.hasAttr("y"))
                    {
                        int x = Integer.parseInt(NodeAttributes.getString(rootNode, "x", "")) + value;
                        int y = Integer.parseInt(NodeAttributes.getString(rootNode, "y", "")) + value;
                        int palIndex1 = Integer.parseInt(NodeAttributes.getString(rootNode, "palindex1", ""));
                        int palIndex2 = Integer.parseInt(NodeAttributes.getString(rootNode, "palindex2", ""));
                        // Only directions 1 to 4 produce stitches. Any other value is read but
                        // adds nothing.
                        int direction = Integer.parseInt(NodeAttributes.getString(rootNode, "direction", ""));

                        NodeAttributes.getString(rootNode, "direction", "");
                        switch (direction) {

                            // Direction 1: palindex1 gives a DiagonalBL and palindex2 a DiagonalTR
                            // on the same cell. A palindex of 0 skips that half. Both are appended
                            // at once, not collected in the list.
                            case 1:
                                if (palIndex1 != 0) {
                                    int palIx = palIndex1 - 1;
                                    Material material = ColorUtils.getMaterial(chart, palIx);
                                    Stitch paraStitch = new PartStitch(StitchType.DiagonalBL, x, y, material);
                                    chart.stitches = (PartStitch[]) ArraysKt.plus(chart.stitches, paraStitch);
                                    counter.add(paraStitch);
                                    paraStitch.material.countStitch(paraStitch);
                                }
                                if (palIndex2 != 0) {
                                    int palIx = palIndex2 - 1;
                                    Material material = ColorUtils.getMaterial(chart, palIx);
                                    Stitch paraStitch = new PartStitch(StitchType.DiagonalTR, x, y, material);
                                    chart.stitches = (PartStitch[]) ArraysKt.plus(chart.stitches, paraStitch);
                                    counter.add(paraStitch);
                                    paraStitch.material.countStitch(paraStitch);
                                }

                                break;
                            // Direction 2 works like direction 1, with palindex1 giving a
                            // DiagonalTL and palindex2 a DiagonalBR.
                            case 2:
                                if (palIndex1 != 0) {
                                    int palIx = palIndex1 - 1;
                                    Material material = ColorUtils.getMaterial(chart, palIx);
                                    Stitch paraStitch = new PartStitch(StitchType.DiagonalTL, x, y, material);
                                    chart.stitches = (PartStitch[]) ArraysKt.plus(chart.stitches, paraStitch);
                                    counter.add(paraStitch);
                                    paraStitch.material.countStitch(paraStitch);
                                }
                                if (palIndex2 != 0) {
                                    int palIx = palIndex2 - 1;
                                    Material material = ColorUtils.getMaterial(chart, palIx);
                                    Stitch paraStitch = new PartStitch(StitchType.DiagonalBR, x, y, material);
                                    chart.stitches = (PartStitch[]) ArraysKt.plus(chart.stitches, paraStitch);
                                    counter.add(paraStitch);
                                    paraStitch.material.countStitch(paraStitch);
                                }

                                break;
                            // Directions 3 and 4 use only palindex1, with no zero check, and put
                            // HalfBottom or HalfTop into the list appended after the loop.
                            case 3:
                                int palIx = palIndex1 - 1;
                                Material material = ColorUtils.getMaterial(chart, palIx);
                                Stitch paraStitch = new PartStitch(StitchType.HalfBottom, x, y, material);

                                newStitches.add(paraStitch);

                                break;
                            case 4:
                                int palIx2 = palIndex1 - 1;
                                Material material2 = ColorUtils.getMaterial(chart, palIx2);
                                Stitch paraStitch2 = new PartStitch(StitchType.HalfTop, x, y, material2);

                                newStitches.add(paraStitch2);

                                break;
                        }
                    }
                } while (rootNode.toElement(4));
                // These halves are appended after the loop. In the array they follow every
                // diagonal from this section, whatever their order in the file.
                PartStitch[] paraStitches = newStitches.toArray(new PartStitch[0]);

                // Append all the new stitches
                chart.stitches = (PartStitch[]) ArraysKt.plus(chart.stitches, paraStitches);

                for (Stitch s : paraStitches) {
                    counter.add(s);
                    s.material.countStitch(s);
                }
            }
            rootNode.toElement(0);
            // Backstitch
            rootNode.toElement(2, "backstitches");
            // Backstitches go into their own array as LineStitch objects and are counted only
            // after the whole section is read.
            if (rootNode.toElement(2, "backstitch"))
            {
                List<LineStitch> newStitches = new ArrayList<>();
                do {
                    // Only x1 and y1 are checked before reading. x2, y2 and palindex are read on
                    // the assumption that they exist.
                    if (rootNode.hasAttr("x1") && rootNode.hasAttr("y1"))
                    {
                        // Backstitch ends lie on a grid twice as fine as the cells, so the offset
                        // is doubled. With value -1, x1="10" becomes 8.
                        int x1 = NodeAttributes.getInt(rootNode, "x1") + value * 2;
                        int y1 = NodeAttributes.getInt(rootNode, "y1") + value * 2;
                        int x2 = NodeAttributes.getInt(rootNode, "x2") + value * 2;
                        int y2 = NodeAttributes.getInt(rootNode, "y2") + value * 2;
                        int palIndex = Integer.parseInt(NodeAttributes.getString(rootNode, "palindex", ""));
                        String objectType = NodeAttributes.getString(rootNode, "objecttype", "");

                        NodeAttributes.getString(rootNode, "sequence", "");
                        StitchType stitchType = StitchType.BackStitch;

                        // Only objecttype "backstitch" is kept. These go into backStitches, not
                        // stitches.
                        if (objectType.equals("backstitch")) {
                            Material material = ColorUtils.getMaterial(chart, palIndex - 1);

                            newStitches.add(new LineStitch(stitchType, x1, y1, x2, y2, material));
                        }
                    }
                } while (rootNode.toElement(4));
                // One array copy appends the whole batch, unlike the ornament section below, which
                // copies the stitches array once per stitch it adds.
                LineStitch[] newBackStitches = newStitches.toArray(new LineStitch[0]);

                // Append all the new stitches
                chart.backStitches = (LineStitch[]) ArraysKt.plus(chart.backStitches, newBackStitches);

                // Each backstitch is counted in the chart counter and in its material, like the
                // other stitch kinds.
                for (Stitch s : newBackStitches) {
                    counter.add(s);
                    s.material.countStitch(s);
                }
            }


            rootNode.toElement(0);

            // Ornament objects use doubled coordinates. Each object type is tested separately, and
            // since the type strings differ, an object matches at most one branch.
            rootNode.toElement(2, "ornaments_inc_knots_and_beads");
            if (rootNode.toElement(2, "object"))
            {
                do {
                    if (rootNode.hasAttr("x1") && rootNode.hasAttr("y1"))
                    {
                        // Only x1 and y1 are used here, after the same doubled offset as the
                        // backstitches.
                        int x1 = NodeAttributes.getInt(rootNode, "x1") + value * 2;
                        int y1 = NodeAttributes.getInt(rootNode, "y1") + value * 2;
                        int palIndex = Integer.parseInt(NodeAttributes.getString(rootNode, "palindex", ""));
                        String objectType = NodeAttributes.getString(rootNode, "objecttype", "");
                        // Direction is read as a string because only the tent branch uses it,
                        // comparing it to "1" and "2".
                        String direction = NodeAttributes.getString(rootNode, "direction", "");

                        // The parity of the doubled coordinates picks the quarter of the cell:
                        // even x with even y gives TL, odd x with even y TR, even x with odd y BL,
                        // and odd both BR. Both values are then halved to cell coordinates. For
                        // example x1=7, y1=4 gives a PetiteTR at cell (3, 2).
                        if (objectType.equals("quarter")) {
                            // In Java, % returns -1 for negative odd numbers, so the != 0 tests
                            // still treat them as odd. / rounds toward zero, so -1 halves to 0.
                            if (x1 % 2 == 0 && y1 % 2 == 0) {
                                x1 /= 2;
                                y1 /= 2;
                                Material material = ColorUtils.getMaterial(chart, palIndex - 1);
                                Stitch paraStitch = new PartStitch(StitchType.PetiteTL, x1, y1, material);
                                chart.stitches = (PartStitch[]) ArraysKt.plus(chart.stitches, paraStitch);
                                counter.add(paraStitch);
                                paraStitch.material.countStitch(paraStitch);
                            }
                            else if (x1 % 2 != 0 && y1 % 2 == 0) {
                                x1 /= 2;
                                y1 /= 2;
                                Material material = ColorUtils.getMaterial(chart, palIndex - 1);
                                Stitch paraStitch = new PartStitch(StitchType.PetiteTR, x1, y1, material);
                                chart.stitches = (PartStitch[]) ArraysKt.plus(chart.stitches, paraStitch);
                                counter.add(paraStitch);
                                paraStitch.material.countStitch(paraStitch);
                            }
                            else if (x1 % 2 == 0 && y1 % 2 != 0) {
                                x1 /= 2;
                                y1 /= 2;
                                Material material = ColorUtils.getMaterial(chart, palIndex - 1);
                                Stitch paraStitch = new PartStitch(StitchType.PetiteBL, x1, y1, material);
                                chart.stitches = (PartStitch[]) ArraysKt.plus(chart.stitches, paraStitch);
                                counter.add(paraStitch);
                                paraStitch.material.countStitch(paraStitch);
                            }
                            else if (x1 % 2 != 0 && y1 % 2 != 0) {
                                x1 /= 2;
                                y1 /= 2;
                                Material material = ColorUtils.getMaterial(chart, palIndex - 1);
                                Stitch paraStitch = new PartStitch(StitchType.PetiteBR, x1, y1, material);
                                chart.stitches = (PartStitch[]) ArraysKt.plus(chart.stitches, paraStitch);
                                counter.add(paraStitch);
                                paraStitch.material.countStitch(paraStitch);
                            }
                        }

                        // The same parity-to-quarter mapping as quarter objects, producing the
                        // SplitHorizontal types.
                        if (objectType.equals("horizontalhalf")) {
                            if (x1 % 2 == 0 && y1 % 2 == 0) {
                                x1 /= 2;
                                y1 /= 2;
                                Material material = ColorUtils.getMaterial(chart, palIndex - 1);
                                Stitch paraStitch = new PartStitch(StitchType.SplitHorizontalTL, x1, y1, material);
                                chart.stitches = (PartStitch[]) ArraysKt.plus(chart.stitches, paraStitch);
                                counter.add(paraStitch);
                                paraStitch.material.countStitch(paraStitch);
                            }
                            else if (x1 % 2 != 0 && y1 % 2 == 0) {
                                x1 /= 2;
                                y1 /= 2;
                                Material material = ColorUtils.getMaterial(chart, palIndex - 1);
                                Stitch paraStitch = new PartStitch(StitchType.SplitHorizontalTR, x1, y1, material);
                                chart.stitches = (PartStitch[]) ArraysKt.plus(chart.stitches, paraStitch);
                                counter.add(paraStitch);
                                paraStitch.material.countStitch(paraStitch);
                            }
                            else if (x1 % 2 == 0 && y1 % 2 != 0) {
                                x1 /= 2;
                                y1 /= 2;
                                Material material = ColorUtils.getMaterial(chart, palIndex - 1);
                                Stitch paraStitch = new PartStitch(StitchType.SplitHorizontalBL, x1, y1, material);
                                chart.stitches = (PartStitch[]) ArraysKt.plus(chart.stitches, paraStitch);
                                counter.add(paraStitch);
                                paraStitch.material.countStitch(paraStitch);
                            }
                            else if (x1 % 2 != 0 && y1 % 2 != 0) {
                                x1 /= 2;
                                y1 /= 2;
                                Material material = ColorUtils.getMaterial(chart, palIndex - 1);
                                Stitch paraStitch = new PartStitch(StitchType.SplitHorizontalBR, x1, y1, material);
                                chart.stitches = (PartStitch[]) ArraysKt.plus(chart.stitches, paraStitch);
                                counter.add(paraStitch);
                                paraStitch.material.countStitch(paraStitch);
                            }
                        }

                        // The same parity mapping again, here producing the SplitVertical types.
                        if (objectType.equals("verticalhalf")) {
                            if (x1 % 2 == 0 && y1 % 2 == 0) {
                                x1 /= 2;
                                y1 /= 2;

                                Material material = ColorUtils.getMaterial(chart, palIndex - 1);
                                Stitch paraStitch = new PartStitch(StitchType.SplitVerticalTL, x1, y1, material);
                                chart.stitches = (PartStitch[]) ArraysKt.plus(chart.stitches, paraStitch);
                                counter.add(paraStitch);
                                paraStitch.material.countStitch(paraStitch);
                            }
                            else if (x1 % 2 != 0 && y1 % 2 == 0) {
                                x1 /= 2;
                                y1 /= 2;
                                Material material = ColorUtils.getMaterial(chart, palIndex - 1);
                                Stitch paraStitch = new PartStitch(StitchType.SplitVerticalTR, x1, y1, material);
                                chart.stitches = (PartStitch[]) ArraysKt.plus(chart.stitches, paraStitch);
                                counter.add(paraStitch);
                                paraStitch.material.countStitch(paraStitch);
                            }
                            else if (x1 % 2 == 0 && y1 % 2 != 0) {
                                x1 /= 2;
                                y1 /= 2;
                                Material material = ColorUtils.getMaterial(chart, palIndex - 1);
                                Stitch paraStitch = new PartStitch(StitchType.SplitVerticalBL, x1, y1, material);
                                chart.stitches = (PartStitch[]) ArraysKt.plus(chart.stitches, paraStitch);
                                counter.add(paraStitch);
                                paraStitch.material.countStitch(paraStitch);
                            }
                            else if (x1 % 2 != 0 && y1 % 2 != 0) {
                                x1 /= 2;
                                y1 /= 2;
                                Material material = ColorUtils.getMaterial(chart, palIndex - 1);
                                Stitch paraStitch =  new PartStitch(StitchType.SplitVerticalBR, x1, y1, material);
                                chart.stitches = (PartStitch[]) ArraysKt.plus(chart.stitches, paraStitch);
                                counter.add(paraStitch);
                                paraStitch.material.countStitch(paraStitch);
                            }
                        }

                        // The same parity mapping, producing the Straddle types. For example x1=4,
                        // y1=9 gives a StraddleBL at cell (2, 4).
                        if (objectType.equals("fullcross")) {
                            if (x1 % 2 == 0 && y1 % 2 == 0) {
                                x1 /= 2;
                                y1 /= 2;
                                Material material = ColorUtils.getMaterial(chart, palIndex - 1);
                                Stitch paraStitch = new PartStitch(StitchType.StraddleTL, x1, y1, material);
                                chart.stitches = (PartStitch[]) ArraysKt.plus(chart.stitches, paraStitch);
                                counter.add(paraStitch);
                                paraStitch.material.countStitch(paraStitch);
                            }
                            else if (x1 % 2 != 0 && y1 % 2 == 0) {
                                x1 /= 2;
                                y1 /= 2;
                                Material material = ColorUtils.getMaterial(chart, palIndex - 1);
                                Stitch paraStitch = new PartStitch(StitchType.StraddleTR, x1, y1, material);
                                chart.stitches = (PartStitch[]) ArraysKt.plus(chart.stitches, paraStitch);
                                counter.add(paraStitch);
                                paraStitch.material.countStitch(paraStitch);
                            }
                            else if (x1 % 2 == 0 && y1 % 2 != 0) {
                                x1 /= 2;
                                y1 /= 2;
                                Material material = ColorUtils.getMaterial(chart, palIndex - 1);
                                Stitch paraStitch = new PartStitch(StitchType.StraddleBL, x1, y1, material);
                                chart.stitches = (PartStitch[]) ArraysKt.plus(chart.stitches, paraStitch);
                                counter.add(paraStitch);
                                paraStitch.material.countStitch(paraStitch);
                            }
                            else if (x1 % 2 != 0 && y1 % 2 != 0) {
                                x1 /= 2;
                                y1 /= 2;
                                Material material = ColorUtils.getMaterial(chart, palIndex - 1);
                                Stitch paraStitch = new PartStitch(StitchType.StraddleBR, x1, y1, material);
                                chart.stitches = (PartStitch[]) ArraysKt.plus(chart.stitches, paraStitch);
                                counter.add(paraStitch);
                                paraStitch.material.countStitch(paraStitch);
                            }
                        }

                        // Beads and knots keep their coordinates on the doubled grid without
                        // halving, and go into the bead or French-knot array rather than into
                        // stitches.
                        if (objectType.equals("bead")) {
                            Material material = ColorUtils.getMaterial(chart, palIndex - 1);

                            // Beads are stored in beads and French knots in
                            // frenchKnots. Each is chosen by the type given at construction, and
                            // the position is kept on the doubled grid without halving.
                            Stitch paraStitch = new Ellipse(x1, y1, 0, material, StitchType.Bead);

                            // The array is chosen by the Ellipse's own type. With the Bead type
                            // passed above, only the beads array receives this one.
                            if (paraStitch.type == StitchType.FrenchKnot) {
                                chart.frenchKnots = (Ellipse[]) ArraysKt.plus(chart.frenchKnots, paraStitch);
                            }
                            if (paraStitch.type == StitchType.Bead) {
                                chart.beads = (Ellipse[]) ArraysKt.plus(chart.beads, paraStitch);
                            }
                            StitchCounter stitchCounter = chart.counter;
                            stitchCounter.add(paraStitch);
                            paraStitch.material.countStitch(paraStitch);
                        }

                        // The knot counterpart of the bead branch. Built with FrenchKnot, it lands
                        // only in frenchKnots.
                        if (objectType.equals("knot")) {
                            Material material = ColorUtils.getMaterial(chart, palIndex - 1);

                            Stitch paraStitch = new Ellipse(x1, y1, 0, material, StitchType.FrenchKnot);
                            if (paraStitch.type == StitchType.FrenchKnot) {
                                chart.frenchKnots = (Ellipse[]) ArraysKt.plus(chart.frenchKnots, paraStitch);

                            }
                            if (paraStitch.type == StitchType.Bead) {
                                chart.beads = (Ellipse[]) ArraysKt.plus(chart.beads, paraStitch);

                            }
                            StitchCounter stitchCounter = chart.counter;
                            stitchCounter.add(paraStitch);
                            paraStitch.material.countStitch(paraStitch);
                        }

                        // Tent objects skip the parity test and just halve both coordinates.
                        // Direction "1" gives HalfTop and "2" gives HalfBottom, and any other
                        // direction adds nothing.
                        if (objectType.equals("tent")) {
                            if (direction.equals("1")) {
                                Material material = ColorUtils.getMaterial(chart, palIndex-1);

                                // Integer halving drops the quarter information. For example x1=7
                                // and x1=6 both land on cell 3.
                                Stitch paraStitch = new PartStitch(StitchType.HalfTop, x1/2, y1/2, material);

                                chart.stitches = (PartStitch[]) ArraysKt.plus(chart.stitches, paraStitch);
                                counter.add(paraStitch);
                                paraStitch.material.countStitch(paraStitch);
                            }
                            if (direction.equals("2")) {
                                Material material = ColorUtils.getMaterial(chart, palIndex-1);

                                Stitch paraStitch = new PartStitch(StitchType.HalfBottom, x1/2, y1/2, material);

                                chart.stitches = (PartStitch[]) ArraysKt.plus(chart.stitches, paraStitch);
                                counter.add(paraStitch);
                                paraStitch.material.countStitch(paraStitch);
                            }
                        }
                    }
                }
                while (rootNode.toElement(4));
            }
        }
        // Reached only on a successful parse. Sections that were absent leave their arrays as
        // PatternDocument created them.
        return chart;
    }

    /**
     * Maps value to a fixed code: 2 gives 10, 5 gives 11, 29 gives 12, 42 gives 16, 22 gives
     * 1073741824 (only bit 30 set), 23 gives 15, and anything else gives 0. After loadChart has
     * set value to -1, the result is 0.
     */
    public int getStitchCode() {
        int i = this.value;
        if (i != 2) {
            if (i != 5) {
                if (i != 29) {
                    if (i != 42) {
                        if (i != 22) {
                            if (i != 23) {
                                return 0;
                            }
                            return 15;
                        }
                        return 1073741824;
                    }
                    return 16;
                }
                return 12;
            }
            return 11;
        }
        return 10;
    }

}
