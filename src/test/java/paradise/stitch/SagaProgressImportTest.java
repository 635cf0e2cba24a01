/*
 * Robolectric tests that take progress from a saga progress (.sp) file into a saved cross-stitch
 * pattern. The small little-endian writer Le builds .sp bytes as a chain of length-prefixed
 * sections, and spFile uses it to describe a pattern of a given size with one done cell, one
 * session and a fabric colour. One test hands a file sized for a narrower pattern straight to
 * SagaProgressLoader and expects nothing to be applied. The other opens the file through a VIEW
 * intent, picks the saved favourite in the import dialog and confirms. It then checks the written
 * .hvn progress, the database records and backup history, and that the files page still opens the
 * viewer.
 */
package paradise.stitch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import androidx.recyclerview.widget.RecyclerView;

import com.garrorel.crossstitch.MainActivity;
import com.garrorel.crossstitch.R;
import com.garrorel.crossstitch.db.AppDatabase;
import com.garrorel.crossstitch.db.PatternFileInfo;
import com.garrorel.crossstitch.format.hvn.HeavenFile;
import com.garrorel.crossstitch.ui.adapters.ProcessesListRvAdapter;
import com.garrorel.crossstitch.ui.dialogs.ImportSagaProgressDialog;
import com.garrorel.crossstitch.ui.pattern_viewer.PatternViewActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import paradise.pattern.PatternDocument;
import paradise.pattern2.PatternReaderKt;
import paradise.stitch2.PartStitch;

/**
 * A saga progress file (.sp) opened by intent is taken into a saved pattern chosen in the list;
 * the file is written in the order SagaProgressLoader reads it.
 */
@RunWith(RobolectricTestRunner.class)
public class SagaProgressImportTest {
    /**
     * Each test gets a fresh folder for its copied .xsd, the .sp it writes and the .hvn the import
     * writes beside the pattern.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @After
    public void finishRowTasks() {
        com.garrorel.crossstitch.ui.fragments.BrowserTestSupport.finishRowTasks();
    }

    /** Little-endian writer. */
    static final class Le {
        /**
         * Bytes collect here in write order; every writer method returns this so calls can be
         * chained.
         */
        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        /**
         * Only the low 8 bits are written, so b(0x1ff) writes 0xff.
         */
        Le b(int v) { out.write(v); return this; }
        /**
         * Low byte first: s(0x1234) writes 34 12.
         */
        Le s(int v) { return b(v & 255).b((v >> 8) & 255); }
        /**
         * Two shorts, low half first: i(0x12345678) writes 78 56 34 12.
         */
        Le i(long v) { return s((int) v & 0xffff).s((int) (v >> 16) & 0xffff); }
        /**
         * Low 32 bits, then the high 32 bits via an unsigned shift, so a negative value does not
         * smear its sign into the high word.
         */
        Le l(long v) { return i(v & 0xffffffffL).i(v >>> 32); }
        /**
         * The IEEE bit pattern is written as an int: 0.25f is 0x3E800000, written as 00 00 80 3E.
         */
        Le f(float v) { return i(Float.floatToIntBits(v)); }
        /**
         * Zero-fills n bytes; n of zero or less writes nothing.
         */
        Le skip(int n) { for (int k = 0; k < n; k++) b(0); return this; }
        /**
         * 16-bit length then Latin-1 bytes; characters outside Latin-1 become '?', and a length
         * above 65535 keeps only its low 16 bits in the prefix.
         */
        Le str(String v) { byte[] a = v.getBytes(StandardCharsets.ISO_8859_1); s(a.length); out.write(a, 0, a.length); return this; }
        /**
         * Copies whatever the other writer holds at this moment; later writes to it are not
         * included.
         */
        Le raw(Le other) { byte[] a = other.out.toByteArray(); out.write(a, 0, a.length); return this; }
        /** A section: its length word, then its bytes. */
        Le section(Le body) { return i(body.out.size()).raw(body); }
    }

