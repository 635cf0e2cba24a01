package paradise.backup;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.garrorel.crossstitch.db.AppDatabase;
import com.garrorel.crossstitch.db.PatternFileInfo;
import com.garrorel.crossstitch.db.PatternInfo;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

import org.junit.Rule;
import paradise.pattern.PatternDocument;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Backups of a pattern made by the test: save, list, restore, limit. */
@RunWith(RobolectricTestRunner.class)
public class BackupHistoryTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    static Object run(kotlin.jvm.functions.Function2<kotlinx.coroutines.CoroutineScope, kotlin.coroutines.Continuation<? super Object>, Object> block) throws Exception {
        return BuildersKt.runBlocking(Dispatchers.getUnconfined(), block);
    }

    PatternInfo savedPattern(String name) throws Exception {
        File pattern = tmp.newFile(name);
        Files.write(pattern.toPath(), "test pattern bytes".getBytes(StandardCharsets.UTF_8));
        PatternInfo info = new PatternInfo(0, pattern.getAbsolutePath(), "test pattern", 10, 10, 100, 0, 0.0);
        info.id = (int) AppDatabase.getInstance().patternInfoDao().insertInfo(info);
        return info;
    }

    @Test
    public void saveLeavesBackupThatRestoresEarlierProgress() throws Exception {
        PatternInfo info = savedPattern("rose.xsd");
        PatternDocument pattern = new PatternDocument(info.filePath);
        PatternFileInfo file = new PatternFileInfo(info.filePath);
        file.inProgress = true;
        file.percentComplete = 25f;
        File progress = new File(info.filePath + ".hvn");
        assertTrue(pattern.progress.saveProgress(pattern, pattern.progress.selection, file, progress.getPath()));

        List<BackupViewModel> backups = BackupViewModel.scanBackupFiles(BackupHistoryManager.INSTANCE.getPatternBackupDir(info, false));
        assertEquals(1, backups.size());
        assertEquals(25.0, backups.get(0).progress, 0.0);
        assertEquals("rose.xsd", backups.get(0).patternFile.getName());
        byte[] saved = Files.readAllBytes(backups.get(0).progressFile.toPath());

        Files.write(progress.toPath(), "{\"progress\":\"later\"}".getBytes(StandardCharsets.UTF_8));
        assertTrue((Boolean) run((scope, c) -> RestoreCoroutine.INSTANCE.restoreProgress(info, backups.get(0), false, c)));
        assertArrayEquals(saved, Files.readAllBytes(progress.toPath()));
        assertEquals(25.0, AppDatabase.getInstance().patternInfoDao().findByPath(info.filePath).progress, 0.0);
    }

    @Test
    public void restoreBringsBackZeroedPatternFile() throws Exception {
        PatternInfo info = savedPattern("tulip.xsd");
        run((scope, c) -> new BackupSaver(info, 5.0, "{}").save(c));
        File pattern = new File(info.filePath);
        Files.write(pattern.toPath(), new byte[200]);
        BackupViewModel backup = BackupViewModel.scanBackupFiles(BackupHistoryManager.INSTANCE.getPatternBackupDir(info, false)).get(0);
        assertTrue((Boolean) run((scope, c) -> RestoreCoroutine.INSTANCE.restoreProgress(info, backup, false, c)));
        assertArrayEquals("test pattern bytes".getBytes(StandardCharsets.UTF_8), Files.readAllBytes(pattern.toPath()));
    }

    @Test
    public void keepsFortyNewestBackups() throws Exception {
        PatternInfo info = savedPattern("iris.xsd");
        File dir = BackupHistoryManager.INSTANCE.getPatternBackupDir(info, true);
        for (int i = 0; i < 45; i++) {
            new File(dir, (1000 + i) + "_" + i + "%").createNewFile();
        }
        run((scope, c) -> BackupHistoryManager.INSTANCE.pruneOldBackups(info, c));
        List<BackupViewModel> backups = BackupViewModel.scanBackupFiles(dir);
        assertEquals(40, backups.size());
        assertEquals(1044, backups.get(0).time);
        assertEquals(1005, backups.get(39).time);
    }

    @Test
    public void safeFolderRestoreTakesAFreeName() throws Exception {
        PatternInfo info = savedPattern("orchid.xsd");
        run((scope, c) -> new BackupSaver(info, 12.0, "{\"orchid\":1}").save(c));
        BackupViewModel backup = BackupViewModel.scanBackupFiles(BackupHistoryManager.INSTANCE.getPatternBackupDir(info, false)).get(0);
        File safe = tmp.newFolder("safe");
        new File(safe, "orchid.xsd").createNewFile();

        assertTrue((Boolean) run((scope, c) -> BackupHistoryManager.INSTANCE.restoreBackup(info, backup.patternFile, backup.progressFile, safe.getPath() + "/", c)));
        assertEquals(new File(safe, "orchid_0.xsd").getAbsolutePath(), info.filePath);
        assertEquals("{\"orchid\":1}", new String(Files.readAllBytes(new File(info.filePath + ".hvn").toPath()), StandardCharsets.UTF_8));
        assertEquals(info.filePath, AppDatabase.getInstance().patternInfoDao().findByPath(info.filePath).filePath);
    }
}
