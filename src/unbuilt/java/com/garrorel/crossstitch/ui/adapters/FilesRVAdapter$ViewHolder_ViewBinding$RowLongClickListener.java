/*
 * Forwards a long press on a row view to the bound FilesRVAdapter.ViewHolder's onLongClick and
 * returns its result as whether the press was consumed.
 */
package com.garrorel.crossstitch.ui.adapters;

import android.view.View;

public final class FilesRVAdapter$ViewHolder_ViewBinding$RowLongClickListener implements View.OnLongClickListener {
  public final FilesRVAdapter.ViewHolder target;

  public FilesRVAdapter$ViewHolder_ViewBinding$RowLongClickListener(FilesRVAdapter.ViewHolder holder) {
    this.target = holder;
  }

  @Override
  public boolean onLongClick(View v) {
    return this.target.onLongClick(v);
  }
}
