/*
 * Lists and restores a pattern's backups for the browser. getBackups finds the pattern's record
 * through patternInfo, scans its backup folder and wraps each found item as a BackupFile. restore
 * turns a BackupFile back into a BackupItem and runs the restore coroutine to completion on the
 * calling thread. repoint then rewrites the browser's database row so it follows the possibly
 * renamed file and carries the restored percent.
 */
package backup;

import com.garrorel.crossstitch.db.AppDatabase;
import com.garrorel.crossstitch.db.PatternFileInfo;
import com.garrorel.crossstitch.db.PatternFileInfoDao;
import com.garrorel.crossstitch.db.PatternInfo;

import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import paradise.backup.BackupHistoryManager;
import paradise.backup.BackupItem;
import paradise.backup.RestoreCoroutine;

/** The browser's list entries (PatternFileInfo) onto the pattern backups of BackupHistoryManager. */
public final class BackupManager {
    public static final BackupManager instance = new BackupManager();

    /** The pattern's backups, newest first. */
    public BackupFile[] getBackups(PatternFileInfo item) {
        // The backup folder is found from the pattern record, so an unsaved record from
        // patternInfo still yields a folder for the entry's path.
        List<BackupItem> backups = BackupItem.scanBackupFiles(
                BackupHistoryManager.INSTANCE.getPatternBackupDir(patternInfo(item), false));
        // The array keeps the order of the scanned list; an empty scan gives an empty array.
        BackupFile[] files = new BackupFile[backups.size()];
        for (int i = 0; i < files.length; i++) {
            BackupItem backup = backups.get(i);
            files[i] = new BackupFile(backup.progressFile, backup.patternFile, backup.time, backup.progress);
        }
        return files;
    }

    /** Restores the backup's progress onto the pattern (and its pattern file when missing, damaged or forced). */
    public static boolean restore(PatternFileInfo item, BackupFile backup, boolean forceRestorePatternFile) {
        PatternInfo info = patternInfo(item);
        BackupItem source = new BackupItem(backup.progressFile, backup.percent, backup.timestamp, backup.patternFile);
        boolean restored;
        try {
            // runBlocking blocks this thread until restoreProgress finishes, then hands back its
            // boolean result.
            restored = (Boolean) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                    (scope, continuation) -> RestoreCoroutine.INSTANCE.restoreProgress(info, source, forceRestorePatternFile, continuation));
        } catch (InterruptedException e) {
            // The interrupt flag is set again so callers further up the stack still see it, and
            // the restore counts as failed.
            Thread.currentThread().interrupt();
            return false;
        }
        if (restored) {
            // restoreProgress may rename the pattern to the backup's extension
            repoint(item, info.filePath, backup.percent);
        }
        return restored;
    }

    /** Points the browser's entry at the (restored) pattern file with the restored progress. */
    public static void repoint(PatternFileInfo item, String filePath, double percent) {
        PatternFileInfoDao dao = AppDatabase.getInstance().patternFileInfoDao();
        long oldHash = item.hash;
        item.setPath(filePath);
        item.percentComplete = (float) percent;
        // When setPath changes the entry's hash, the row stored under the old hash is found and
        // deleted so the entry is not listed twice. With an unchanged hash only the insert runs.
        PatternFileInfo old = item.hash != oldHash ? dao.findByHash(oldHash) : null;
        if (old != null) {
            dao.delete(old);
        }
        dao.insert(item);
    }

    /** The pattern's record in pattern_info, or an unsaved one for its path. */
    public static PatternInfo patternInfo(PatternFileInfo item) {
        PatternInfo info = AppDatabase.getInstance().patternInfoDao().findByPath(item.filePath);
        // The fallback has id 0 and zero for the other two numbers, with path, title, size and
        // percent copied from the entry. It is not written to the database here.
        return info != null ? info : new PatternInfo(0, item.filePath, item.title, item.width, item.height, 0, 0, item.percentComplete);
    }
}
