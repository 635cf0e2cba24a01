/*
 * Tests the backup history of a favourite pattern from start to finish under Robolectric. Saving
 * from the viewer creates backups, and leaving the viewer rewrites progress without adding one.
 * The favourites row opens a history dialog whose restore copies an older backup's progress back.
 * The manager keeps only the newest forty backups and restores into an occupied folder under a
 * free name. Each test starts on a fresh database and finishes row tasks afterwards, and
 * suspending calls are driven synchronously through run.
 */
package paradise.backup;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Matrix;
import android.os.SystemClock;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import com.garrorel.crossstitch.MainActivity;
import com.garrorel.crossstitch.R;
import com.garrorel.crossstitch.db.AppDatabase;
import com.garrorel.crossstitch.db.PatternInfo;
import com.garrorel.crossstitch.ui.common.views.PatternView;
import com.garrorel.crossstitch.ui.dialogs.backup_history.BackupHistoryDialog;
import com.garrorel.crossstitch.ui.fragments.BrowserTestSupport;
import com.garrorel.crossstitch.ui.pattern_viewer.PatternViewActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import paradise.controls.ToolMode;
import paradise.favorites.FavoritePatternUiState;
import paradise.favorites.FavoritesTabFragment;
import paradise.pattern2.PatternHolder;

/** Backups of a favourite made through the app (files page heart, viewer saves, history), and the restore rules. */
@RunWith(RobolectricTestRunner.class)
public class BackupHistoryTest {
    /**
     * Each test gets its own folder for pattern files and backup targets, which is deleted when
     * the test ends.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Starts every test on an empty database, so savedPattern ids and findByPath lookups only see
     * rows made by this test.
     */
    @org.junit.Before
    public void database() {
        BrowserTestSupport.freshDatabase();
    }

    @After
    public void finishRowTasks() {
        BrowserTestSupport.finishRowTasks();
    }

    /**
     * runBlocking on the Unconfined dispatcher starts the block on the test thread and returns its
     * result as an Object, so callers cast it, for example to Boolean. Tests pass the block's
     * continuation straight to the suspending method they call.
     */
    static Object run(kotlin.jvm.functions.Function2<kotlinx.coroutines.CoroutineScope, kotlin.coroutines.Continuation<? super Object>, Object> block) throws Exception {
        return BuildersKt.runBlocking(Dispatchers.getUnconfined(), block);
    }

    /**
     * Writes a file holding a short fixed text, which is not a real chart, and inserts a database
     * row for its absolute path. The restore test later compares the file against these exact
     * bytes.
     */
    PatternInfo savedPattern(String name) throws Exception {
        File pattern = tmp.newFile(name);
        Files.write(pattern.toPath(), "test pattern bytes".getBytes(StandardCharsets.UTF_8));
        PatternInfo info = new PatternInfo(0, pattern.getAbsolutePath(), "test pattern", 10, 10, 100, 0, 0.0);
        // insertInfo returns the new row id as a long; it is narrowed to int and stored on info so
        // later calls use the inserted row.
        info.id = (int) AppDatabase.getInstance().patternInfoDao().insertInfo(info);
        return info;
    }

    /**
     * The demo chart (2x2: full stitches at (0,0) and (1,1), a half stitch, a back stitch) converted to a .dize in the folder
     * (the demo .xsd starts with zero bytes, which the backups take for a damaged file and do not copy).
     */
    public static File demoPattern(File folder, String name) throws Exception {
        // The asset is copied to a real file first because readPattern takes a File, not a stream.
        File xsd = new File(folder, "demo.xsd");
        try (java.io.InputStream demo = RuntimeEnvironment.getApplication().getAssets().open("patterns/Paradise Demo.xsd")) {
            Files.copy(demo, xsd.toPath());
        }
        File file = new File(folder, name);
        // The chart is read from the copy and saved as a .dize with a null key. The intermediate
        // .xsd is then deleted, so only the .dize stays in the folder.
        paradise.data.PatternSaver.save(paradise.pattern2.PatternReaderKt.readPattern(xsd, true), file, null);
        xsd.delete();
        return file;
    }

