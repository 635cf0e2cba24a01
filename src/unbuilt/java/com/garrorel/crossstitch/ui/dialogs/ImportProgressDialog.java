package com.garrorel.crossstitch.ui.dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import backup.BackupFile;
import backup.BackupManager;

import butterknife.BindView;

import com.garrorel.crossstitch.MyApp;
import com.garrorel.crossstitch.R;
import com.garrorel.crossstitch.db.AppDatabase;
import com.garrorel.crossstitch.db.PatternFileInfo;
import com.garrorel.crossstitch.ui.adapters.ProcessesListRvAdapter;

import dialogbase.BaseDialog;

import eventbus.EventBus;

import events.DataChangedEvent;
import events.FilesRefreshEvent;

import java.io.File;

import utils.DialogUtils;

/**
 * Restores a progress archive, either into a new pattern entry or over an existing pattern, and
 * can delete the archive afterwards.
 */
public class ImportProgressDialog extends BaseDialog {

    @BindView(R.id.cbDeleteProgressArchive)
    CheckBox cbDeleteProgressArchive;
    @BindView(R.id.rvProcesses)
    RecyclerView rvProcesses;
    @BindView(R.id.cbForcePatternFile)
    CheckBox cbForcePatternFile;
    public final File archiveFile;
    public final File patternFile;
    public final String archivePath;
    public final PatternFileInfo patternInfo;
    public ProcessesListRvAdapter adapter;

    public final ProcessesListRvAdapter.ProcessItemListener listener = new ProcessesListRvAdapter.ProcessItemListener() {

        @Override
        public final void onProcessSelected(PatternFileInfo existingPattern) {
            // A null choice means a new pattern. The path is built from the title, falling back to
            // the base file name, plus the original extension. The progress file sits next to it
            // with a .hvn suffix.
            if (null == existingPattern) {
                String path = MyApp.getFilesPath() + (TextUtils.isEmpty(patternInfo.title) ? DialogUtils.getBaseName(patternInfo.path) : patternInfo.title) + "." + DialogUtils.getExtension(patternInfo.path, true);
                patternInfo.setPath(path);
                patternInfo.progressFile = path + ".hvn";
                patternInfo.saved = true;
                // The new entry gets the current pattern count as its position, so it goes at the
                // end of the list. It is saved before the restore runs, so it stays in the
                // database even when the restore fails.
                patternInfo.position = AppDatabase.instance.patternFileDao().getAll().size();
                AppDatabase.instance.patternFileDao().save(patternInfo);
                restore(ImportProgressDialog.this, patternInfo, true);
            } else {
                DialogUtils.showConfirm(R.string.restore_dialog_title, ImportProgressDialog.this.getContext(), new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialog, int which) {
                        // The checkbox is read when the user confirms, not when the pattern is
                        // picked.
                        boolean forcePatternFile = cbForcePatternFile.isChecked();
                        restore(ImportProgressDialog.this, existingPattern, forcePatternFile);
                    }
                }, getContext().getString(R.string.restore_dialog_text) + "\n" + existingPattern.progressFile);
            }
        }
    };

    public ImportProgressDialog(Context ctx, PatternFileInfo patternInfo, File patternFile, File archiveFile, String archivePath) {
        super(ctx);
        this.patternInfo = patternInfo;
        this.patternFile = patternFile;
        this.archiveFile = archiveFile;
        this.archivePath = archivePath;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.dialog_import_progress;
    }

    @Override
    public final void initViews() {
        cbDeleteProgressArchive.setText(getContext().getString(R.string.delete_progress_file_after_the_restore, archiveFile.getName()));

        adapter = new ProcessesListRvAdapter(getContext(), patternInfo, listener, AppDatabase.instance.patternFileDao().getAll());
        rvProcesses.setLayoutManager(new LinearLayoutManager(getContext()));
        rvProcesses.setHasFixedSize(true);
        rvProcesses.setAdapter(adapter);
    }

    /**
     * The archive is deleted only after a successful restore and only when the box is checked. If
     * deletion fails, a toast is shown, but the dialog still closes.
     */
    public static void restore(ImportProgressDialog dialog, PatternFileInfo p, boolean forcePatternFile) {
        if (!BackupManager.restore(p, new BackupFile(dialog.archiveFile, dialog.patternFile), forcePatternFile)) {
            Toast.makeText(dialog.getContext(), R.string.progress_restore_failed, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(dialog.getContext(), R.string.progress_restored, Toast.LENGTH_SHORT).show();
            EventBus.getDefault().post(new DataChangedEvent());
            EventBus.getDefault().post(new FilesRefreshEvent());
            if (dialog.cbDeleteProgressArchive.isChecked()) {
                final File progressFileToDelete = new File(dialog.archivePath);
                if (!progressFileToDelete.delete())
                    Toast.makeText(dialog.getContext(), R.string.progress_archive_deletion_failed, Toast.LENGTH_SHORT).show();
            }
            dialog.dismiss();
        }
    }

    @Override
    public final void initData() {
    }
}
