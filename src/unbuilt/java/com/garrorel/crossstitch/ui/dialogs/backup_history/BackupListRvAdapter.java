/*
 * Lists a pattern's backups, with an extra first row for the current pattern file, and shows a
 * restore confirmation on tap and an action menu on long press. Row 0 reads the current file's
 * entry count and the pattern's progress, and rows from 1 on show each backup's time and progress
 * text. Taps and long presses on row 0 are ignored because its holder keeps no backup, and the
 * other rows pass their backup to listeners built from the history listener and its dialog.
 */
package com.garrorel.crossstitch.ui.dialogs.backup_history;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import backup.Backup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.garrorel.crossstitch.R;
import com.garrorel.crossstitch.db.PatternFileInfo;
import com.garrorel.crossstitch.format.hvn.HeavenFile;

import helpers.HintToaster;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.util.Date;

public final class BackupListRvAdapter extends RecyclerView.Adapter<BackupListRvAdapter.ViewHolder> {

  /**
   * Up to two decimals with no trailing zeros: 12.5 prints "12.5", 33.333 prints "33.33" and 50.0
   * prints "50".
   */
  public static final DecimalFormat percentFormat = new DecimalFormat("0.##");
  public final LayoutInflater inflater;
  public final Backup[] backups;
  public final DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT);
  public final OnBackupActionListener listener;
  public final PatternFileInfo patternInfo;

  /**
   * The listener is stored under the wider interface type, and the click handlers cast it back to
   * BackupHistoryListener.
   */
  public BackupListRvAdapter(Context context, PatternFileInfo patternInfo, BackupHistoryListener listener, Backup[] backups) {
    inflater = LayoutInflater.from(context);
    this.backups = backups;
    this.listener = listener;
    this.patternInfo = patternInfo;
  }

  @Override
  public int getItemCount() {
    // One more than the backup count for the current-file row, so an empty backup array still
    // gives one row.
    return backups.length + 1;
  }

  @NonNull
  @Override
  public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    View itemView = inflater.inflate(R.layout.rv_item_backup, parent, false);
    return new ViewHolder(itemView);
  }

  @Override
  public void onBindViewHolder(@NonNull ViewHolder holder, int i) {
    // Position 0 shows the current file, backups follow from position 1
    if (i > 0) {
      holder.bind(backups[i - 1], i);
    } else {
      holder.bind(null, i);
    }
  }

  public interface OnBackupActionListener {

  }

  public class ViewHolder extends RecyclerView.ViewHolder {
    @BindView
    TextView tvDate;
    @BindView
    TextView tvProgress;

    public Backup item;

    public ViewHolder(View itemView) {
      super(itemView);
      ButterKnife.a(itemView, this);
    }

    @OnClick
    public void onClick(View v) {
      // Row 0 sets item to null, so tapping the current-file row does nothing.
      if (item != null) {
        BackupHistoryListener backupListener = (BackupHistoryListener) listener;
        BackupHistoryDialog dialog = backupListener.dialog;
        Context context = dialog.getContext();
        // The confirmation text names the file from the dialog's fileInfo, which is not
        // necessarily the backup's own name.
        String message = dialog.getContext().getString(R.string.restore_dialog_text) + "\n" + dialog.fileInfo.fileName;
        HintToaster.showConfirmDialog(R.string.restore_dialog_title, context,
          new RestoreBackupClickListener(backupListener, item), message);
      }
    }

    @OnLongClick
    public void onLongClick(View v) {
      if (item != null) {
        BackupHistoryListener backupListener = (BackupHistoryListener) listener;
        Dialog dialog = backupListener.dialog;
        Context context = dialog.getContext();
        String title = dialog.getContext().getString(R.string.backup_menu_title);
        BackupMenuClickListener menuListener = new BackupMenuClickListener(backupListener, item);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (title != null) {
          builder.setTitle(title);
        }
        builder.setItems(R.array.backup_file_menu, menuListener);
        builder.show();
      }
    }

    public void bind(Backup backup, int position) {
      // A null backup at any position is shown as the current-file row.
      if (position == 0 || backup == null) {
        // The pattern file is loaded again on every bind of this row so that the shown entry count
        // is current.
        final HeavenFile hvnFile = HeavenFile.load(patternInfo.fileName);
        if (hvnFile != null) {
          tvDate.setText(R.string.current_file);
          // For progress 12.5 and 40 entries the text reads "12.5% (40)".
          tvProgress.setText(percentFormat.format(patternInfo.getProgress()) + "%" + " (" + hvnFile.entries.size() + ")");
        } else {
          tvDate.setText(R.string.no_current_file);
          tvProgress.setText("");
        }
        // Cleared so that a recycled holder no longer acts on the backup it showed before.
        item = null;
      } else {
        item = backup;
        tvDate.setText(dateFormat.format(new Date(backup.timestamp)));
        tvProgress.setText(backup.progress);
      }
    }
  }
}
