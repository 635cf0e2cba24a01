/*
 * Long-click listener that calls the holder's onLongClick and returns true, which consumes the
 * long press.
 */
package com.garrorel.crossstitch.ui.dialogs.backup_history;

import android.view.View;

public final class ViewHolderLongClickListener implements View.OnLongClickListener {
  public final BackupListRvAdapter.ViewHolder holder;

  public ViewHolderLongClickListener(BackupListRvAdapter.ViewHolder holder) {
    this.holder = holder;
  }

  @Override
  public boolean onLongClick(View view) {
    holder.onLongClick(view);
    return true;
  }
}
