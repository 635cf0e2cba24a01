package paradise.backup;

import com.garrorel.crossstitch.db.PatternFileInfo;

import backup.BackupManager;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/** Keeps a backup copy of a pattern's progress JSON in the pattern's backup folder. */
public final class ProgressBackup {
    public static final ProgressBackup instance = new ProgressBackup();

    public final void save(PatternFileInfo file, String json) throws InterruptedException {
        BackupSaver saver = new BackupSaver(BackupManager.patternInfo(file), file.percentComplete, json);
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> saver.save(continuation));
    }
}
