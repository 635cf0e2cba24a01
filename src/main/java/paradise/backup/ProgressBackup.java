/*
 * Saves a pattern's progress JSON as a backup and reads the newest backup back. save passes the
 * pattern's info, its percent complete and the JSON to a BackupSaver. restoreProgress scans the
 * pattern's backup folder and loads the first item found.
 */
package paradise.backup;

import com.garrorel.crossstitch.db.PatternFileInfo;
import com.garrorel.crossstitch.db.PatternInfo;
import com.garrorel.crossstitch.format.hvn.HeavenFile;

import java.util.List;

import backup.BackupManager;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/** Keeps a backup copy of a pattern's progress JSON in the pattern's backup folder. */
public final class ProgressBackup {
    public static final ProgressBackup instance = new ProgressBackup();

    public final void save(PatternFileInfo file, String json) throws InterruptedException {
        BackupSaver saver = new BackupSaver(BackupManager.patternInfo(file), file.percentComplete, json);
        // runBlocking holds the calling thread until the suspend saver.save has finished, so the
        // save is complete when this method returns. Interrupting the waiting thread surfaces as
        // InterruptedException.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> saver.save(continuation));
    }

    /** The progress of the pattern's newest backup, for a pattern whose progress file is gone; null when it has none. */
    public static HeavenFile restoreProgress(PatternInfo info) {
        List<BackupItem> backups = BackupItem.scanBackupFiles(BackupHistoryManager.INSTANCE.getPatternBackupDir(info, false));
        // The first scanned item is taken as the newest. An empty folder gives null and nothing is
        // loaded.
        return backups.isEmpty() ? null : HeavenFile.load(backups.get(0).progressFile.getPath());
    }
}
