/*
 * Debounced click listener that passes each row click to its holder's onClick.
 */
package com.garrorel.crossstitch.ui.dialogs.backup_history;

import android.view.View;

import binding.DebouncingClickListener;

public final class ViewHolderClickListener extends DebouncingClickListener {
  public final BackupListRvAdapter.ViewHolder holder;

  public ViewHolderClickListener(BackupListRvAdapter.ViewHolder holder) {
    this.holder = holder;
  }

  @Override
  public void doClick(View view) {
    holder.onClick(view);
  }
}
