/*
 * Reads a binary cross-stitch chart file through KeyedFileReader and turns it into a
 * PatternDocument. readPattern walks a fixed header to get the chart size, section counts, fabric
 * colour and name, and the offset of a text block. It then reads the sections in a fixed order:
 * cell bytes, fixed-size records, floss entries, backstitch entries, three layer sections and knot
 * entries, before seeking to the text block. Floss entries become Materials in file order. Cells,
 * backstitches and knots then become stitches that refer to those materials by 1-based index, and
 * each stitch is registered with the document counter and its material.
 */
package paradise.audio;

import com.garrorel.crossstitch.data.floss.Material;

import java.io.EOFException;
import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;

import kotlin.collections.ArraysKt;
import kotlin.io.CloseableKt;
import paradise.billing.FlossRecord;
import paradise.filter.OxsChartLoader;
import paradise.filter.StateFilter;
import paradise.layout.LayerRecord;
import paradise.pattern.PatternDocument;
import paradise.pattern2.KeyedFileReader;
import paradise.records.RecordBlock;
import paradise.stitch2.Ellipse;
import paradise.stitch2.LineStitch;
import paradise.stitch2.PartStitch;
import paradise.stitch2.Stitch;
import paradise.stitch2.StitchType;

public final class PatternLoader {
    /**
     * readPattern uses this file both to open the reader and, through getPath, as the document's
     * path.
     */
    public final File file;

    /**
     * kind has no effect, because both branches store the same file.
     */
    public PatternLoader(File file, int kind) {
        switch (kind) {
            case 1:
                this.file = file;
                return;
            default:
                this.file = file;
                return;
        }
    }

    /**
     * Code 8 has no case, so 8, 0 and any other value without a case fall to the default and yield
     * Full.
     */
    public static StitchType toPartStyle(int i) {
        switch (i) {
            case 1:
                return StitchType.Full;
            case 2:
                return StitchType.DiagonalTL;
            case 3:
                return StitchType.DiagonalTR;
            case 4:
                return StitchType.DiagonalBL;
            case 5:
                return StitchType.DiagonalBR;
            case 6:
                return StitchType.HalfTop;
            case 7:
                return StitchType.HalfBottom;
            case 9:
                return StitchType.QuarterTL;
            case 10:
                return StitchType.QuarterTR;
            case 11:
                return StitchType.QuarterBL;
            case 12:
                return StitchType.QuarterBR;
            default:
                return StitchType.Full;
        }
    }

    /**
     * Codes 1–9 behave like a 3x3 grid read row by row, and this returns the column shift: -2, -1
     * or 0. For example, 4 gives -2, 5 gives -1 and 9 gives 0, and any value outside 1–9 also
     * gives 0.
     */
    public static int horizontalOffset(int i) {
        if (i == 1 || i == 4 || i == 7) {
            return -2;
        }
        return (i == 2 || i == 5 || i == 8) ? -1 : 0;
    }

    /**
     * Returns the row shift for the same grid: 1–3 give -2, 4–6 give -1, and 7–9 or any other
     * value give 0. For example, code 5 gives (-1, -1) from the two methods together.
     */
    public static int verticalOffset(int i) {
        if (i == 1 || i == 2 || i == 3) {
            return -2;
        }
        return (i == 4 || i == 5 || i == 6) ? -1 : 0;
    }

