package dialogcallbacks;

import android.content.DialogInterface;
import android.widget.Toast;

import backup.BackupFile;
import backup.BackupManager;

import com.garrorel.crossstitch.MyApp;
import com.garrorel.crossstitch.R;
import com.garrorel.crossstitch.db.PatternInfo;
import com.garrorel.crossstitch.ui.dialogs.BackupHistoryDialog;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import paradise.backup.BackupHistoryManager;

import org.greenrobot.eventbus.EventBus;

import events.DataChangedEvent;
import events.FilesRefreshEvent;

/**
 * After a failed restore: copies the backup's pattern and progress into the safe folder instead,
 * repointing the pattern's record at the copy.
 */
public final class RestoreFallbackCallback implements DialogInterface.OnClickListener {
    public final BackupHistoryDialog dialog;
    public final BackupFile backup;

    public RestoreFallbackCallback(BackupHistoryDialog dialog, BackupFile backup) {
        this.dialog = dialog;
        this.backup = backup;
    }

    @Override
    public void onClick(DialogInterface di, int which) {
        PatternInfo info = BackupManager.patternInfo(dialog.patternInfo);
        boolean restored;
        try {
            restored = (Boolean) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) ->
                    BackupHistoryManager.INSTANCE.restoreBackup(info, backup.patternFile, backup.progressFile,
                            MyApp.safeDirectory(), continuation));
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            restored = false;
        }
        if (restored) {
            BackupManager.repoint(dialog.patternInfo, info.filePath, backup.percent);
            Toast.makeText(dialog.getContext(), R.string.copy_files_success, Toast.LENGTH_SHORT).show();
            Toast.makeText(dialog.getContext(), R.string.progress_restored, Toast.LENGTH_SHORT).show();
            EventBus.getDefault().post(new DataChangedEvent());
            EventBus.getDefault().post(new FilesRefreshEvent());
            dialog.dismiss();
        } else {
            Toast.makeText(dialog.getContext(), R.string.copy_files_error, Toast.LENGTH_SHORT).show();
        }
    }
}
