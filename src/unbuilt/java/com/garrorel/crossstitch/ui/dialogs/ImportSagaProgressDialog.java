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
import com.garrorel.crossstitch.ui.adapters.ProcessesListRvAdapter;

import dialogbase.BaseDialog;

import java.io.File;

/**
 * Dialog that lists known patterns and restores the chosen archive's progress into one of them;
 * the force-pattern option is hidden here.
 */
public class ImportSagaProgressDialog extends BaseDialog {

    public static final int ARCHIVE_NONE = 0;

    public final File progressArchive;

    @BindView
    RecyclerView rvProcesses;

    @BindView
    CheckBox cbDeleteProgressArchive;

    @BindView
    CheckBox cbForcePatternFile;

    /**
     * Main-looper handler so the background conversion can post UI work back to the main thread.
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
        cbDeleteProgressArchive.setText(getContext().getString(R.string.delete_progress_file_after_the_restore, progressArchive.getName()));

        // Listener is a field initializer, so it is already set when setupViews runs after
        // construction.
        adapter = new ProcessesListRvAdapter(getContext(), null, restoreListener, AppDatabase.instance.patternFileInfoDao().getAll());
        rvProcesses.setLayoutManager(new LinearLayoutManager(getContext()));
        rvProcesses.setHasFixedSize(true);
        rvProcesses.setAdapter(adapter);
    }

    @Override
    public final void onDetach() {
    }

    public final RestoreClickListener restoreListener = new RestoreClickListener(this);
}
