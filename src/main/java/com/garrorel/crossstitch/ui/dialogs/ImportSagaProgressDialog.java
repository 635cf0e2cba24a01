/*
 * Lists the pattern entries stored in the database so the user can choose which one receives
 * progress from a given archive file. The views are bound from dialog_import_progress. A picked
 * row goes to the nested RestoreClickListener, which opens a confirmation. ConfirmClickListener
 * and ConversionRunnable then read this dialog's archive, checkboxes and handler to do the work,
 * so those fields must stay reachable until the conversion ends.
 */
package com.garrorel.crossstitch.ui.dialogs;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.garrorel.crossstitch.R;
import com.garrorel.crossstitch.db.AppDatabase;
import com.garrorel.crossstitch.db.PatternFileInfo;
import com.garrorel.crossstitch.ui.adapters.ProcessesListRvAdapter;

import dialogbase.BaseDialog;

import java.io.File;

import utils.DialogUtils;

public class ImportSagaProgressDialog extends BaseDialog {

    public static final int ARCHIVE_NONE = 0;

    public final File progressArchive;

    @BindView(R.id.rvProcesses)
    RecyclerView rvProcesses;

    @BindView(R.id.cbDeleteProgressArchive)
    CheckBox cbDeleteProgressArchive;

    @BindView(R.id.cbForcePatternFile)
    CheckBox cbForcePatternFile;

    /**
     * Bound to the main looper so the conversion thread can post toasts, events and dismissals to
     * the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public ProcessesListRvAdapter adapter;

    public ImportSagaProgressDialog(Context context, File progressArchive) {
        super(context);
        this.progressArchive = progressArchive;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.dialog_import_progress;
    }

    @Override
    public final void setupViews() {
        cbForcePatternFile.setVisibility(View.GONE);
        // The label shows only the archive's file name: an archive at saga/rose.prg appears as
        // rose.prg.
        cbDeleteProgressArchive.setText(getContext().getString(R.string.delete_progress_file_after_the_restore, progressArchive.getName()));

        // The pattern list is queried from the database during view setup; restoreListener
        // receives every row pick and the second adapter argument is null.
        adapter = new ProcessesListRvAdapter(getContext(), null, restoreListener, AppDatabase.getInstance().patternFileInfoDao().getAll());
        rvProcesses.setLayoutManager(new LinearLayoutManager(getContext()));
        rvProcesses.setHasFixedSize(true);
        rvProcesses.setAdapter(adapter);
    }

    @Override
    public final void onDetach() {
    }

    /**
     * One listener serves every row of the list, and each confirmation it opens refers back to
     * this dialog through it.
     */
    public final RestoreClickListener restoreListener = new RestoreClickListener(this);

    /**
     * Asks before restoring into the chosen pattern; the message adds the pattern's file path on
     * its own line. (Its first-commit class is missing, and its name is taken in this package by
     * the colours dialog's reset listener.)
     */
    public static final class RestoreClickListener implements ProcessesListRvAdapter.OnPatternSelectedListener {
        public final ImportSagaProgressDialog dialog;

        public RestoreClickListener(ImportSagaProgressDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onSelected(PatternFileInfo info) {
            // The ConfirmClickListener captures this listener and the picked info, which is how
            // the later conversion reaches both the dialog and the pattern.
            DialogUtils.showConfirmDialog(R.string.restore_dialog_title, dialog.getContext(), new ConfirmClickListener(this, info),
                    dialog.getContext().getString(R.string.restore_dialog_text) + "\n" + info.filePath);
        }
    }
}
