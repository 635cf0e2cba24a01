/*
 * Binds the backup-history dialog's backup list to its view and clears it on unbind, which may be
 * done only once.
 */
package com.garrorel.crossstitch.ui.dialogs.backup_history;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

public class BackupHistoryDialog_ViewBinding implements Unbinder {
  public BackupHistoryDialog target;

  public BackupHistoryDialog_ViewBinding(BackupHistoryDialog target, View source) {
    this.target = target;

    // The field description comes before the id here, unlike the id-first lookup used by the
    // ButterKnife binding for the import dialog.
    target.rvBackups = binding.ViewBinder.castView(binding.ViewBinder.findRequiredView(source, "field 'rvBackups'", com.garrorel.crossstitch.R.ViewIds.rvBackups), com.garrorel.crossstitch.R.ViewIds.rvBackups, "field 'rvBackups'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BackupHistoryDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvBackups = null;
  }
}