    /** Not reversed; the cell (x, y) has its top-left group (full stitch) done; one session of 3 full stitches. */
    static byte[] spFile(int width, int height, int x, int y, int fabric) {
        // Apart from the leading 0.25 float, every header value is zero; the byte counts must stay
        // exactly as the loader reads them, since one byte more or less shifts every later field.
        Le header = new Le().f(0.25f).f(0).s(0).skip(67).skip(3).f(0).f(0).skip(3).f(0).f(0).skip(4).str("").b(0)
                .f(0).f(0).f(0).b(0).s(0).skip(6).skip(5).b(0).skip(2).b(0).str("").b(0).b(0).skip(14).skip(11);
        // Nineteen four-byte entries; only entry 6 is filled, with the three bytes of fabric from
        // high to low and a zero. For example, fabric 0x123456 gives 12 34 56 00.
        for (int c = 0; c < 19; c++) {
            header.b(c == 6 ? (fabric >> 16) & 255 : 0).b(c == 6 ? (fabric >> 8) & 255 : 0).b(c == 6 ? fabric & 255 : 0).b(0);
        }
        header.skip(2);
        for (int k = 0; k < 6; k++) header.f(0);
        header.skip(2).i(0).i(0).i(0).i(0);
        // Pattern width and height as shorts, followed by one record for the done cell at (x, y).
        Le main = new Le().s(width).s(height).i(1).s(x).s(y).b(1);
        Le marks = new Le().b(0).i(0).i(0);
        Le commands = new Le().i(0);
        // One session whose first long is 3; the import test later expects fullStitches == 3 from
        // it.
        Le sessions = new Le().b(0).b(0).i(1).str("14.12.2026").b(0).str("").str("10:00").str("10:30")
                .l(3).l(0).l(0).l(0).l(0).l(0).l(0).l(0).l(0).l(0).l(0).f(0).f(0).i(0);
        // Five length-prefixed sections, then a closing zero int.
        return new Le().section(header).section(main).section(marks).section(commands).section(sessions).i(0).out.toByteArray();
    }

