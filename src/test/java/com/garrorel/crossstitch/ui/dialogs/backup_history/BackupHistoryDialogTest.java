/*
 * Tests the backup history dialog against a real in-process database and real files in a temporary
 * folder. Helpers create a favourite pattern that has a backup, open the dialog through the
 * browser's navigation action, and wait until the backup list has loaded. The tests then restore a
 * backup when the pattern's folder can no longer be written, which sends the restore to the app's
 * safe folder. They also merge a backup's sessions into the current progress through the row's
 * menu. After every test the row-info threads are drained so they cannot post into the next test.
 */
package com.garrorel.crossstitch.ui.dialogs.backup_history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.garrorel.crossstitch.MainActivity;
import com.garrorel.crossstitch.MyApp;
import com.garrorel.crossstitch.R;
import com.garrorel.crossstitch.db.AppDatabase;
import com.garrorel.crossstitch.db.PatternFileInfo;
import com.garrorel.crossstitch.db.PatternInfo;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import paradise.backup.BackupItem;
import paradise.pattern.PatternDocument;

import static com.garrorel.crossstitch.ui.fragments.BrowserTestSupport.waitFor;

/** A favourite pattern's progress history, opened by the browser's nav action: list its backups, restore one. */
@RunWith(RobolectricTestRunner.class)
public class BackupHistoryDialogTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @After
    public void finishRowTasks() {
        // Background row tasks must finish and deliver before the next test builds its
        // application.
        com.garrorel.crossstitch.ui.fragments.BrowserTestSupport.finishRowTasks();
    }

    /** A pattern with one backup at 25% made by the viewer's save path, then stitched on (its progress file changed). */
    PatternInfo patternWithBackup(File pattern) throws Exception {
        // The pattern holds known bytes so that the restored copy can be compared with them.
        Files.write(pattern.toPath(), "test pattern bytes".getBytes(StandardCharsets.UTF_8));
        PatternInfo info = new PatternInfo(0, pattern.getAbsolutePath(), "lily", 10, 10, 100, 0, 0.0);
        // The insert returns the new row id, which is stored back so later lookups match the
        // database row.
        info.id = (int) AppDatabase.getInstance().patternInfoDao().insertInfo(info);
        PatternDocument document = new PatternDocument(info.filePath);
        PatternFileInfo file = new PatternFileInfo(info.filePath);
        file.inProgress = true;
        file.percentComplete = 25f;
        // The final true argument is passed to the viewer's save path, and the returned flag must
        // be true for the backup at 25% to exist.
        assertTrue(document.progress.saveProgress(document, document.progress.selection, file, info.filePath + ".hvn", true));
        // Rewriting the progress file after the save makes the current progress differ from what
        // was backed up.
        Files.write(new File(info.filePath + ".hvn").toPath(), "{\"sessions\":[]}".getBytes(StandardCharsets.UTF_8));
        return info;
    }

    /** Opens the dialog the way the favourites tab does, and waits for the backups to load. */
    BackupHistoryDialog open(PatternInfo info) {
        // The external storage directory is registered before the activity is built, which reads
        // it at startup.
        ShadowEnvironment.addExternalDir("external");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Bundle args = new Bundle();
        args.putParcelable("FileInfo", info);
        activity.navController.navigate(R.id.action_pattern_browser_to_dialog_backup_history, args);
        ShadowLooper.idleMainLooper();
        Fragment host = activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        BackupHistoryDialog dialog = (BackupHistoryDialog) host.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof BackupHistoryDialog).findFirst().get();
        // The wait ends only when the single backup is listed and the sync progress bar is no
        // longer visible, so the load has finished and not merely started.
        waitFor("the backups", () -> dialog.adapter.items.size() == 1 && dialog.binding.pbSync.getVisibility() != android.view.View.VISIBLE);
        return dialog;
    }

    static void tapRowAndConfirm(BackupHistoryDialog dialog) {
        RecyclerView list = dialog.binding.listview;
        // A RecyclerView creates no view holders until it has been measured and laid out, so the
        // row to click would not exist without these two calls.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void patternFolderGoneRestoresIntoTheSafeFolder() throws Exception {
        File folder = tmp.newFolder("patterns");
        PatternInfo info = patternWithBackup(new File(folder, "rose.xsd"));
        BackupHistoryDialog dialog = open(info);
        // The backup item is kept before the files are deleted, because its progress file is
        // compared at the end.
        BackupItem backup = (BackupItem) dialog.adapter.items.get(0);
        // the pattern's folder is gone and a file stands in its place: nothing can be written there
        new File(info.filePath + ".hvn").delete();
        new File(info.filePath).delete();
        // A plain file now sits at the folder's path, so neither the pattern nor its progress can
        // be written back there; both the delete and the create must succeed for the case to hold.
        assertTrue(folder.delete() && folder.createNewFile());

        tapRowAndConfirm(dialog);
        // The confirmation is remembered so the wait below can notice when a different, error
        // dialog replaces it.
        android.app.Dialog confirm = ShadowDialog.getLatestDialog();
        waitFor("the restore error", () -> ShadowDialog.getLatestDialog() != confirm);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Accepting the error starts the restore into the safe folder, and the history dialog
        // closes once that restore is done.
        waitFor("the safe-folder restore", () -> dialog.getDialog() == null);
        File restored = new File(MyApp.safeDirectory(), "rose.xsd");
        // The database row is found again under the safe-folder path, which shows the pattern was
        // moved there.
        assertEquals(restored.getAbsolutePath(), AppDatabase.getInstance().patternInfoDao().findByPath(restored.getAbsolutePath()).filePath);
        assertEquals("test pattern bytes", new String(Files.readAllBytes(restored.toPath()), StandardCharsets.UTF_8));
        // The restored progress is a byte-for-byte copy of the backup's progress file.
        assertEquals(new String(Files.readAllBytes(backup.progressFile.toPath()), StandardCharsets.UTF_8),
                new String(Files.readAllBytes(new File(restored.getPath() + ".hvn").toPath()), StandardCharsets.UTF_8));
    }

    /**
     * Saves a backup of a new pattern holding the backup sessions, writes the current progress, and
     * chooses the add-sessions item of the backup row's menu; returns the progress file.
     */
    private File addBackupSessions(String backupSessions, String currentSessions) throws Exception {
        File pattern = tmp.newFile("iris.xsd");
        Files.write(pattern.toPath(), "test pattern bytes".getBytes(StandardCharsets.UTF_8));
        PatternInfo info = new PatternInfo(0, pattern.getAbsolutePath(), "iris", 10, 10, 100, 0, 0.0);
        info.id = (int) AppDatabase.getInstance().patternInfoDao().insertInfo(info);
        // runBlocking with the unconfined dispatcher runs the suspending save to completion on
        // this thread, so the backup exists before the dialog lists it.
        kotlinx.coroutines.BuildersKt.runBlocking(kotlinx.coroutines.Dispatchers.getUnconfined(),
                (scope, c) -> new paradise.backup.BackupSaver(info, 30.0, "{\"sessions\":" + backupSessions + "}").save(c));
        File progress = new File(info.filePath + ".hvn");
        // The current progress is written after the backup, so each test sets both session lists
        // on their own.
        Files.write(progress.toPath(), ("{\"sessions\":" + currentSessions + "}").getBytes(StandardCharsets.UTF_8));
        BackupHistoryDialog dialog = open(info);

        RecyclerView list = dialog.binding.listview;
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        // A long click opens the row's menu; item index 1 is the add-sessions entry the helper's
        // description names.
        list.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        ShadowLooper.idleMainLooper();
        return progress;
    }

    @Test
    public void rowMenuAddsTheBackupSessionsToTheCurrentProgress() throws Exception {
        // For example, a backup with [200, 100] and a current list of [300, 50, 150] is expected
        // to give [100, 150, 200, 300].
        File progress = addBackupSessions("[{\"st\":200},{\"st\":100}]", "[{\"st\":300},{\"st\":50},{\"st\":150}]");
        // current sessions up to the backup's first one are replaced by the backup's: 50 goes, 100 and 200 come
        java.util.List<Long> starts = new java.util.ArrayList<>();
        for (com.garrorel.crossstitch.format.hvn.StitchingSession session : com.garrorel.crossstitch.format.hvn.HeavenFile.load(progress.getPath()).sessions) {
            starts.add(session.startTime);
        }
        // Sessions come back ordered by start time whatever order either input listed them in.
        assertEquals(java.util.Arrays.asList(100L, 150L, 200L, 300L), starts);
    }

    @Test
    public void rowMenuDoesNotDuplicateTheSessionsTheCurrentProgressKept() throws Exception {
        // the usual case: the current progress went on from the backup
        File progress = addBackupSessions("[{\"st\":100},{\"st\":200}]", "[{\"st\":100},{\"st\":200},{\"st\":300}]");
        // The backup's 100 and 200 are already in the current list, so the merge adds nothing and
        // the three sessions stay.
        assertEquals(3, com.garrorel.crossstitch.format.hvn.HeavenFile.load(progress.getPath()).sessions.size());
    }
}
