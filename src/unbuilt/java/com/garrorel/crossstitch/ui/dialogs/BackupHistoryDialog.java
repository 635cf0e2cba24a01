/*
 * Lists the backups given for one pattern and restores the chosen one. A list selection calls
 * restoreBackup, which always forces the pattern file. On success it notifies listeners through
 * EventBus and closes the dialog, and on failure it offers a RestoreFallbackCallback.
 */
package com.garrorel.crossstitch.ui.dialogs;

import android.content.Context;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import backup.BackupFile;
import backup.BackupManager;

import butterknife.BindView;

import com.garrorel.crossstitch.R;
import com.garrorel.crossstitch.db.PatternFileInfo;
import com.garrorel.crossstitch.ui.adapters.BackupListRvAdapter;

import dialogbase.BaseDialog;

import dialogcallbacks.RestoreFallbackCallback;

import eventbus.EventBus;

import events.DataChangedEvent;
import events.FilesRefreshEvent;

import utils.DialogUtils;

public class BackupHistoryDialog extends BaseDialog {
    public static final int NO_FLAGS = 0;
    @BindView(R.id.rvBackups)
    RecyclerView rvBackups;
    public final BackupListRvAdapter.BackupItemListener listener = new BackupListRvAdapter.BackupItemListener() {
        @Override
        public final void onBackupSelected(BackupFile backup) {
            restoreBackup(BackupHistoryDialog.this, backup);
        }
    };
    public BackupListRvAdapter adapter;
    public final PatternFileInfo patternInfo;
    public final BackupFile[] backups;

    public BackupHistoryDialog(Context ctx, PatternFileInfo patternInfo, BackupFile[] backups) {
        super(ctx);
        this.patternInfo = patternInfo;
        this.backups = backups;
    }

    public static void restoreBackup(BackupHistoryDialog dialog, BackupFile backup) {
        // On failure the dialog stays open, and the message callback receives this dialog together
        // with the same backup.
        if (!BackupManager.restore(dialog.patternInfo, backup, true)) {
            Toast.makeText(dialog.getContext(), R.string.progress_restore_failed, Toast.LENGTH_SHORT).show();
            DialogUtils.showMessage(dialog.getContext(), R.string.restore_error, R.string.restore_to_safe_dir_info, new RestoreFallbackCallback(dialog, backup));
        } else {
            Toast.makeText(dialog.getContext(), R.string.progress_restored, Toast.LENGTH_SHORT).show();
            // DataChangedEvent and FilesRefreshEvent are posted on the default EventBus before the
            // dialog closes.
            EventBus.getDefault().post(new DataChangedEvent());
            EventBus.getDefault().post(new FilesRefreshEvent());
            dialog.dismiss();
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.dialog_backup_history;
    }

    @Override
    public final void initViews() {
        // The adapter shows the backups array passed to the constructor and reports taps to
        // listener.
        this.adapter = new BackupListRvAdapter(this.getContext(), this.patternInfo, listener, this.backups);
        this.rvBackups.setLayoutManager(new LinearLayoutManager(this.getContext()));
        this.rvBackups.setHasFixedSize(true);
        this.rvBackups.setAdapter(this.adapter);
    }

    @Override
    public final void initData() {
    }
}
