/*
 * Restores a progress archive, given by path, into the pattern list. onCreate unpacks the archive
 * into a RestoreParams, copies its record into patternInfo and keeps its pattern and progress
 * files. onCreateView then fills the list with every stored pattern entry. Picking no entry
 * creates and inserts a new record, while picking one asks for confirmation first. Both routes go
 * through restore, which hands the files to BackupManager, notifies listeners through EventBus and
 * can delete the archive. restore reads the fields set in onCreate later on, so a null patternInfo
 * means setup stopped early.
 */
package com.garrorel.crossstitch.ui.dialogs.import_progress;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import backup.BackupFile;
import backup.BackupManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garrorel.crossstitch.MyApp;
import com.garrorel.crossstitch.R;
import com.garrorel.crossstitch.db.AppDatabase;
import com.garrorel.crossstitch.db.PatternFileInfo;
import com.garrorel.crossstitch.ui.adapters.ProcessesListRvAdapter;
import com.garrorel.crossstitch.ui.dialogs.ImportSagaProgressDialog;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.greenrobot.eventbus.EventBus;

import events.DataChangedEvent;
import events.FilesRefreshEvent;

import java.io.File;

import paradise.backup.RestoreLoader;
import paradise.backup.RestoreParams;
import paradise.util.AppUtils;

import utils.DialogUtils;

/**
 * Restores a progress archive, either into a new pattern entry or over an existing pattern, and
 * can delete the archive afterwards. A saga progress file (.sp) goes to ImportSagaProgressDialog.
 */
public class ImportProgressDialog extends AppCompatDialogFragment {

    @BindView(R.id.cbDeleteProgressArchive)
    CheckBox cbDeleteProgressArchive;
    @BindView(R.id.rvProcesses)
    RecyclerView rvProcesses;
    @BindView(R.id.cbForcePatternFile)
    CheckBox cbForcePatternFile;
    public File archiveFile;
    public File patternFile;
    public String archivePath;
    public PatternFileInfo patternInfo;
    public ProcessesListRvAdapter adapter;

    /**
     * Receives the list choice. A null entry means a new pattern. Its path is built in the app
     * files directory from the title, or from the file title when the title is empty, plus a dot
     * and what AppUtils.getLowerExtension returns for the source path. getName drops any directory
     * parts the title holds. The record is inserted before restore runs, with sortOrder equal to
     * the current number of entries, and is always restored with forcePatternFile true.
     */
    public final ProcessesListRvAdapter.OnPatternSelectedListener listener = new ProcessesListRvAdapter.OnPatternSelectedListener() {

        @Override
        public final void onSelected(PatternFileInfo existingPattern) {
            if (null == existingPattern) {
                String path = MyApp.getFilesPath() + new File((TextUtils.isEmpty(patternInfo.title) ? DialogUtils.getFileTitle(patternInfo.filePath) : patternInfo.title) + "." + AppUtils.getLowerExtension(patternInfo.filePath, true)).getName();
                patternInfo.setPath(path);
                patternInfo.progressFilePath = path + ".hvn";
                patternInfo.inProgress = true;
                patternInfo.sortOrder = AppDatabase.getInstance().patternFileInfoDao().getAll().size();
                AppDatabase.getInstance().patternFileInfoDao().insert(patternInfo);
                restore(ImportProgressDialog.this, patternInfo, true);
            } else {
                // An existing entry is overwritten only after confirmation. The message appends
                // that entry's progress file path, and the force checkbox is read when the button
                // is pressed, not when the list is shown.
                DialogUtils.showConfirmDialog(R.string.restore_dialog_title, ImportProgressDialog.this.getContext(), new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialog, int which) {
                        boolean forcePatternFile = cbForcePatternFile.isChecked();
                        restore(ImportProgressDialog.this, existingPattern, forcePatternFile);
                    }
                }, getContext().getString(R.string.restore_dialog_text) + "\n" + existingPattern.progressFilePath);
            }
        }
    };

    /**
     * The archive named by the "BackupFilePath" argument is unpacked: its record, pattern file and
     * progress file. A damaged archive closes the dialog.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        archivePath = requireArguments().getString("BackupFilePath");
        // A saga progress file (.sp) is no archive: its own dialog lists the patterns to take it.
        if (AppUtils.INSTANCE.isSpFile(archivePath)) {
            new ImportSagaProgressDialog(requireContext(), new File(archivePath)).show();
            NavHostFragment.findNavController(this).popBackStack();
            return;
        }
        RestoreParams params = null;
        try {
            // runBlocking holds the calling thread until RestoreLoader.unpackPattern completes.
            // Any exception is printed and leaves params null, which is then handled like an
            // unreadable archive.
            params = (RestoreParams) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                    (scope, continuation) -> RestoreLoader.unpackPattern(archivePath, continuation));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (params == null) {
            Toast.makeText(requireContext(), R.string.progress_file_error, Toast.LENGTH_SHORT).show();
            NavHostFragment.findNavController(this).popBackStack();
            return;
        }
        // Only path, title, size and progress are copied. archiveFile is the unpacked hvnFile,
        // while archivePath still names the archive itself.
        patternInfo = new PatternFileInfo(params.fileInfo.filePath);
        patternInfo.title = params.fileInfo.title;
        patternInfo.width = params.fileInfo.width;
        patternInfo.height = params.fileInfo.height;
        patternInfo.percentComplete = (float) params.fileInfo.progress;
        patternFile = params.patternFile;
        archiveFile = params.hvnFile;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        // patternInfo stays null when onCreate popped the back stack, so the views are bound but
        // left empty.
        if (patternInfo != null) {
            initViews();
            initData();
        }
        return view;
    }

    public final int getLayoutId() {
        return R.layout.dialog_import_progress;
    }

    public final void initViews() {
        cbDeleteProgressArchive.setText(getContext().getString(R.string.delete_progress_file_after_the_restore, new File(archivePath).getName()));

        // The adapter gets the imported record, the selection listener and all stored entries from
        // the database.
        adapter = new ProcessesListRvAdapter(getContext(), patternInfo, listener, AppDatabase.getInstance().patternFileInfoDao().getAll());
        rvProcesses.setLayoutManager(new LinearLayoutManager(getContext()));
        rvProcesses.setHasFixedSize(true);
        rvProcesses.setAdapter(adapter);
    }

    public static void restore(ImportProgressDialog dialog, PatternFileInfo p, boolean forcePatternFile) {
        // The BackupFile pairs the unpacked progress and pattern files with the imported
        // percentComplete. On failure only a toast appears and the dialog stays open, so another
        // entry can be picked.
        if (!BackupManager.restore(p, new BackupFile(dialog.archiveFile, dialog.patternFile, 0L, dialog.patternInfo.percentComplete), forcePatternFile)) {
            Toast.makeText(dialog.getContext(), R.string.progress_restore_failed, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(dialog.getContext(), R.string.progress_restored, Toast.LENGTH_SHORT).show();
            EventBus.getDefault().post(new DataChangedEvent());
            EventBus.getDefault().post(new FilesRefreshEvent());
            // Deletion targets the original archive at archivePath, not the unpacked files. A
            // failed delete only shows a toast, and the dialog is still dismissed.
            if (dialog.cbDeleteProgressArchive.isChecked()) {
                final File progressFileToDelete = new File(dialog.archivePath);
                if (!progressFileToDelete.delete())
                    Toast.makeText(dialog.getContext(), R.string.progress_archive_deletion_failed, Toast.LENGTH_SHORT).show();
            }
            dialog.dismiss();
        }
    }

    public final void initData() {
    }
}