    /** Opens the pattern in the viewer as a favourite's row does (its path as "arg:filepath"). */
    public static ActivityController<PatternViewActivity> openViewer(File pattern) {
        // PatternHolder.pattern is static and outlives a single test; clearing it makes every
        // opening start without a held pattern.
        PatternHolder.pattern = null;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PatternViewActivity.class).putExtra("arg:filepath", pattern.getAbsolutePath());
        ActivityController<PatternViewActivity> viewer = Robolectric.buildActivity(PatternViewActivity.class, intent).setup();
        // Returns once the view model has a file state or the activity is finishing, so it also
        // returns when opening fails.
        BrowserTestSupport.waitFor("the viewer", () -> viewer.get().getViewModel().fileState.getValue() != null || viewer.get().isFinishing());
        return viewer;
    }

    /** Marks the cell with a tap in the marking mode, then saves with a long press on the deselect button. */
    public static void markAndSave(PatternViewActivity viewer, int x, int y) {
        // a second tap at once would be a double tap
        org.robolectric.shadows.ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        // The tap point is the cell's centre on screen: the draw matrix translation plus (index +
        // 0.5) cell sizes. With a translation of 10 and a cell size of 20, cell x = 1 gives 10 +
        // 1.5 * 20 = 40.
        PatternView view = viewer.findViewById(R.id.patternView);
        view.setWorkMode(ToolMode.ERASE_STITCH);
        float[] m = new float[9];
        view.getDrawMatrix().getValues(m);
        float px = m[Matrix.MTRANS_X] + (x + 0.5f) * view.getCellSize();
        float py = m[Matrix.MTRANS_Y] + (y + 0.5f) * view.getCellSize();
        long t = SystemClock.uptimeMillis();
        // Down and up at the same point 50 ms apart, sharing the down time t, form a single tap.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, px, py, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, px, py, 0));
        viewer.findViewById(R.id.btnDeselectMaterial).performLongClick();
    }

    /**
     * Looks the row up by absolute path, so the pattern must have been stored under that exact
     * path. The scan lists backups newest first, as keepsFortyNewestBackups asserts.
     */
    public static List<BackupItem> backupsOf(File pattern) {
        PatternInfo info = AppDatabase.getInstance().patternInfoDao().findByPath(pattern.getAbsolutePath());
        return BackupItem.scanBackupFiles(BackupHistoryManager.INSTANCE.getPatternBackupDir(info, false));
    }

    @Test
    public void favouriteFromTheFilesPageStitchedAndSavedTwiceHasTwoBackupsToRestore() throws Exception {
        File rose = demoPattern(tmp.newFolder("patterns"), "rose.dize");
        // Makes the pattern a favourite the way the files page does, which gives it the database
        // row that backupsOf looks up.
        MainActivity activity = BrowserTestSupport.addToFavouritesFromFilesPage(rose);
        ActivityController<PatternViewActivity> opened = openViewer(rose);
        PatternViewActivity viewer = opened.get();
        markAndSave(viewer, 0, 0);
        // Waits both for exactly one backup and for the saved toast, so the save has fully
        // finished before the next step.
        BrowserTestSupport.waitFor("the first backup", () -> backupsOf(rose).size() == 1
                && viewer.getString(R.string.progress_saved).equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        // leaving the viewer with nothing changed since writes the progress again, without a backup
        File hvn = new File(rose.getPath() + ".hvn");
        // Setting the time to 0 makes a rewrite on pause show up as a nonzero modification time.
        hvn.setLastModified(0);
        opened.pause();
        BrowserTestSupport.waitFor("the save on leaving", () -> hvn.lastModified() != 0);
        assertEquals(1, backupsOf(rose).size());
        // The viewer is resumed before marking again, because the save on leaving happened while
        // it was paused.
        opened.resume();
        markAndSave(viewer, 1, 1);
        BrowserTestSupport.waitFor("the second backup", () -> backupsOf(rose).size() == 2);
        // Backups come newest first: after marking two cells the newest shows 50 and the older one
        // 25. This fits a demo chart of four stitches, one marked cell each time.
        assertEquals(50.0, backupsOf(rose).get(0).progress, 0.0);
        assertEquals(25.0, backupsOf(rose).get(1).progress, 0.0);

        // the favourites row shows the progress; its history lists both backups and restores the earlier one
        FavoritesTabFragment favourites = BrowserTestSupport.page(activity, 0);
        // The favourite is the second item of the adapter. Waiting for its progress of 50 makes
        // sure the row reflects the second save.
        BrowserTestSupport.waitFor("the row's progress", () -> favourites.adapterLazy.getValue().items.length == 2
                && ((FavoritePatternUiState) favourites.adapterLazy.getValue().items[1]).progress == 50.0);
        favourites.navigateToBackupHistory(((FavoritePatternUiState) favourites.adapterLazy.getValue().items[1]).patternInfo);
        // The history dialog is added to the child fragment manager of the nav host fragment, so
        // that is where the search looks.
        androidx.fragment.app.FragmentManager shown = activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment).getChildFragmentManager();
        BrowserTestSupport.waitFor("the history", () -> shown.getFragments().stream().anyMatch(f -> f instanceof BackupHistoryDialog));
        BackupHistoryDialog history = (BackupHistoryDialog) shown.getFragments().stream().filter(f -> f instanceof BackupHistoryDialog).findFirst().get();
        BrowserTestSupport.waitFor("the backups", () -> history.adapter.items.size() == 2);
        assertTrue(history.binding.tvFilename.getText().toString().contains("50%"));
        RecyclerView list = history.binding.listview;
        // A RecyclerView only creates view holders after measure and layout. Without these two
        // calls, findViewHolderForAdapterPosition would return null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        // Position 1 is the older backup at 25%. Clicking it asks for confirmation, and the
        // positive button starts the restore.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The dialog being gone marks the end of the restore; only then are the files and the
        // database row checked.
        BrowserTestSupport.waitFor("the restore", () -> history.getDialog() == null);
        // The restored .hvn must equal the chosen backup's progress file byte for byte, and the
        // row's progress must drop back to 25.
        assertArrayEquals(Files.readAllBytes(backupsOf(rose).get(1).progressFile.toPath()), Files.readAllBytes(new File(rose.getPath() + ".hvn").toPath()));
        assertEquals(25.0, AppDatabase.getInstance().patternInfoDao().findByPath(rose.getAbsolutePath()).progress, 0.0);
    }

    @Test
    public void restoreBringsBackZeroedPatternFile() throws Exception {
        PatternInfo info = savedPattern("tulip.xsd");
        // Makes one backup with 5% progress and an empty JSON object as the progress content.
        run((scope, c) -> new BackupSaver(info, 5.0, "{}").save(c));
        File pattern = new File(info.filePath);
        // Overwrites the pattern with 200 zero bytes, which counts as a damaged file. A restore
        // with the false flag must then bring back the backed-up pattern bytes.
        Files.write(pattern.toPath(), new byte[200]);
        BackupItem backup = BackupItem.scanBackupFiles(BackupHistoryManager.INSTANCE.getPatternBackupDir(info, false)).get(0);
        assertTrue((Boolean) run((scope, c) -> RestoreCoroutine.INSTANCE.restoreProgress(info, backup, false, c)));
        assertArrayEquals("test pattern bytes".getBytes(StandardCharsets.UTF_8), Files.readAllBytes(pattern.toPath()));
    }

    @Test
    public void keepsFortyNewestBackups() throws Exception {
        PatternInfo info = savedPattern("iris.xsd");
        // The true flag creates the backup folder, which these hand-made files need.
        File dir = BackupHistoryManager.INSTANCE.getPatternBackupDir(info, true);
        for (int i = 0; i < 45; i++) {
            // Names follow time_progress%, with times 1000 to 1044 and one file per percentage.
            new File(dir, (1000 + i) + "_" + i + "%").createNewFile();
        }
        run((scope, c) -> BackupHistoryManager.INSTANCE.pruneOldBackups(info, c));
        List<BackupItem> backups = BackupItem.scanBackupFiles(dir);
        // Of the 45 files, the five oldest (1000 to 1004) are removed. The newest, 1044, comes
        // first and the oldest kept, 1005, comes last.
        assertEquals(40, backups.size());
        assertEquals(1044, backups.get(0).time);
        assertEquals(1005, backups.get(39).time);
    }

    @Test
    public void safeFolderRestoreTakesAFreeName() throws Exception {
        PatternInfo info = savedPattern("orchid.xsd");
        run((scope, c) -> new BackupSaver(info, 12.0, "{\"orchid\":1}").save(c));
        BackupItem backup = BackupItem.scanBackupFiles(BackupHistoryManager.INSTANCE.getPatternBackupDir(info, false)).get(0);
        File safe = tmp.newFolder("safe");
        // Occupies the original file name, so the restore has to choose another one.
        new File(safe, "orchid.xsd").createNewFile();

        // The target is passed as a folder path ending in a slash.
        assertTrue((Boolean) run((scope, c) -> BackupHistoryManager.INSTANCE.restoreBackup(info, backup.patternFile, backup.progressFile, safe.getPath() + "/", c)));
        // The restore picks orchid_0.xsd and updates info.filePath in place. The progress goes
        // next to the new file with .hvn appended, and the database row moves to the new path.
        assertEquals(new File(safe, "orchid_0.xsd").getAbsolutePath(), info.filePath);
        assertEquals("{\"orchid\":1}", new String(Files.readAllBytes(new File(info.filePath + ".hvn").toPath()), StandardCharsets.UTF_8));
        assertEquals(info.filePath, AppDatabase.getInstance().patternInfoDao().findByPath(info.filePath).filePath);
    }
}
