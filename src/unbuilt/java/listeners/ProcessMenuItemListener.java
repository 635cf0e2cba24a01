package listeners;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.EditText;
import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.FileProvider;

import com.garrorel.crossstitch.R;
import com.garrorel.crossstitch.db.AppDatabase;
import com.garrorel.crossstitch.db.PatternFileInfo;
import com.garrorel.crossstitch.ui.adapters.ProcessesRVAdapter;

import java.io.File;

import fileutil.FileUtils;
import utils.DialogUtils;

/** Menu of a pattern in progress: file information, share progress, progress history, remove. */
public final class ProcessMenuItemListener implements PopupMenu.OnMenuItemClickListener {
    public final ProcessesRVAdapter adapter;
    public final PatternFileInfo item;

    public ProcessMenuItemListener(ProcessesRVAdapter adapter, PatternFileInfo item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        int id = menuItem.getItemId();
        if (id == R.id.file_information) {
            new AlertDialog.Builder(adapter.context)
                    .setTitle(item.title)
                    .setMessage(item.filePath + "\n" + ProcessesRVAdapter.formatPercent(item))
                    .setPositiveButton(R.string.ok, null)
                    .show();
            return true;
        }
        if (id == R.id.share_progress) {
            try {
                File archive = ProcessesRVAdapter.createProgressArchive(item);
                Uri uri = FileProvider.getUriForFile(adapter.context, "com.garrorel.crossstitch.provider", archive);
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_STREAM, uri);
                intent.setType("application/octet-stream");
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                adapter.context.startActivity(Intent.createChooser(intent, adapter.context.getString(R.string.share_with)));
            } catch (Exception e) {
                Toast.makeText(adapter.context, R.string.loading_error, Toast.LENGTH_SHORT).show();
            }
            return true;
        }
        if (id == R.id.progress_history) {
            adapter.showBackupHistory(item);
            return true;
        }
        if (id == R.id.remove_from_favorites) {
            DialogUtils.showConfirmDialog(R.string.remove_from_favorites_warning, adapter.context, (dialog, which) -> {
                item.inProgress = false;
                AppDatabase.getInstance().patternFileInfoDao().update(item);
                adapter.reloadItems();
            }, adapter.context.getString(R.string.remove_from_favorites_warning_text));
            return true;
        }
        if (id == R.id.convert_to_dize) {
            FilesFragmentListener.convertToDize(adapter.context, new File(item.filePath), () -> { });
            return true;
        }
        if (id == R.id.rename_files) {
            showRenameDialog(adapter.context);
            return true;
        }
        return false;
    }

    /** Renames the pattern file and its progress file, keeping the extension, and moves the record. */
    private void showRenameDialog(Context context) {
        EditText input = new EditText(context);
        input.setText(DialogUtils.getFileTitle(item.filePath));
        new AlertDialog.Builder(context)
                .setTitle(R.string.rename)
                .setView(input)
                .setPositiveButton(R.string.ok, (dialog, which) -> {
                    String name = input.getText().toString().trim();
                    File file = new File(item.filePath);
                    String ext = FileUtils.getExtension(file.getName(), false);
                    File renamed = new File(file.getParentFile(), ext.isEmpty() ? name : name + "." + ext);
                    if (name.isEmpty() || renamed.exists() || !file.renameTo(renamed)) {
                        Toast.makeText(context, R.string.rename_error, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    File progress = new File(item.progressFilePath);
                    if (progress.exists()) progress.renameTo(new File(renamed.getAbsolutePath() + ".hvn"));
                    AppDatabase.getInstance().patternFileInfoDao().delete(item);
                    item.setPath(renamed.getAbsolutePath());
                    item.title = name;
                    AppDatabase.getInstance().patternFileInfoDao().insert(item);
                    adapter.reloadItems();
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }
}
