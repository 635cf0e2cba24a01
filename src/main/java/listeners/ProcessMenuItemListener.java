package listeners;

import android.app.AlertDialog;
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
            item.inProgress = false;
            AppDatabase.getInstance().patternFileInfoDao().update(item);
            adapter.reloadItems();
            return true;
        }
        return false;
    }
}
