/*
 * Builds small binary pattern files byte by byte in a temporary folder and checks that
 * PatternReaderKt.readPattern recognises each format and fills a PatternDocument from it. Bytes
 * appends fields in the exact order the readers consume them, so every call in a test is one
 * field. A length or offset that is only known later is written as zero and patched with putU32
 * once the later bytes exist. Each test writes the file, reads it back through the same
 * dispatcher, and asserts on sizes, materials and stitches, or on a null result for a file that
 * must be refused.
 */
package paradise.pattern2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import paradise.pattern.PatternDocument;
import paradise.stitch2.StitchType;

/** Files of the formats read by fragments/XspPattern and audio/PatternFile, written in the order their readers read. */
@RunWith(RobolectricTestRunner.class)
public class PatternFormatsTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** Little-endian writer, with the big-endian int and the 6-byte real the .xsp reader also reads. */
    static final class Bytes extends ByteArrayOutputStream {
        Bytes u8(int v) { write(v); return this; }
        /**
         * Low byte first: u16(0x0302) writes 02 then 03. Wider values are built from two halves
         * the same way, so u32 and u64 are little-endian too.
         */
        Bytes u16(int v) { return u8(v & 255).u8(v >> 8 & 255); }
        Bytes u32(int v) { return u16(v & 0xffff).u16(v >>> 16); }
        Bytes u64(long v) { return u32((int) v).u32((int) (v >>> 32)); }
        /**
         * The one big-endian field, most significant byte first, used for the .xsp colour table.
         */
        Bytes intBE(int v) { return u8(v >>> 24).u8(v >> 16 & 255).u8(v >> 8 & 255).u8(v & 255); }
        Bytes zeros(int n) { for (int i = 0; i < n; i++) write(0); return this; }
        /**
         * Writes the ASCII bytes and then zero-pads to size. A string longer than size is written
         * whole with no padding, so each text must fit its field.
         */
        Bytes text(String s, int size) {
            byte[] b = s.getBytes(StandardCharsets.US_ASCII);
            write(b, 0, b.length);
            return zeros(size - b.length);
        }
        /** 18.125 as a 6-byte real: exponent byte 133 (2^4), mantissa 17/128 in the last byte. */
        Bytes version() { return u8(133).zeros(4).u8(17); }
        /**
         * Overwrites four already written bytes at offset at with v, little-endian. at plus 4 must
         * not exceed size(), because buf can be longer than the written data and bytes past size()
         * never reach toByteArray().
         */
        void putU32(int at, int v) { for (int i = 0; i < 4; i++) buf[at + i] = (byte) (v >>> (8 * i)); }
    }

    @Test
    public void xspOpensThroughTheDispatcher() throws Exception {
        Bytes f = new Bytes();
        f.version().zeros(4).u16(0).u16(0).zeros(17).zeros(6).u32(0).u32(0);
        // Position of the section offset that the next line writes as zero and that the end of the
        // test sets to the file length at that point.
        int sectionsAt = f.size();
        f.u32(0).u8(0).u8(0).zeros(4 * 6).u32(3).u32(2).zeros(31);
        // thread colours as CMYK percentages; slot 1 red, slot 2 blue (slot 0 is no thread)
        f.intBE(0).intBE(0x00646400).intBE(0x64640000);
        // Pads the colour table to 220 entries: slot 0, the two used slots, then 217 zeros.
        for (int i = 3; i < 220; i++) f.intBE(0);
        // Names cover slots 1 to 219 at 31 bytes each; slot 1 gets 321, the colorCode asserted for
        // the first material.
        f.text("321", 31).text("796", 31);
        for (int i = 2; i < 219; i++) f.text("Unused", 31);
        for (int i = 0; i < 220; i++) f.intBE(0);
        // 3x2 cells: full (slot 1), empty, half (slot 2); two diagonals (slots 1, 2), empty, empty
        f.u8(0).u8(1).u8(1).u8(255).u8(2).u8(0).u8(2);
        f.u8(0).u8(1).u8(2).u8(255).u8(255);
        // One back stitch from (0,0) to (3,2) in slot 2; its end x of 3 is asserted below as endX
        // 6, twice the written value.
        f.u32(1).u16(0).u16(0).u16(3).u16(2).u8(2).u8(0);
        // nodes: a French knot (3) at cell (1,1) in slot 1, a bead (5, right half) at cell (2,0) in slot 2
        f.u32(2).u8(3).u32(1).u32(1).u32(0).u32(0).u8(1);
        f.u8(5).u32(2).u32(0).u32(0).u32(0).u8(2);
        f.u32(0);
        // One pair per slot from 1 to 219; the first byte of slot 1's pair, 2, is asserted as the
        // first material's full-stitch strand count.
        f.u8(2).u8(1);
        for (int i = 1; i < 219; i++) f.u8(0).u8(0);
        f.u32(0).u8(0).zeros(31).u16(0).u16(3).text("DMC", 3).u16(0).u16(0);
        f.u16(0).u16(0).zeros(12).zeros(16);
        f.u32(0);
        // The section before this point is now complete, so its end becomes the offset stored at
        // sectionsAt.
        f.putU32(sectionsAt, f.size());
        // The remaining sections are zero-filled at their fixed sizes so the reader can run to the
        // end of the file.
        f.u32(0).zeros(442).zeros(221).zeros(16280).u32(0).zeros(4).zeros(18).u32(0).u8(0);
        for (int i = 0; i < 10; i++) f.u32(0).u8(0);
        File file = new File(tmp.getRoot(), "rose.xsp");
        Files.write(file.toPath(), f.toByteArray());

        PatternDocument read = PatternReaderKt.readPattern(file, true);

        assertNotNull(read);
        assertEquals(3, read.width);
        assertEquals(2, read.height);
        assertEquals(2, read.materials.length);
        assertEquals(0xFFFF0000, read.materials[0].color);
        assertEquals("321", read.materials[0].colorCode);
        assertEquals(2, read.materials[0].strands.fullStitch);
        assertEquals(0xFF0000FF, read.materials[1].color);
        // Four stitches: the full, the half and the two diagonals. stitchGrid is indexed
        // [x][y][stitch], so both diagonals sit in the list at [0][1], which has length 2.
        assertEquals(4, read.stitches.length);
        assertEquals(StitchType.Full, read.stitchGrid[0][0][0].type);
        assertEquals(StitchType.HalfBottom, read.stitchGrid[2][0][0].type);
        assertEquals(2, read.stitchGrid[0][1].length);
        assertEquals(6, read.backStitches[0].endX);
        assertEquals(read.materials[1], read.backStitches[0].material);
        assertEquals(2, read.frenchKnots[0].x);
        assertEquals(read.materials[0], read.frenchKnots[0].material);
        assertEquals(5, read.beads[0].x);
        assertEquals(StitchType.Bead, read.beads[0].type);
    }

    @Test
    public void xspWithAnImpossibleGridIsNotOpened() throws Exception {
        Bytes f = new Bytes();
        f.version().zeros(4).u16(0).u16(0).zeros(17).zeros(6).u32(0).u32(0);
        // Uses the same header as the valid file, but the width is 5000 and the file stops right
        // after the grid size; readPattern must answer null rather than throw.
        f.u32(0).u8(0).u8(0).zeros(4 * 6).u32(5000).u32(2).zeros(31);
        File file = new File(tmp.getRoot(), "bad.xsp");
        Files.write(file.toPath(), f.toByteArray());

        assertNull(PatternReaderKt.readPattern(file, true));
    }

    @Test
    public void hksOpensThroughTheDispatcher() throws Exception {
        Bytes f = new Bytes();
        f.text("HKP2.1", 6).u32(3).u32(2).u32(2).u32(2).u64(0);
        // palette records: a byte, brand, code, red, green, blue
        f.u8(0).u8(3).text("DMC", 3).u8(3).text("321", 3).u8(255).u8(0).u8(0);
        // Second palette record: colour 2 in the cells and in the back stitch, pure blue, read as
        // 0xFF0000FF. Each string is one length byte followed by that many characters.
        f.u8(0).u8(3).text("DMC", 3).u8(3).text("796", 3).u8(0).u8(0).u8(255);
        f.u64(0);
        // cell layer: name, a byte, two ints, 3x2, then per cell a 1-based colour and a type (0 full, 1 half bottom, 2 half top)
        f.u64(0).u8(0).u8(0).u8(0).u32(0).u32(0).u32(3).u32(2);
        // Cells go row by row with x fastest. Index 2 is (2,0) with colour 2 and type 1, asserted
        // HalfBottom. Index 3 is (0,1) with colour 1 and type 2, asserted HalfTop. A zero colour
        // means no stitch, which leaves three stitches.
        f.u32(1).u32(0).u32(2).u32(1).u32(0).u32(0);
        f.u8(0).u8(0).u8(1).u8(2).u8(0).u8(0);
        // back-stitch layer: one line from cell corner (0,0) to (3,2) in colour 2
        f.u64(0).u8(3).u32(1).u64(Double.doubleToLongBits(0)).u64(Double.doubleToLongBits(0))
                .u64(Double.doubleToLongBits(3)).u64(Double.doubleToLongBits(2)).u64(0).u32(2);
        f.u64(0).u8(0).u64(0).u64(0).zeros(6).u64(116444736000000000L).u64(116444736000000000L);
        File file = new File(tmp.getRoot(), "rose.hks");
        Files.write(file.toPath(), f.toByteArray());

        PatternDocument read = PatternReaderKt.readPattern(file, true);

        assertNotNull(read);
        assertEquals(3, read.width);
        assertEquals(2, read.height);
        assertEquals(2, read.materials.length);
        assertEquals("321", read.materials[0].colorCode);
        assertEquals(0xFFFF0000, read.materials[0].color);
        assertEquals(0xFF0000FF, read.materials[1].color);
        assertEquals(3, read.stitches.length);
        assertEquals(StitchType.Full, read.stitchGrid[0][0][0].type);
        assertEquals(StitchType.HalfBottom, read.stitchGrid[2][0][0].type);
        assertEquals(StitchType.HalfTop, read.stitchGrid[0][1][0].type);
        assertEquals(6, read.backStitches[0].endX);
        assertEquals(read.materials[1], read.backStitches[0].material);
        // materials[1] totals one half stitch, the HalfBottom at (2,0).
        assertEquals(1, read.materials[1].total.halfStitch);
    }

    @Test
    public void hks10OpensThroughTheDispatcher() throws Exception {
        Bytes f = new Bytes();
        // The magic is padded to 16 bytes; after fixed padding come width 3 and height 2 as u16
        // values.
        f.text("HKP1.0", 16).zeros(8).zeros(26).zeros(2).u16(3).u16(2).u16(1).u16(0).zeros(20).u16(2).zeros(6);
        // layer record counts, then the comments length
        f.u16(0).u16(0).u16(1).u16(0).u16(5).u16(0).u16(0);
        f.zeros(8).u32(0).u8(0).zeros(2).u8(0).zeros(6).u8(0).zeros(9).u16(1).u16(1).zeros(30);
        // The fabric colour is three bytes and a zero. It is asserted as 0xFFF0F0E0, so full alpha
        // is added to the three bytes.
        f.u8(0xF0).u8(0xF0).u8(0xE0).u8(0);
        for (int i = 0; i < 9; i++) f.u32(0);
        // Offset of the text block, left at zero until putU32 sets it once that block's position
        // is known.
        int textOffsetAt = f.size();
        f.u32(0);
        for (int i = 0; i < 9; i++) f.u32(0);
        f.zeros(30).u32(0).u32(0).u8(0).u8(0).text("Aida", 10).u32(0).u32(0).u16(0).u32(0).u32(0).u32(0).u16(0);
        // cells column by column: a 1-based floss index and a byte that is not kept
        int[] cells = {1, 0, 2, 0, 0, 1};
        // Column-major order: {1, 0, 2, 0, 0, 1} puts floss 2 at (1,0) and floss 1 at (2,1), the
        // two cells asserted below. The three non-zero entries make three stitches.
        for (int c : cells) f.u8(c).u8(0);
        f.zeros(16);
        // A floss record is two zero bytes, an 8-byte code, then red, green and blue; 796's 0, 0,
        // 255 is asserted as 0xFF0000FF.
        f.u8(0).u8(0).text("321", 8).u8(255).u8(0).u8(0).u8(0).u8(65).u8(0).zeros(16);
        f.u8(0).u8(0).text("796", 8).u8(0).u8(0).u8(255).u8(0).u8(66).u8(0).zeros(16);
        f.u16(2).u16(0).u16(0).u16(6).u16(4).u16(0).u16(0).u16(0);
        f.u16(0).u16(0).u16(0).u16(0).u16(0).u8(0).u8(0).u16(0).u16(0);
        f.u16(0).u16(3).u16(2).u16(1).u16(0).u16(0).u16(0).u16(0);
        // The text block starts here, so its offset is the current size.
        f.putU32(textOffsetAt, f.size());
        // Fixed-width fields follow a 5-byte comment; the title field holds Rose, asserted as
        // extraSettings.title.
        f.text("notes", 5).text("Rose", 256).zeros(256).text("Ann", 512).zeros(256).text("(c)", 256).zeros(768);
        File file = new File(tmp.getRoot(), "old.hks");
        Files.write(file.toPath(), f.toByteArray());

        PatternDocument read = PatternReaderKt.readPattern(file, true);

        assertNotNull(read);
        assertEquals(3, read.width);
        assertEquals(2, read.height);
        assertEquals("Rose", read.extraSettings.title);
        assertEquals("Aida", read.defaults.fabricName);
        assertEquals(0xFFF0F0E0, read.defaults.fabricColor);
        assertEquals(2, read.materials.length);
        assertEquals("796", read.materials[1].colorCode);
        assertEquals(0xFF0000FF, read.materials[1].color);
        assertEquals(3, read.stitches.length);
        assertEquals(read.materials[1], read.stitchGrid[1][0][0].material);
        assertEquals(read.materials[0], read.stitchGrid[2][1][0].material);
        assertEquals(6, read.backStitches[0].endX);
        assertEquals(StitchType.FrenchKnot, read.frenchKnots[0].type);
    }
}
