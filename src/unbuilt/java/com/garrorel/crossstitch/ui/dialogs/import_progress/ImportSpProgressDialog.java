/*
 * Dialog that lists the stored pattern files so that the user can pick one to restore from an
 * archive file given to its constructor. Choosing a row goes to its restore listener, which
 * confirms and then starts a conversion on a worker thread. That worker reads the two check boxes
 * and posts its results back through this dialog's main-looper handler.
 */
package com.garrorel.crossstitch.ui.dialogs.import_progress;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.BaseDialog;

import butterknife.BindView;

import com.garrorel.crossstitch.R;
import com.garrorel.crossstitch.db.AppDatabase;

import java.io.File;

public class ImportSpProgressDialog extends BaseDialog {

  public static final int DEFAULT_FLAGS = 0;
  public final File archiveFile;
  /**
   * Bound to the main looper so that runnables posted from the conversion thread run on the UI
   * thread.
   */
  public final Handler handler = new Handler(Looper.getMainLooper());
  public final ProcessesRestoreListener listener = new ProcessesRestoreListener(this);
  @BindView
  CheckBox cbDeleteProgressArchive;
  @BindView
  CheckBox cbForcePatternFile;
  @BindView
  RecyclerView rvProcesses;
  public ProcessesListRvAdapter adapter;

  public ImportSpProgressDialog(Context context, File archiveFile) {
    super(context);
    this.archiveFile = archiveFile;
  }

  @Override
  public void onShown() {

  }

  @Override
  public int getLayoutId() {
    return R.layout.dialog_import_progress;
  }

  @Override
  public void setupViews() {
    // The box is hidden, so the conversion task always sees its default checked state.
    cbForcePatternFile.setVisibility(View.GONE);
    // The label names the archive file, and its deletion depends on this box after a successful
    // restore.
    cbDeleteProgressArchive.setText(getContext().getString(R.string.delete_progress_file_after_the_restore, archiveFile.getName()));
    // The rows come from every pattern file record in the database.
    adapter = new ProcessesListRvAdapter(getContext(),
      null,
      listener,
      AppDatabase.instance.patternFileDao().getAll());
    rvProcesses.setLayoutManager(new LinearLayoutManager(getContext()));
    rvProcesses.setHasFixedSize(true);
    rvProcesses.setAdapter(adapter);
  }


}