    @Test
    public void progressStoredForASmallerPatternIsNotTaken() throws Exception {
        File chosen = tmp.newFile("rose.xsd");
        // The bundled demo pattern is copied into the temp folder, so files written beside it stay
        // in the test's own folder.
        try (InputStream demo = RuntimeEnvironment.getApplication().getAssets().open("patterns/Paradise Demo.xsd")) {
            Files.copy(demo, chosen.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        PatternDocument pattern = PatternReaderKt.readPattern(chosen, true);
        File sp = tmp.newFile("rose.sp");
        // One column narrower than the pattern, so the size check must reject the file.
        Files.write(sp.toPath(), spFile(pattern.width - 1, pattern.height, 0, 0, 0));
        HeavenFile progress = new HeavenFile(pattern);

        // A false result must leave both the pattern's stitches and the progress sessions
        // untouched, as the loop and the last assertion check.
        assertFalse(new SagaProgressLoader(pattern, progress).load(sp.getPath()));
        for (PartStitch stitch : pattern.stitches) {
            assertFalse(stitch.completed);
        }
        assertTrue(progress.sessions.isEmpty());
    }

    @Test
    public void importsSagaProgressOntoChosenPattern() throws Exception {
        File chosen = tmp.newFile("rose.xsd");
        try (InputStream demo = RuntimeEnvironment.getApplication().getAssets().open("patterns/Paradise Demo.xsd")) {
            Files.copy(demo, chosen.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        // the pattern the progress goes onto is a favourite, added from the files page
        com.garrorel.crossstitch.ui.fragments.BrowserTestSupport.addToFavouritesFromFilesPage(chosen);
        // The saved record's hash is used below to find this pattern's row in the dialog list.
        PatternFileInfo saved = AppDatabase.getInstance().patternFileInfoDao().findByFilePath(chosen.getAbsolutePath());
        PatternDocument before = PatternReaderKt.readPattern(chosen, true);
        File sp = tmp.newFile("rose.sp");
        // The fabric is given without alpha; the test expects it back as 0xff123456.
        Files.write(sp.toPath(), spFile(before.width, before.height, 0, 0, 0x123456));

        ShadowEnvironment.addExternalDir("external");
        // Setting the class makes MainActivity receive the file URI as if it had been opened from
        // outside the app.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.fromFile(sp)).setClass(RuntimeEnvironment.getApplication(), MainActivity.class);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().visible().get();
        // Lets the posted work that shows the import dialog run, so getLatestDialog returns it.
        ShadowLooper.idleMainLooper();
        ImportSagaProgressDialog dialog = (ImportSagaProgressDialog) ShadowDialog.getLatestDialog();

        RecyclerView list = dialog.findViewById(R.id.rvProcesses);
        list.measure(0, 0);
        // RecyclerView creates view holders only for laid-out rows, so the list is given a tall
        // frame; findViewHolderForAdapterPosition returns null for a row that was not laid out.
        list.layout(0, 0, 400, 4000);
        PatternFileInfo[] rows = ((ProcessesListRvAdapter) list.getAdapter()).files;
        int row = 0;
        // Rows are matched by hash; if no row matches, the index runs past the array and the test
        // fails with an exception.
        while (rows[row].hash != saved.hash) {
            row++;
        }
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
        // After idling, the latest dialog is the confirmation, and its positive button starts the
        // import.
        ShadowLooper.idleMainLooper();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        File hvn = new File(chosen.getPath() + ".hvn");
        // Polls for up to 200 × 50 ms = 10 s, idling the main looper on each pass so that work
        // posted back from the import can close the dialog.
        for (int wait = 0; wait < 200 && dialog.isShowing(); wait++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertFalse(dialog.isShowing());

        // A fresh read of the pattern with the saved .hvn applied shows what a later open of the
        // pattern would show.
        PatternDocument after = PatternReaderKt.readPattern(chosen, true);
        HeavenFile progress = HeavenFile.load(hvn.getPath());
        after.loadProgress(progress, true);
        int done = 0;
        for (PartStitch stitch : after.stitches) {
            if (stitch.completed) {
                done++;
                // Every completed stitch must lie in cell (0, 0), the only cell marked done in the
                // file.
                assertTrue(stitch.x == 0 && stitch.y == 0);
            }
        }
        assertTrue(done > 0);
        assertEquals(1, progress.sessions.size());
        assertEquals(3, progress.sessions.get(0).fullStitches);
        assertEquals(0xff123456, progress.settings.fabricColor);
        // A PatternFileInfo built from the reloaded pattern gives the expected percent; the stored
        // row must match it exactly.
        assertEquals(new PatternFileInfo(after).percentComplete,
                AppDatabase.getInstance().patternFileInfoDao().findByFilePath(saved.filePath).percentComplete, 0f);
        // the favourite's record too, as the viewer's save gives it
        assertEquals(new PatternFileInfo(after).percentComplete, AppDatabase.getInstance().patternInfoDao().findByPath(saved.filePath).progress, 0.0);
        // and its history a backup of the imported progress under its percent
        assertEquals(new PatternFileInfo(after).percentComplete, paradise.backup.BackupHistoryTest.backupsOf(chosen).get(0).progress, 0.0);

        // then a tap on the pattern in the files page opens the viewer
        paradise.files.FilesFragment files = com.garrorel.crossstitch.ui.fragments.BrowserTestSupport.page(main, 1);
        // Clicks the row for the chosen file on page 1 of the browser.
        com.garrorel.crossstitch.ui.fragments.BrowserTestSupport.rowOf(files, chosen).performClick();
        ShadowLooper.idleMainLooper();
        // Returns the intent the click started, which must target the pattern viewer with the
        // file's absolute path.
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(PatternViewActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(chosen.getAbsolutePath(), opened.getStringExtra("arg:filepath"));
    }
}