    /**
     * Every read advances the reader's position, so the calls must match the file layout byte for
     * byte. Adding or dropping one read shifts every field after it. The reader is closed on both
     * the success and the failure path.
     */
    public PatternDocument readPattern() throws EOFException, FileNotFoundException {
        File file = this.file;
        KeyedFileReader keyedFileReader = new KeyedFileReader(file);
        PatternDocument patternDocument;
        try {
            // The leading fixed strings are read only to move past them.
            keyedFileReader.readFixedString(16);
            keyedFileReader.readFixedString(8);
            keyedFileReader.skipByteCount(26);
            keyedFileReader.read();
            keyedFileReader.read();
            // Width and height are unsigned 16-bit little-endian values, so each lies in 0–65535.
            int width = keyedFileReader.readUnsignedShortLE();
            int height = keyedFileReader.readUnsignedShortLE();
            int backStitchCount = keyedFileReader.readUnsignedShortLE();
            keyedFileReader.readUnsignedShortLE();
            keyedFileReader.skipByteCount(20);
            // flossCount sizes the material table, and every 1-based colour index read later must
            // fall within 1..flossCount.
            int flossCount = keyedFileReader.readUnsignedShortLE();
            keyedFileReader.skipByteCount(6);
            int firstLayerCount = keyedFileReader.readUnsignedShortLE();
            int secondLayerCount = keyedFileReader.readUnsignedShortLE();
            int thirdLayerCount = keyedFileReader.readUnsignedShortLE();
            keyedFileReader.readUnsignedShortLE();
            int commentsLength = keyedFileReader.readUnsignedShortLE();
            keyedFileReader.readUnsignedShortLE();
            keyedFileReader.readUnsignedShortLE();
            keyedFileReader.skipByteCount(8);
            keyedFileReader.readUnsignedIntLE();
            keyedFileReader.read();
            keyedFileReader.skipByteCount(2);
            keyedFileReader.read();
            keyedFileReader.skipByteCount(6);
            keyedFileReader.read();
            keyedFileReader.skipByteCount(9);
            // recordCount sizes the fixed-record section, and knotCount sizes the knot section
            // read after the layers.
            int recordCount = keyedFileReader.readUnsignedShortLE();
            int knotCount = keyedFileReader.readUnsignedShortLE();
            keyedFileReader.skipByteCount(30);
            int fabricColor = keyedFileReader.readRgbSkipAlpha();
            keyedFileReader.readUnsignedIntLE();
            keyedFileReader.readUnsignedIntLE();
            keyedFileReader.readUnsignedIntLE();
            keyedFileReader.readUnsignedIntLE();
            keyedFileReader.readUnsignedIntLE();
            keyedFileReader.readUnsignedIntLE();
            keyedFileReader.readUnsignedIntLE();
            keyedFileReader.readUnsignedIntLE();
            keyedFileReader.readUnsignedIntLE();
            // The unsigned 32-bit offset is narrowed to int before it is later passed to seek.
            int textOffset = (int) keyedFileReader.readUnsignedIntLE();
            keyedFileReader.readUnsignedIntLE();
            keyedFileReader.readUnsignedIntLE();
            keyedFileReader.readUnsignedIntLE();
            keyedFileReader.readUnsignedIntLE();
            keyedFileReader.readUnsignedIntLE();
            keyedFileReader.readIntLE();
            keyedFileReader.readIntLE();
            keyedFileReader.readUnsignedIntLE();
            keyedFileReader.readUnsignedIntLE();
            keyedFileReader.skipByteCount(30);
            keyedFileReader.readUnsignedIntLE();
            keyedFileReader.readUnsignedIntLE();
            keyedFileReader.read();
            keyedFileReader.read();
            // The fabric name is a fixed 10-character field, and it is stored in the document
            // defaults.
            String fabricName = keyedFileReader.readFixedString(10);
            keyedFileReader.readUnsignedIntLE();
            keyedFileReader.readUnsignedIntLE();
            keyedFileReader.readUnsignedShortLE();
            keyedFileReader.readUnsignedIntLE();
            keyedFileReader.readUnsignedIntLE();
            keyedFileReader.readUnsignedIntLE();
            keyedFileReader.readUnsignedShortLE();
            // For example, a 100x80 chart has 8000 cells, and at two bytes each the cell section
            // takes 16000 bytes.
            int cellCount = width * height;
            OxsChartLoader[] oxsChartLoaderArr = new OxsChartLoader[cellCount];
            // Each cell takes two bytes. Only the first is kept as the cell value, and the second
            // is read to advance.
            for (int n = 0; n < cellCount; n++) {
                OxsChartLoader oxsChartLoader = new OxsChartLoader(0);
                oxsChartLoader.value = keyedFileReader.read();
                keyedFileReader.read();
                oxsChartLoaderArr[n] = oxsChartLoader;
            }
            RecordBlock[] records = new RecordBlock[recordCount];
            // Each record takes eight unsigned shorts (16 bytes). The values are discarded, so
            // this loop only advances past the section.
            for (int n = 0; n < recordCount; n++) {
                RecordBlock record = new RecordBlock(9);
                keyedFileReader.readUnsignedShortLE();
                keyedFileReader.readUnsignedShortLE();
                keyedFileReader.readUnsignedShortLE();
                keyedFileReader.readUnsignedShortLE();
                keyedFileReader.readUnsignedShortLE();
                keyedFileReader.readUnsignedShortLE();
                keyedFileReader.readUnsignedShortLE();
                keyedFileReader.readUnsignedShortLE();
                records[n] = record;
            }
            FlossRecord[] flossRecords = new FlossRecord[flossCount];
            // Each floss entry keeps only its 8-character code, its colour and its symbol byte.
            // The other bytes are read so that the next entry starts at the right place.
            for (int n = 0; n < flossCount; n++) {
                FlossRecord flossRecord = new FlossRecord();
                keyedFileReader.read();
                keyedFileReader.read();
                flossRecord.code = keyedFileReader.readFixedString(8);
                flossRecord.color = keyedFileReader.readRgbSkipAlpha();
                flossRecord.symbol = keyedFileReader.read();
                keyedFileReader.read();
                Integer[] extra = new Integer[16];
                for (int k = 0; k < 16; k++) {
                    extra[k] = keyedFileReader.read();
                }
                flossRecords[n] = flossRecord;
            }
            StateFilter[] stateFilterArr = new StateFilter[backStitchCount];
            // Each backstitch entry is eight unsigned shorts. The first is a 1-based floss index,
            // the next four are later passed to LineStitch in this order, and the last three are
            // skipped.
            for (int n = 0; n < backStitchCount; n++) {
                StateFilter stateFilter = new StateFilter();
                stateFilter.flags = keyedFileReader.readUnsignedShortLE();
                stateFilter.lower = keyedFileReader.readUnsignedShortLE();
                stateFilter.upper = keyedFileReader.readUnsignedShortLE();
                stateFilter.current = keyedFileReader.readUnsignedShortLE();
                stateFilter.target = keyedFileReader.readUnsignedShortLE();
                keyedFileReader.readUnsignedShortLE();
                keyedFileReader.readUnsignedShortLE();
                keyedFileReader.readUnsignedShortLE();
                stateFilterArr[n] = stateFilter;
            }
            // The LayerRecord constructor reads its own bytes from the shared reader, so these
            // loops must run in this order.
            LayerRecord[] firstLayers = new LayerRecord[firstLayerCount];
            for (int n = 0; n < firstLayerCount; n++) {
                firstLayers[n] = new LayerRecord(keyedFileReader, 9);
            }
            LayerRecord[] secondLayers = new LayerRecord[secondLayerCount];
            for (int n = 0; n < secondLayerCount; n++) {
                secondLayers[n] = new LayerRecord(keyedFileReader, 9);
            }
            LayerRecord[] thirdLayers = new LayerRecord[thirdLayerCount];
            for (int n = 0; n < thirdLayerCount; n++) {
                thirdLayers[n] = new LayerRecord(keyedFileReader, 9);
            }
            // Each Status reads its own bytes. Its kind, major and minor fields are used below to
            // build knots.
            Status[] statusArr = new Status[knotCount];
            for (int n = 0; n < knotCount; n++) {
                statusArr[n] = new Status(keyedFileReader, 3);
            }
            // The text block is found by absolute offset, so its position does not depend on where
            // the previous section ended.
            keyedFileReader.seek(textOffset);
            // The comment length comes from the header. The fields after it have fixed widths, and
            // the designer field is 512 characters wide.
            String comments = keyedFileReader.readFixedString(commentsLength);
            String title = keyedFileReader.readFixedString(256);
            keyedFileReader.readFixedString(256);
            String designer = keyedFileReader.readFixedString(512);
            keyedFileReader.readFixedString(256);
            String copyright = keyedFileReader.readFixedString(256);
            keyedFileReader.readFixedString(256);
            keyedFileReader.readFixedString(256);
            keyedFileReader.readFixedString(256);
            String path = file.getPath();
            patternDocument = new PatternDocument(path);
            patternDocument.width = width;
            patternDocument.height = height;
            // The fabric count is always set to 14 rather than read from the file.
            patternDocument.defaults.fabricCount = 14;
            patternDocument.extraSettings.title = title;
            patternDocument.defaults.fabricName = fabricName;
            patternDocument.extraSettings.copyright = copyright;
            patternDocument.extraSettings.designer = designer;
            patternDocument.defaults.fabricColor = fabricColor;
            patternDocument.extraSettings.comments = comments;
            ArrayList arrayList = new ArrayList<>(flossCount);
            // The id rises with n, so material k in file order has id k and sits at materials[k],
            // which makes a 1-based file index v map to materials[v - 1].
            int materialId = 0;
            for (int n = 0; n < flossCount; n++) {
                FlossRecord flossRecord = flossRecords[n];
                Material material = new Material(materialId, 0, 4194302);
                material.color = flossRecord.color;
                material.symbols.symbolCode = flossRecord.symbol;
                material.colorCode = flossRecord.code;
                arrayList.add(material);
                materialId++;
            }
            patternDocument.materials = (Material[]) arrayList.toArray(new Material[0]);
            int cellIndex = 0;
            // Cells are stored column by column: x = index / height and y = index % height. For
            // example, with height 80, index 165 gives x 2 and y 5.
            for (int n = 0; n < cellCount; n++) {
                OxsChartLoader oxsChartLoader = oxsChartLoaderArr[n];
                int x = cellIndex / height;
                int y = cellIndex % height;
                cellIndex++;
                int value = oxsChartLoader.value;
                // 0 is an empty cell, otherwise a 1-based floss index
                if (value != 0) {
                    // A value of 1 selects materials[0]. A value above flossCount throws
                    // ArrayIndexOutOfBoundsException, and the catch below rethrows it after
                    // closing the reader.
                    Material material = patternDocument.materials[value - 1];
                    Stitch partStitch = new PartStitch(StitchType.Full, x, y, material);
                    // ArraysKt.plus returns a new array that is one element longer, so each filled
                    // cell copies the whole stitches array.
                    patternDocument.stitches = (PartStitch[]) ArraysKt.plus(patternDocument.stitches, partStitch);
                    // Each stitch is counted twice: once by the document counter and once by its
                    // own material.
                    patternDocument.counter.add(partStitch);
                    partStitch.material.countStitch(partStitch);
                }
            }
            ArrayList arrayList2 = new ArrayList<>(backStitchCount);
            for (int n = 0; n < backStitchCount; n++) {
                StateFilter stateFilter = stateFilterArr[n];
                // The first short of the entry is the 1-based floss index, so a value of 0 or one
                // above flossCount throws here.
                Material material = patternDocument.materials[stateFilter.flags - 1];
                arrayList2.add(new LineStitch(StitchType.BackStitch, stateFilter.lower, stateFilter.upper, stateFilter.current, stateFilter.target, material));
            }
            LineStitch[] lineStitchArr = (LineStitch[]) arrayList2.toArray(new LineStitch[0]);
            // The new backstitches are appended after any backstitches the document already holds.
            patternDocument.backStitches = ArraysKt.plus(patternDocument.backStitches, lineStitchArr);
            for (Stitch lineStitch : lineStitchArr) {
                patternDocument.counter.add(lineStitch);
                lineStitch.material.countStitch(lineStitch);
            }
            for (int n = 0; n < knotCount; n++) {
                Status status = statusArr[n];
                // minor is the 1-based floss index. kind and major become the knot's first two
                // constructor arguments, with 0 as the third.
                Material material = patternDocument.materials[status.minor - 1];
                Stitch ellipse = new Ellipse(status.kind, status.major, 0, material, StitchType.FrenchKnot);
                // Each ellipse is filed into frenchKnots or beads by its type, and each append
                // copies that array.
                if (ellipse.type == StitchType.FrenchKnot) {
                    patternDocument.frenchKnots = (Ellipse[]) ArraysKt.plus(patternDocument.frenchKnots, ellipse);
                }
                if (ellipse.type == StitchType.Bead) {
                    patternDocument.beads = (Ellipse[]) ArraysKt.plus(patternDocument.beads, ellipse);
                }
                // Every ellipse is counted whichever list it went into.
                patternDocument.counter.add(ellipse);
                ellipse.material.countStitch(ellipse);
            }
        } catch (Throwable e) {
            // The throwable is always rethrown. closeFinally closes the reader first and attaches
            // any failure from closing to the original throwable.
            try {
                throw e;
            } finally {
                CloseableKt.closeFinally(keyedFileReader, e);
            }
        }
        // This close is reached only on success, because the catch block never falls through.
        keyedFileReader.close();
        return patternDocument;
    }
}
