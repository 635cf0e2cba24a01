/*
 * Reads pattern files through PatternReaderKt.readPattern, which picks a reader by extension. The
 * formats are a .dize written by PatternSaver, a hand-built PatternMaker .xsd, OXS XML including a
 * one-based variant, and a .pxsd XORed with the account's key. Unknown extensions and files locked
 * with another key must read as null. The tests also save a HeavenFile progress file and reload it
 * onto a fresh sample, and check that a truncated progress file loads as null. sample and xsdBytes
 * build the shared in-memory and binary charts.
 */
package paradise.pattern2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.garrorel.crossstitch.data.features.ParkingMark;
import com.garrorel.crossstitch.data.floss.Material;
import com.garrorel.crossstitch.db.PatternFileInfo;
import com.garrorel.crossstitch.format.hvn.Goal;
import com.garrorel.crossstitch.format.hvn.HeavenFile;
import com.garrorel.crossstitch.format.hvn.StitchingSession;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import paradise.data.PatternSaver;
import paradise.pattern.PatternDocument;
import paradise.stitch2.Ellipse;
import paradise.stitch2.LineStitch;
import paradise.stitch2.PartStitch;
import paradise.stitch2.StitchType;

@RunWith(RobolectricTestRunner.class)
public class PatternFilesTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** A 3x2 chart: two materials, four part stitches, a back stitch and a French knot. */
    static PatternDocument sample(String path) {
        PatternDocument doc = new PatternDocument(path);
        doc.width = 3;
        doc.height = 2;
        Material red = new Material(1, 0, 4194302);
        red.color = 0xFFFF0000;
        red.colorCode = "321";
        Material blue = new Material(2, 1, 4194302);
        blue.color = 0xFF0000FF;
        blue.colorCode = "820";
        doc.materials = new Material[]{red, blue};
        // Cells are (x, y): red full stitches at (0,0) and (1,0), a blue HalfTop at (2,1) and a
        // blue QuarterTL at (0,1).
        doc.stitches = new PartStitch[]{
                new PartStitch(StitchType.Full, 0, 0, red), new PartStitch(StitchType.Full, 1, 0, red),
                new PartStitch(StitchType.HalfTop, 2, 1, blue), new PartStitch(StitchType.QuarterTL, 0, 1, blue)};
        doc.backStitches = new LineStitch[]{new LineStitch(StitchType.BackStitch, 0, 0, 4, 2, blue)};
        doc.frenchKnots = new Ellipse[]{new Ellipse(3, 3, 0, red, StitchType.FrenchKnot)};
        doc.extraSettings.title = "Rose";
        // Called last, once every stitch is in place. The round trip later expects red's
        // total.fullStitch of 2, one for each of its Full stitches.
        doc.normalizeMaterials();
        return doc;
    }

    @Test
    public void dizeSavedAndReadBackIsTheSamePattern() throws Exception {
        File file = new File(tmp.getRoot(), "rose.dize");
        // A null key writes a file that opens without an account, unlike the keyed save in
        // dizeWithAnotherKeyIsNotOpenedWithoutTheAccount.
        PatternSaver.save(sample(file.getPath()), file, null);

        PatternDocument read = PatternReaderKt.readPattern(file, true);

        assertNotNull(read);
        assertEquals(3, read.width);
        assertEquals(2, read.height);
        assertEquals("Rose", read.extraSettings.title);
        assertEquals(2, read.materials.length);
        assertEquals(0xFF0000FF, read.findMaterialById(2).color);
        assertEquals("820", read.findMaterialById(2).colorCode);
        assertEquals(4, read.stitches.length);
        // stitchGrid is indexed [x][y][layer], so the HalfTop placed at (2,1) is found at
        // [2][1][0].
        assertEquals(StitchType.HalfTop, read.stitchGrid[2][1][0].type);
        assertEquals(2, read.stitchGrid[2][1][0].material.id);
        assertEquals(4, read.backStitches[0].endX);
        assertEquals(StitchType.FrenchKnot, read.frenchKnots[0].type);
        assertEquals(2, read.findMaterialById(1).total.fullStitch);
    }

    /**
     * A PatternMaker file laid out as PatternMakerFile reads it: 2x2 cells, two palette entries
     * (red 321, blue 820), a full stitch in each colour, a half stitch through the small-stitch
     * table, one back stitch. The cell words are stored unscrambled (all seed words 0).
     */
    public static byte[] xsdBytes() {
        int palettes = 2;
        // Offsets after the palette move by 180 bytes per palette entry. The buffer is made larger
        // than needed and trimmed at the end.
        java.nio.ByteBuffer b = java.nio.ByteBuffer.allocate(49022 + 180 * palettes + 200).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        // Absolute puts like these leave the buffer position unchanged, so each relative write
        // below first sets the position explicitly.
        b.putShort(741, (short) 2).putShort(743, (short) 2).putInt(745, 1).putShort(749, (short) 1)
                .putShort(751, (short) 14).putShort(761, (short) palettes);
        String[] codes = {"321", "820"};
        int[][] rgb = {{255, 0, 0}, {0, 0, 255}};
        for (int i = 0; i < palettes; i++) {
            // Palette entries start 123 bytes apart. The code is written 3 bytes into the entry
            // and the red, green and blue bytes at 55 to 57.
            int at = 763 + 123 * i;
            b.position(at + 3);
            b.put(codes[i].getBytes());
            b.put(at + 55, (byte) rgb[i][0]).put(at + 56, (byte) rgb[i][1]).put(at + 57, (byte) rgb[i][2]);
        }
        b.position(29388 + 180 * palettes);
        b.put("Rose".getBytes());
        b.position(49022 + 180 * palettes + 16);
        // one block of four cell words: full(0), empty, small stitch 0, full(1)
        b.putInt(4).putInt(0).putInt(0x0F000000).putInt(0x80000000).putInt(1 << 16);
        // small stitch 0: half top in material 1
        b.putShort((short) 1).put((byte) 1).put(new byte[7]);
        // no special stitches, then one back stitch (type 2) from (0,0) to (4,4) in material 1
        b.putShort((short) 0).putShort((short) 0);
        b.putShort((short) 2).putShort((short) 0).putShort((short) 0).putShort((short) 0).putShort((short) 4).putShort((short) 4).put((byte) 1).put((byte) 0);
        // Trims the array to the position just past the last back-stitch byte, dropping the unused
        // zeros at the end.
        return java.util.Arrays.copyOf(b.array(), b.position());
    }

    @Test
    public void xsdOpensThroughTheDispatcher() throws Exception {
        File file = new File(tmp.getRoot(), "rose.xsd");
        Files.write(file.toPath(), xsdBytes());

        PatternDocument read = PatternReaderKt.readPattern(file, true);

        assertNotNull(read);
        assertEquals(2, read.width);
        assertEquals(2, read.height);
        assertEquals("Rose", read.extraSettings.title);
        assertEquals(14, read.defaults.fabricCount);
        assertEquals(0xFFFF0000, read.materials[0].color);
        // Material ids in this file start at 0, so id 1 is the second palette entry, blue 820.
        assertEquals("820", read.findMaterialById(1).colorCode);
        assertEquals(StitchType.Full, read.stitchGrid[0][0][0].type);
        // The four cell words fill x first: (0,0) full, (1,0) empty with a zero-length layer
        // array, (0,1) the small stitch, (1,1) full in material 1.
        assertEquals(0, read.stitchGrid[1][0].length);
        assertEquals(StitchType.HalfTop, read.stitchGrid[0][1][0].type);
        assertEquals(1, read.stitchGrid[1][1][0].material.id);
        assertEquals(1, read.backStitches.length);
        assertEquals(4, read.backStitches[0].endY);
    }

    @Test
    public void oxsOpensThroughTheDispatcher() throws Exception {
        File file = new File(tmp.getRoot(), "rose.oxs");
        // Palette index 0, named cloth, becomes the fabric colour 0xFFFFFFF0 instead of a
        // material, which leaves two materials.
        Files.write(file.toPath(), ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><chart>"
                + "<properties oxsversion=\"1.0\" software=\"test\" chartwidth=\"3\" chartheight=\"2\" charttitle=\"Rose\" stitchesperinch=\"16\"/>"
                + "<palette><palette_item index=\"0\" number=\"cloth\" name=\"cloth\" color=\"FFFFF0\"/>"
                + "<palette_item index=\"1\" number=\"DMC 321\" name=\"Red\" color=\"FF0000\" strands=\"3\"/>"
                + "<palette_item index=\"2\" number=\"310+White\" name=\"Grey\" color=\"808080\"/></palette>"
                + "<fullstitches><stitch x=\"0\" y=\"0\" palindex=\"1\"/><stitch x=\"2\" y=\"1\" palindex=\"2\"/></fullstitches>"
                + "<partstitches><partstitch x=\"1\" y=\"0\" palindex1=\"1\" palindex2=\"0\" direction=\"4\"/></partstitches>"
                + "<backstitches><backstitch x1=\"0\" y1=\"0\" x2=\"3\" y2=\"2\" palindex=\"2\" objecttype=\"backstitch\"/></backstitches>"
                + "<ornaments_inc_knots_and_beads><object x1=\"3\" y1=\"2\" palindex=\"1\" objecttype=\"quarter\"/>"
                + "<object x1=\"4\" y1=\"2\" palindex=\"2\" objecttype=\"knot\"/></ornaments_inc_knots_and_beads>"
                + "</chart>").getBytes("UTF-8"));

        PatternDocument read = PatternReaderKt.readPattern(file, true);

        assertNotNull(read);
        assertEquals(3, read.width);
        assertEquals(2, read.height);
        assertEquals("Rose", read.extraSettings.title);
        assertEquals(16, read.defaults.fabricCount);
        assertEquals(0xFFFFFFF0, read.defaults.fabricColor);
        assertEquals(2, read.materials.length);
        // The "DMC " prefix is stripped from the number, and strands="3" becomes the full-stitch
        // strand count.
        assertEquals("321", read.materials[0].colorCode);
        assertEquals(0xFFFF0000, read.materials[0].color);
        assertEquals(3, read.materials[0].strands.fullStitch);
        // "310+White" becomes a blend of the two DMC flosses of the shipped palette
        assertEquals(2, read.materials[1].blends.length);
        assertEquals(0xFF000000, read.materials[1].blends[0].color);
        assertEquals(0xFFFFFFFF, read.materials[1].blends[1].color);
        assertEquals(StitchType.Full, read.stitchGrid[2][1][0].type);
        assertEquals(StitchType.HalfTop, read.stitchGrid[1][0][0].type);
        // The quarter object at x1=3, y1=2 on the doubled grid lands in cell (1,1) as PetiteTR.
        assertEquals(StitchType.PetiteTR, read.stitchGrid[1][1][0].type);
        assertEquals(3, read.backStitches[0].endX);
        assertEquals(StitchType.FrenchKnot, read.frenchKnots[0].type);
        // Red has id 0 and owns one full stitch at (0,0) plus the half stitch at (1,0), so the sum
        // is 2.
        assertEquals(2, read.findMaterialById(0).total.fullStitch + read.findMaterialById(0).total.halfStitch);
    }

    @Test
    public void patternlyOxsIsShiftedByOneCellOnTheDoubledGridsToo() throws Exception {
        File file = new File(tmp.getRoot(), "one-based.oxs");
        // one-based: cell (0,0) is x="1" y="1", and on the doubled grids its top-left corner is 2,2
        Files.write(file.toPath(), ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><chart>"
                + "<properties oxsversion=\"1.0\" software=\"Patternly\" chartwidth=\"2\" chartheight=\"2\" charttitle=\"Rose\" stitchesperinch=\"14\"/>"
                + "<palette><palette_item index=\"0\" number=\"cloth\" name=\"cloth\" color=\"FFFFFF\"/>"
                + "<palette_item index=\"1\" number=\"DMC 321\" name=\"Red\" color=\"FF0000\"/></palette>"
                + "<fullstitches><stitch x=\"2\" y=\"2\" palindex=\"1\"/></fullstitches>"
                + "<backstitches><backstitch x1=\"2\" y1=\"2\" x2=\"4\" y2=\"2\" palindex=\"1\" objecttype=\"backstitch\"/></backstitches>"
                + "<ornaments_inc_knots_and_beads><object x1=\"3\" y1=\"2\" palindex=\"1\" objecttype=\"quarter\"/></ornaments_inc_knots_and_beads>"
                + "</chart>").getBytes("UTF-8"));

        PatternDocument read = PatternReaderKt.readPattern(file, true);

        // After the one-cell shift, the full stitch at (2,2) lands in cell (1,1). The quarter at
        // (3,2) becomes (1,0) on the doubled grid, a PetiteTR in cell (0,0), and the back stitch
        // from 2 to 4 becomes 0 to 2.
        assertEquals(StitchType.Full, read.stitchGrid[1][1][0].type);
        assertEquals(StitchType.PetiteTR, read.stitchGrid[0][0][0].type);
        assertEquals(0, read.backStitches[0].startX);
        assertEquals(2, read.backStitches[0].endX);
    }

    @Test
    public void pxsdOpensOnlyWithTheStoredAccountsKey() throws Exception {
        File file = new File(tmp.getRoot(), "rose.pxsd");
        byte[] bytes = xsdBytes();
        paradise.config2.AppPreferences.prefs.edit().putString("account_name", "user@example.com").commit();
        try {
            // the .xsd XORed with the key the app derives from the stored account
            byte[] key = paradise.util.AppUtils.getLicenseKeyForFile(file);
            for (int i = 0; i < bytes.length; i++) bytes[i] ^= key[i % key.length];
            Files.write(file.toPath(), bytes);
            assertEquals("Rose", PatternReaderKt.readPattern(file, true).extraSettings.title);
        } finally {
            // Removed in finally, so the preference never leaks into other tests. With the account
            // gone, the same file must read as null.
            paradise.config2.AppPreferences.prefs.edit().remove("account_name").commit();
        }
        assertNull(PatternReaderKt.readPattern(file, true));
    }

    @Test
    public void dizeWithAnotherKeyIsNotOpenedWithoutTheAccount() throws Exception {
        File file = new File(tmp.getRoot(), "locked.dize");
        // Locks the .dize with a three-byte key that no stored account supplies, so reading gives
        // null.
        PatternSaver.save(sample(file.getPath()), file, new byte[]{1, 2, 3});

        assertNull(PatternReaderKt.readPattern(file, true));
    }

    @Test
    public void unknownExtensionGivesNoPattern() throws Exception {
        File file = tmp.newFile("notes.txt");
        // An unsupported extension gives null instead of an exception.
        assertNull(PatternReaderKt.readPattern(file, true));
    }

    @Test
    public void progressWrittenThenReadBack() throws Exception {
        File patternFile = new File(tmp.getRoot(), "rose.dize");
        PatternDocument doc = sample(patternFile.getPath());
        // stitchGrid[1][0][0] is red's second full stitch, so exactly one completed stitch of
        // material 1 is expected after reloading.
        doc.stitchGrid[1][0][0].setCompleted(true);
        doc.backStitches[0].setCompleted(true);
        HeavenFile progress = doc.progress;
        StitchingSession session = new StitchingSession();
        session.fullStitches = 1;
        progress.addSession(session);
        Goal goal = new Goal();
        goal.name = "row";
        goal.stitchesLimit = 10;
        progress.goals.add(goal);
        progress.parkingMarks.add(new ParkingMark(0, 0, doc.materials[1]));
        progress.settings.showGrid = false;
        progress.transformation.rotation = 90;
        String path = new File(tmp.getRoot(), "rose.hvn").getPath();

        // saveProgress returns true when the .hvn was written to the given path.
        assertTrue(progress.saveProgress(doc, progress.selection, new PatternFileInfo(patternFile.getPath()), path));

        HeavenFile loaded = HeavenFile.load(path);
        assertNotNull(loaded);
        PatternDocument reopened = sample(patternFile.getPath());
        // The progress is loaded onto a fresh sample, so completion flags and settings can only
        // come from the file.
        reopened.loadProgress(loaded, true);
        int completed = 0;
        for (PartStitch stitch : reopened.stitches) {
            if (stitch.completed) {
                completed++;
                assertEquals(1, stitch.material.id);
            }
        }
        assertEquals(1, completed);
        assertTrue(reopened.backStitches[0].completed);
        assertEquals(1, loaded.sessions.size());
        assertEquals(1, loaded.sessions.get(0).fullStitches);
        assertEquals("row", loaded.goals.get(0).name);
        assertEquals(1, loaded.parkingMarks.size());
        assertFalse(reopened.settings.showGrid);
        assertEquals(90, loaded.transformation.rotation);
        // the stored transformation is applied: a 90 degree turn swaps the chart's sides
        assertEquals(2, reopened.width);
    }

    @Test
    public void damagedProgressFileReadsAsNull() throws Exception {
        File file = tmp.newFile("bad.hvn");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A JSON array that is never closed; load must return null for it rather than throw.
            out.write("{\"sessions\": [".getBytes("UTF-8"));
        }
        assertNull(HeavenFile.load(file.getPath()));
    }
}
